/*
 * Builds the stub backend's in-memory state from seed.json, first turning strings such as "now+N",
 * "ms:now-N" or "iso:now+N" into epoch seconds, epoch millis or ISO text relative to load time.
 * Each seeded driver becomes an Account holding its own copy of the seed credit; only account 1
 * keeps the seeded amount and transactions, and every other account starts at zero. The load board
 * gains "copies" extra listings cloned from the first shipment, each with its own id, code, price
 * and dates. Tokens are random URL-safe strings, and onboarding, refresh and firebase tokens are
 * wrapped in an unsigned JWT-shaped header and payload. Each token is mapped to its driver and
 * kind, and issuing an access token also makes that driver the session driver. Phones match after
 * dropping every character other than digits and "*", then a leading "*999" mark and then leading
 * zeros, while str, num and bool fall back to "", 0 or false.
 */
package com.lanlatix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend API (see {@link StubServer}).
 *
 * The stand-in backend's data, kept in memory and seeded from seed.json: driver accounts and
 * their tokens, bookings, wallets, notifications, watch sets, places, load-board shipments and
 * the uploaded files. {@link StubServer#reset()} loads the seed again.
 */
public final class Store {
    /** One driver account: the profile the app reads plus what only the server knows. */
    public static final class Account {
        public final JsonObject profile;
        public String password;
        public String smsCode;
        public long lastPasswordResetAt;
        public int strikes;
        public JsonObject credit;
        public final JsonArray transactions = new JsonArray();
        public final JsonArray notifications = new JsonArray();
        public long notificationsReadAt;
        public final JsonArray watchSets = new JsonArray();
        public final Set<String> pinnedShipments = new HashSet<>();
        public final JsonObject extras = new JsonObject();

        Account(JsonObject profile) {
            this.profile = profile;
        }

        public int id() {
            return profile.get("id").getAsInt();
        }
    }

    /** What a token stands for: an account, and which kind of token it is. */
    static final class Token {
        final int driverId;
        final String kind;

        Token(int driverId, String kind) {
            this.driverId = driverId;
            this.kind = kind;
        }
    }

    public final JsonObject seed;
    public final List<Account> accounts = new ArrayList<>();
    public final Map<String, JsonObject> bookings = new LinkedHashMap<>();
    public final Map<String, JsonObject> shipments = new LinkedHashMap<>();
    public final Map<String, JsonObject> applicants = new LinkedHashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final Map<String, String> uploadTypes = new HashMap<>();
    /** Text messages the server "sent" (SMS codes, new passwords), newest last. */
    public final JsonArray outbox = new JsonArray();
    /** Other records the app posted (devices, trackings, chat channels, deletion requests). */
    public final JsonArray records = new JsonArray();
    final Map<String, Token> tokens = new HashMap<>();
    Integer sessionDriverId;
    private long nextId = 50000;
    private final SecureRandom random = new SecureRandom();

    private Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account(o.getAsJsonObject("profile"));
            a.password = o.get("password").getAsString();
            a.smsCode = o.get("sms_code").getAsString();
            a.strikes = o.has("strikes") ? o.get("strikes").getAsInt() : 0;
            // When the strikes reset, when a suspension ends, when the driver last worked (epoch seconds).
            for (String k : new String[]{"strikes_reset_at", "suspended_until", "last_active_at"}) if (o.has(k)) a.extras.add(k, o.get(k));
            a.credit = seed.getAsJsonObject("credit").deepCopy();
            a.credit.addProperty("id", seed.getAsJsonObject("credit").get("id").getAsInt() + a.id() - 1);
            a.credit.addProperty("country_code", str(a.profile, "country_code"));
            if (a.id() != 1) a.credit.addProperty("amount", 0);
            if (a.id() == 1) a.transactions.addAll(seed.getAsJsonArray("credit_transactions").deepCopy());
            a.notifications.addAll(seed.getAsJsonArray("notifications").deepCopy());
            accounts.add(a);
        }
        for (JsonElement e : seed.getAsJsonArray("bookings")) {
            bookings.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("onboarding_applicants")) {
            applicants.put(e.getAsJsonObject().get("login").getAsString(), e.getAsJsonObject());
        }
        JsonObject board = seed.getAsJsonObject("load_board");
        JsonArray list = board.getAsJsonArray("shipments");
        for (JsonElement e : list) shipments.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        // Further listings for paging: copies of the first one with their own id, price and dates.
        int copies = board.has("copies") ? board.get("copies").getAsInt() : 0;
        JsonObject first = list.get(0).getAsJsonObject();
        for (int i = 1; i <= copies; i++) {
            JsonObject s = first.deepCopy();
            String id = first.get("id").getAsString() + "-" + i;
            s.addProperty("id", id);
            s.addProperty("code", first.get("code").getAsLong() * 100 + i);
            s.addProperty("customerPrice", first.get("customerPrice").getAsDouble() + i * 100000);
            s.addProperty("title", first.get("title").getAsString() + " #" + i);
            s.addProperty("changedStatusDate", iso(Instant.now().minusSeconds(3600L * (i + 1))));
            s.addProperty("pickupDate", iso(Instant.now().plusSeconds(86400L * (i + 2))));
            s.add("quotes", new JsonArray());
            shipments.put(id, s);
        }
    }

    /** Reads seed.json from the class path (next to this class), else from the source folder. */
    public static Store load() {
        try (InputStream in = open()) {
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            return new Store(resolveTimes(seed, Instant.now()).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the stub server's seed.json", e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in != null) return in;
        String dir = System.getProperty("stub.server.seed.dir");
        List<Path> candidates = new ArrayList<>();
        if (dir != null) candidates.add(Paths.get(dir, "seed.json"));
        candidates.add(Paths.get("stubs", "com", "lanlatix", "stubserver", "seed.json"));
        candidates.add(Paths.get("com", "lanlatix", "stubserver", "seed.json"));
        for (Path p : candidates) if (Files.isRegularFile(p)) return Files.newInputStream(p);
        throw new IOException("seed.json not found on the class path or in " + candidates);
    }

    /** "now+N" / "now-N" become epoch seconds, "ms:now±N" epoch millis, "iso:now±N" ISO dates. */
    private static JsonElement resolveTimes(JsonElement e, Instant now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(resolveTimes(en.getValue(), now));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveTimes(a.get(i), now));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            String kind = s.startsWith("ms:") ? "ms" : s.startsWith("iso:") ? "iso" : "s";
            String rest = kind.equals("s") ? s : s.substring(s.indexOf(':') + 1);
            if (rest.matches("now[+-]\\d+")) {
                Instant t = now.plusSeconds(Long.parseLong(rest.substring(3).replace("+", "")));
                if (kind.equals("ms")) return new JsonPrimitive(t.toEpochMilli());
                if (kind.equals("iso")) return new JsonPrimitive(iso(t));
                return new JsonPrimitive(t.getEpochSecond());
            }
        }
        return e;
    }

    // ---------------------------------------------------------------- accounts and tokens

    public Account account(int id) {
        for (Account a : accounts) if (a.id() == id) return a;
        return null;
    }

    /** The account with this country code and phone; leading zeros and a "*999" VIP mark are ignored. */
    public Account findByPhone(String countryCode, String phone) {
        String want = normalizePhone(phone);
        for (Account a : accounts) {
            if (str(a.profile, "country_code").equalsIgnoreCase(String.valueOf(countryCode))
                    && normalizePhone(str(a.profile, "phone")).equals(want)) return a;
        }
        return null;
    }

    static String normalizePhone(String phone) {
        String p = String.valueOf(phone).replaceAll("[^0-9*]", "");
        if (p.startsWith("*999")) p = p.substring(4);
        return p.replaceFirst("^0+", "");
    }

    public String issueToken(Account a, String kind) {
        byte[] b = new byte[18];
        random.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        if (kind.equals("onboarding") || kind.equals("refresh") || kind.equals("firebase")) {
            // Shaped like a JWT, with the iat/exp claims the app reads to time its refresh; an
            // onboarding token carries its scope in "scp"; a Firebase custom token names its user in "uid".
            long now = Instant.now().getEpochSecond();
            String payload = "{\"sub\":\"" + a.id() + "\"" + (kind.equals("firebase") ? ",\"uid\":\"" + a.id() + "\"" : "")
                    + (kind.equals("onboarding") ? ",\"scp\":\"DriverOnboarding\"" : "")
                    + ",\"iat\":" + now + ",\"exp\":" + (now + 3600) + "}";
            Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
            token = enc.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + enc.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + token;
        }
        tokens.put(token, new Token(a.id(), kind));
        if (kind.equals("access")) sessionDriverId = a.id();
        return token;
    }

    /** The token's account, with or without a "Bearer " prefix; null when unknown. */
    Token token(String header) {
        if (header == null) return null;
        String t = header.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        return tokens.get(t);
    }

    public void revokeTokens(int driverId) {
        tokens.values().removeIf(t -> t.driverId == driverId);
        if (sessionDriverId != null && sessionDriverId == driverId) sessionDriverId = null;
    }

    /** The code of the last text message sent to this phone, for tests. */
    public String lastCodeSentTo(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            JsonObject m = outbox.get(i).getAsJsonObject();
            if (normalizePhone(str(m, "phone")).equals(normalizePhone(phone))) return str(m, "code");
        }
        return null;
    }

    void send(Account a, String code, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("phone", str(a.profile, "phone"));
        m.addProperty("code", code);
        m.addProperty("text", text);
        m.addProperty("sent_at", nowSeconds());
        outbox.add(m);
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    synchronized long nextId() {
        return ++nextId;
    }

    void record(String type, JsonObject body) {
        JsonObject r = body.deepCopy();
        r.addProperty("_type", type);
        r.addProperty("_at", nowSeconds());
        records.add(r);
    }

    // ---------------------------------------------------------------- helpers

    static long nowSeconds() {
        return Instant.now().getEpochSecond();
    }

    static String iso(Instant t) {
        return t.toString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()));
    }

    /** Text from a form field as the JSON value it stands for: number, boolean or string. */
    static JsonElement typed(String text) {
        if (text == null) return null;
        if (text.equals("true") || text.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(text));
        if (text.matches("-?\\d{1,18}")) return new JsonPrimitive(Long.parseLong(text));
        if (text.matches("-?\\d+\\.\\d+")) return new JsonPrimitive(Double.parseDouble(text));
        return new JsonPrimitive(text);
    }
}
