/*
 * Runs the stub backend on a loopback HttpServer with a daemon thread pool, registering the routes
 * once and loading the Store only when none exists. Each request's path is split so that the first
 * segment picks the prefix and the remaining segments are matched against the registered routes.
 * Only routes with the same method, prefix and segment count are considered, and the one matching
 * the most literal segments wins, with the earlier registered route winning a tie. Its "{name}"
 * segments fill the request's vars, and the handler then runs under one shared lock. The body is
 * read as a form, multipart or JSON, with quoted multipart text parts unwrapped from their JSON
 * quoting. A thrown HttpError becomes its own status, other runtime failures become 500, and both
 * replies carry {"error": message}; stop also discards the data, while close keeps it for the next
 * start.
 */
package com.lanlatix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the driver app's backend HTTP API (its driver, booking, wallet, notification,
 * auth, onboarding, map and load-board services), which cannot be had here. One HTTP server on
 * 127.0.0.1 answers the endpoints the app's Retrofit services and its Ion client call, each base
 * URL under its own path prefix (/main/, /common/, /cargo/, /cargo_api/, /auth/, /new_auth/,
 * /notification/, /map/, /map_eta/, /map_distance/, /map_pricing/, /map_v2/, /onboarding/).
 * Its data lives in memory ({@link Store}), seeded from seed.json beside this class.
 *
 * Start it alone with {@code java -cp <classes>:<gson.jar> com.lanlatix.stubserver.StubServer [port]}
 * or from a test with {@link #start(int)} / {@link #stop()}.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 18080;

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static final List<Route> ROUTES = new ArrayList<>();
    /** Handlers run one at a time, so each works on a consistent store. */
    private static final Object LOCK = new Object();

    private StubServer() {
    }

    /** Starts on the port of the system property stub.server.port (default 18080). */
    public static synchronized int start() {
        return start(Integer.getInteger("stub.server.port", DEFAULT_PORT));
    }

    /** Starts the server, or keeps it when it already runs on that port. Returns the bound port. */
    public static synchronized int start(int port) {
        if (server != null) {
            if (port == 0 || server.getAddress().getPort() == port) return getPort();
            stop();
        }
        if (ROUTES.isEmpty()) registerRoutes();
        if (store == null) store = Store.load();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot bind the stub server to port " + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", StubServer::handle);
        server.start();
        return getPort();
    }

    /** Stops the server; the next start begins again from the seed. */
    public static synchronized void stop() {
        close();
        store = null;
    }

    /** Stops answering, as a server out of reach, and keeps its data; the next start goes on with it. */
    public static synchronized void close() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The bound port, or -1 while stopped. */
    public static synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The in-memory data the endpoints work on. */
    public static synchronized Store store() {
        if (store == null) store = Store.load();
        return store;
    }

    /** Throws away every change and loads the seed again. */
    public static synchronized void reset() {
        store = Store.load();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.server.port", DEFAULT_PORT);
        System.out.println("Stub server listening on http://127.0.0.1:" + start(port) + "/");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Reply handle(Req r);
    }

    private static final class Route {
        final String method;
        final Set<String> prefixes;
        final String[] parts;
        final Handler handler;

        Route(String method, Set<String> prefixes, String[] parts, Handler handler) {
            this.method = method;
            this.prefixes = prefixes;
            this.parts = parts;
            this.handler = handler;
        }

        /** Number of literal segments matched, or -1. */
        int match(String method, String prefix, List<String> segs, Map<String, String> vars) {
            if (!this.method.equals(method) || !prefixes.contains(prefix) || segs.size() != parts.length) return -1;
            int literal = 0;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), segs.get(i));
                } else if (parts[i].equalsIgnoreCase(segs.get(i))) {
                    literal++;
                } else {
                    return -1;
                }
            }
            return literal;
        }
    }

    /** Registers a handler for one method, the comma-separated prefixes and a path like "bookings/{id}". */
    static void on(String method, String prefixes, String pattern, Handler handler) {
        ROUTES.add(new Route(method, new HashSet<>(Arrays.asList(prefixes.split(","))),
                pattern.isEmpty() ? new String[0] : pattern.split("/"), handler));
    }

    private static void registerRoutes() {
        AccountRoutes.register();
        BookingRoutes.register();
        ServiceRoutes.register();
        PlaceRoutes.register();
        LoadBoardRoutes.register();
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            Route best = null;
            Map<String, String> bestVars = null;
            int bestScore = -1;
            for (Route route : ROUTES) {
                Map<String, String> vars = new LinkedHashMap<>();
                int score = route.match(req.method, req.prefix, req.segments, vars);
                if (score > bestScore) {
                    best = route;
                    bestVars = vars;
                    bestScore = score;
                }
            }
            if (best == null) {
                reply = Reply.error(404, "No route for " + req.method + " " + ex.getRequestURI().getPath());
            } else {
                req.vars.putAll(bestVars);
                synchronized (LOCK) {
                    reply = best.handler.handle(req);
                }
            }
        } catch (HttpError e) {
            reply = Reply.error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        if (Boolean.getBoolean("stubserver.log")) System.out.println("STUB " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status + " " + (reply.body == null ? "" : reply.body.toString().substring(0, Math.min(300, reply.body.toString().length()))));
        ex.getResponseHeaders().set("X-Request-Id", UUID.randomUUID().toString());
        byte[] bytes = reply.bytes != null ? reply.bytes
                : reply.body == null ? new byte[0] : reply.body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    // ---------------------------------------------------------------- request / reply

    /** An error reply thrown from a handler: status and the message sent as {"error": message}. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Reply {
        final int status;
        final JsonElement body;
        final byte[] bytes;
        final String contentType;

        private Reply(int status, JsonElement body, byte[] bytes, String contentType) {
            this.status = status;
            this.body = body;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        static Reply ok(JsonElement body) {
            return new Reply(200, body, null, "application/json; charset=utf-8");
        }

        static Reply ok() {
            return ok(new JsonObject());
        }

        static Reply status(int status, JsonElement body) {
            return new Reply(status, body, null, "application/json; charset=utf-8");
        }

        /** 4xx/5xx carry {"error": message}. 422 has no reason phrase, so the app reads the body. */
        static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("error", message);
            return status(status, o);
        }

        static Reply raw(byte[] bytes, String contentType) {
            return new Reply(200, null, bytes, contentType == null ? "application/octet-stream" : contentType);
        }
    }

    /** One multipart part that carried a file: kept in memory with its name and size. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        JsonObject describe() {
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.addProperty("filename", filename);
            o.addProperty("content_type", contentType);
            o.addProperty("size", data.length);
            return o;
        }
    }

    static final class Req {
        final HttpExchange ex;
        final String method;
        final String prefix;
        final List<String> segments = new ArrayList<>();
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        final byte[] rawBody;
        JsonElement json;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            String[] path = ex.getRequestURI().getRawPath().split("/");
            List<String> segs = new ArrayList<>();
            for (String s : path) if (!s.isEmpty()) segs.add(decode(s));
            this.prefix = segs.isEmpty() ? "" : segs.remove(0);
            this.segments.addAll(segs);
            parseForm(ex.getRequestURI().getRawQuery(), query);
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                rawBody = out.toByteArray();
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (rawBody.length == 0) return;
            if (type.startsWith("multipart/")) {
                parseMultipart(type, ex.getRequestHeaders().getFirst("Content-Type"));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(rawBody, StandardCharsets.UTF_8), fields);
            } else if (type.contains("json")) {
                try {
                    json = JsonParser.parseString(new String(rawBody, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    throw new HttpError(400, "Malformed JSON body");
                }
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String var(String name) {
            return vars.get(name);
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        /** A form, multipart or JSON field of the body, as text. */
        String field(String name) {
            List<String> v = fields.get(name);
            if (v != null && !v.isEmpty()) return v.get(0);
            if (json != null && json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(name);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        List<String> fieldList(String name) {
            List<String> v = fields.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        JsonObject jsonObject() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** http://host:port of this server as the client reached it. */
        String base() {
            String host = header("Host");
            return "http://" + (host == null ? "127.0.0.1:" + getPort() : host);
        }

        private static String decode(String s) {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        }

        private static void parseForm(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private void parseMultipart(String lowerType, String type) {
            int at = lowerType.indexOf("boundary=");
            if (at < 0) throw new HttpError(400, "Multipart body without boundary");
            String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(rawBody, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < rawBody.length && rawBody[start] == '-' && rawBody[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(rawBody, delim, start);
                if (next < 0) break;
                int headerEnd = indexOf(rawBody, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) break;
                String headers = new String(rawBody, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(rawBody, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                String name = param(headers, "name");
                String filename = param(headers, "filename");
                String partType = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
                }
                if (name != null) {
                    if (filename != null) {
                        files.add(new Part(name, filename, partType, data));
                    } else {
                        String text = new String(data, StandardCharsets.UTF_8);
                        // Retrofit's Gson converter writes string parts as JSON strings.
                        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
                            try {
                                text = JsonParser.parseString(text).getAsString();
                            } catch (RuntimeException ignored) {
                            }
                        }
                        fields.computeIfAbsent(name, x -> new ArrayList<>()).add(text);
                    }
                }
                pos = next;
            }
        }

        private static String param(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition:")) continue;
                for (String item : line.split(";")) {
                    String t = item.trim();
                    if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
