package com.lanlatix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the stand-in for the app's backend API (see {@link StubServer}). Helpers the route
 * classes share: who is calling, replies and small JSON tools.
 */
final class Api {
    /** The driver API, under each of the base URLs that reach it. */
    static final String API = "main,common,cargo,cargo_api";
    static final String MAP = "map,map_eta,map_distance,map_pricing";

    private Api() {
    }

    static Store store() {
        return StubServer.store();
    }

    /**
     * The caller's account. A token that is sent must be known (else 401). Requests the app sends
     * without one (the sign-in flow's SMS calls, the header-less common client) act for the
     * driver who signed in last.
     */
    static Store.Account me(StubServer.Req r) {
        String header = r.header("Authorization");
        if (header != null && !header.trim().isEmpty()) {
            Store.Token t = store().token(header);
            if (t == null) throw new StubServer.HttpError(401, "Invalid or expired token");
            return store().account(t.driverId);
        }
        if (r.prefix.equals("notification") || store().sessionDriverId == null) {
            throw new StubServer.HttpError(401, "Missing token");
        }
        return store().account(store().sessionDriverId);
    }

    /** Like {@link #me} but a token must be sent (the gateway services that refresh on 401). */
    static Store.Account meStrict(StubServer.Req r) {
        String header = r.header("Authorization");
        if (header == null || header.trim().isEmpty()) throw new StubServer.HttpError(401, "Missing token");
        return me(r);
    }

    static StubServer.Reply ok(JsonElement body) {
        return StubServer.Reply.ok(body);
    }

    static StubServer.Reply ok() {
        return StubServer.Reply.ok();
    }

    static StubServer.HttpError fail(int status, String message) {
        return new StubServer.HttpError(status, message);
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) put(o, (String) keyValues[i], keyValues[i + 1]);
        return o;
    }

    static void put(JsonObject o, String key, Object value) {
        if (value == null) o.add(key, com.google.gson.JsonNull.INSTANCE);
        else if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else if (value instanceof Number) o.addProperty(key, (Number) value);
        else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else o.addProperty(key, value.toString());
    }

    /** {"object": value} — the envelope of most single-record replies. */
    static JsonObject object(JsonElement value) {
        return obj("object", value);
    }

    /** {"data": list} — the envelope of most list replies. */
    static JsonObject data(JsonElement list) {
        return obj("data", list);
    }

    /** Copy without the server-only keys (those starting with "_"). */
    static JsonObject view(JsonObject o) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) v.add(e.getKey(), e.getValue().deepCopy());
        }
        return v;
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && Store.str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Keeps the file parts of a request: their names, file names and sizes, and the bytes in the upload store. */
    static JsonArray keepFiles(StubServer.Req r, String owner) {
        JsonArray kept = new JsonArray();
        for (StubServer.Part p : r.files) {
            String key = owner + "-" + store().nextId() + "-" + p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            store().uploads.put(key, p.data);
            store().uploadTypes.put(key, p.contentType);
            JsonObject d = p.describe();
            d.addProperty("url", r.base() + "/uploads/" + key);
            kept.add(d);
        }
        return kept;
    }
}
