/*
 * Answers every place, geocoding and route request from the seed's fixed table of places rather
 * than a live map service, so a search finds only seeded places whose name or address holds each
 * typed word, and nothing else.
 */
package com.lanlatix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.lanlatix.stubserver.Api.MAP;
import static com.lanlatix.stubserver.Api.obj;
import static com.lanlatix.stubserver.Api.ok;
import static com.lanlatix.stubserver.Api.store;
import static com.lanlatix.stubserver.StubServer.on;
import static com.lanlatix.stubserver.Store.num;
import static com.lanlatix.stubserver.Store.str;

/**
 * Part of the stand-in for the app's backend API (see {@link StubServer}). Place search, place
 * details, geocoding and route distance (km, seconds), answered from the seed's table of places.
 */
final class PlaceRoutes {
    /** Reverse geocoding answers with the nearest place within this distance. */
    private static final double REVERSE_RADIUS_KM = 25;
    private static final double ROAD_FACTOR = 1.3;
    private static final double AVERAGE_SPEED_KMH = 30;

    private PlaceRoutes() {
    }

    static void register() {
        on("GET", MAP, "place/autocomplete", r -> {
            JsonArray predictions = new JsonArray();
            for (JsonObject p : search(r.q("input"), r.q("country"))) {
                JsonObject formatting = obj("main_text", str(p, "name"), "secondary_text", str(p, "address"));
                JsonArray terms = new JsonArray();
                terms.add(obj("offset", 0, "value", str(p, "name")));
                predictions.add(obj("description", str(p, "name") + ", " + str(p, "address"), "id", str(p, "place_id"),
                        "place_id", str(p, "place_id"), "structured_formatting", formatting, "terms", terms,
                        "types", types()));
            }
            return ok(obj("predictions", predictions, "status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK"));
        });
        on("GET", "map_v2", "place/autocomplete", r -> {
            JsonArray predictions = new JsonArray();
            for (JsonObject p : search(r.q("input"), r.q("country"))) {
                predictions.add(obj("label", str(p, "name") + ", " + str(p, "address"), "id", str(p, "place_id"),
                        "place_id", str(p, "place_id"), "source", "stub"));
            }
            return ok(obj("predictions", predictions, "status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK"));
        });
        on("GET", MAP + ",map_v2", "place/details", r -> {
            JsonObject p = Api.find(store().seed.getAsJsonArray("places"), "place_id", String.valueOf(r.q("place_id")));
            return ok(geocoding(p == null ? List.of() : List.of(p)));
        });
        on("GET", MAP + ",map_v2", "geocode", r -> ok(geocoding(search(r.q("address"), r.q("country")))));
        // A real reverse geocoder describes the point it is given; this one returns the nearest
        // seeded place within 25 km, or no results at all, so a point between seeded places can
        // come back with an address kilometres away.
        on("GET", MAP + ",map_v2", "geocode/reverse", r -> {
            String[] latLng = String.valueOf(r.q("latlng")).split(",");
            if (latLng.length != 2) throw Api.fail(400, "latlng must be \"lat,lng\"");
            double lat = Double.parseDouble(latLng[0].trim());
            double lng = Double.parseDouble(latLng[1].trim());
            JsonObject best = null;
            double bestKm = REVERSE_RADIUS_KM;
            for (JsonElement e : store().seed.getAsJsonArray("places")) {
                double km = km(lat, lng, num(e.getAsJsonObject(), "lat"), num(e.getAsJsonObject(), "lng"));
                if (km <= bestKm) {
                    best = e.getAsJsonObject();
                    bestKm = km;
                }
            }
            return ok(geocoding(best == null ? List.of() : List.of(best)));
        });
        on("GET", "map_distance," + MAP, "Routes", r -> {
            double fromLat = Double.parseDouble(r.q("origin_lat")), fromLng = Double.parseDouble(r.q("origin_lng"));
            double toLat = Double.parseDouble(r.q("destination_lat")), toLng = Double.parseDouble(r.q("destination_lng"));
            // Unlike a routing service, no roads are followed: the distance is the great-circle
            // distance times 1.3, and the time assumes 30 km/h, so 10 km in a straight line gives
            // 13 km and 1560 s, and the encoded route is one straight segment between the two
            // ends.
            double roadKm = km(fromLat, fromLng, toLat, toLng) * ROAD_FACTOR;
            JsonObject route = obj("encoded_route", encode(new double[][]{{fromLat, fromLng}, {toLat, toLng}}),
                    "distance", Math.round(roadKm * 100) / 100.0, "travel_time", Math.round(roadKm / AVERAGE_SPEED_KMH * 3600),
                    "travel_mode", r.q("travel_mode") == null ? "driving" : r.q("travel_mode"),
                    "avoid_mode", r.q("avoid_mode"), "created_at", Store.iso(java.time.Instant.now()), "is_direction_distance", false);
            return ok(obj("route", route, "from", "stub"));
        });
    }

    /** Places whose name or address holds every word of the text, in the given countries ("vn" or "id|th|ph"). */
    private static List<JsonObject> search(String text, String countries) {
        List<JsonObject> out = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return out;
        String[] words = text.toLowerCase(Locale.ROOT).trim().split("[\\s,]+");
        List<String> allowed = countries == null ? null : List.of(countries.toLowerCase(Locale.ROOT).split("\\|"));
        for (JsonElement e : store().seed.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (allowed != null && !allowed.contains(str(p, "country"))) continue;
            String hay = (str(p, "name") + " " + str(p, "address")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= hay.contains(w);
            if (all) out.add(p);
        }
        return out;
    }

    private static JsonObject geocoding(List<JsonObject> places) {
        JsonArray results = new JsonArray();
        for (JsonObject p : places) {
            double lat = num(p, "lat"), lng = num(p, "lng");
            JsonArray components = new JsonArray();
            String[] parts = str(p, "address").split(",\\s*");
            for (int i = 0; i < parts.length; i++) {
                JsonArray t = new JsonArray();
                t.add(i == parts.length - 1 ? "country" : i == parts.length - 2 ? "administrative_area_level_1" : "sublocality");
                String shortName = i == parts.length - 1 ? str(p, "country").toUpperCase(Locale.ROOT) : parts[i];
                components.add(obj("long_name", parts[i], "short_name", shortName, "types", t));
            }
            JsonObject raw = obj("address_components", components.deepCopy(), "formatted_address", str(p, "address"),
                    "geometry", obj("location", obj("lat", lat, "lng", lng)), "place_id", str(p, "place_id"), "types", types());
            results.add(obj("addressComponents", components, "addressName", str(p, "name") + ", " + str(p, "address"),
                    "location", obj("latitude", lat, "longitude", lng), "placeId", str(p, "place_id"),
                    "northEast", obj("latitude", lat + 0.001, "longitude", lng + 0.001),
                    "southWest", obj("latitude", lat - 0.001, "longitude", lng - 0.001), "rawResponse", raw));
        }
        return obj("errorMsg", null, "hasErrors", false, "results", results, "status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
    }

    private static JsonArray types() {
        JsonArray t = new JsonArray();
        t.add("establishment");
        return t;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Encoded polyline (the common 1e5 format) of the points. */
    static String encode(double[][] points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long d : new long[]{lat - lastLat, lng - lastLng}) {
                long v = d < 0 ? ~(d << 1) : d << 1;
                while (v >= 0x20) {
                    sb.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                sb.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }
}
