package com.lanlatix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.lanlatix.stubserver.Api.API;
import static com.lanlatix.stubserver.Api.data;
import static com.lanlatix.stubserver.Api.fail;
import static com.lanlatix.stubserver.Api.me;
import static com.lanlatix.stubserver.Api.obj;
import static com.lanlatix.stubserver.Api.object;
import static com.lanlatix.stubserver.Api.ok;
import static com.lanlatix.stubserver.Api.store;
import static com.lanlatix.stubserver.StubServer.on;
import static com.lanlatix.stubserver.Store.num;
import static com.lanlatix.stubserver.Store.str;

/**
 * Part of the stand-in for the app's backend API (see {@link StubServer}). Bookings: requests,
 * accept/decline, my bookings, running a booking stop by stop, uploads.
 */
final class BookingRoutes {
    static final List<String> OPEN = Arrays.asList("locating_driver", "cs_finding_driver", "assigning_driver");
    static final List<String> ONGOING = Arrays.asList("driver_accept_booking", "delivery_in_progress");

    private BookingRoutes() {
    }

    static void register() {
        on("GET", API, "bookings/cards", BookingRoutes::requestCards);
        on("GET", API, "bookings/{id}", r -> ok(object(detailView(visible(r.var("id"), me(r))))));
        on("GET", API, "drivers/me/bookings/{id}", r -> {
            JsonObject v = detailView(visible(r.var("id"), me(r)));
            // The app asks for the review timeout by name; 0 when no change waits for review.
            if (!v.has("review_changes_timeout_at")) v.addProperty("review_changes_timeout_at", 0);
            return ok(object(v));
        });
        on("GET", API, "drivers/bookings/{id}", BookingRoutes::bookingSection);
        on("GET", API, "drivers/me/bookings/cards", BookingRoutes::myBookings);
        on("GET", API, "drivers/me/bookings", BookingRoutes::myBookings);
        on("GET", API, "drivers/me/inprogress_booking_ids", r -> {
            JsonArray ids = new JsonArray();
            for (JsonObject b : mine(me(r))) if (ONGOING.contains(str(b, "status"))) ids.add(b.get("id").getAsLong());
            return ok(data(ids));
        });
        on("POST", API, "bookings/{id}/accept", BookingRoutes::accept);
        on("POST", API, "bookings/{id}/decline", r -> {
            Store.Account a = me(r);
            JsonObject b = booking(r.var("id"));
            if (!OPEN.contains(str(b, "status"))) throw fail(422, "This booking is no longer available");
            list(b, "_declined_by").add(a.id());
            return ok();
        });
        on("PUT", API, "bookings/{id}/reconfirm", r -> {
            JsonObject b = own(r.var("id"), me(r));
            if (Boolean.parseBoolean(r.field("is_accept"))) {
                b.addProperty("reconfirmed_at", Store.nowSeconds());
            } else {
                release(b);
            }
            return ok(object(view(b)));
        });
        on("POST", API, "bookings/{id}/track_driver_received", r -> track(r, "received"));
        on("POST", API, "bookings/{id}/tracking_driver_skipping", r -> track(r, "skipped"));
        on("PUT", API, "bookings/{id}/pod_tracking", r -> {
            JsonObject b = own(r.var("id"), me(r));
            list(b, "_pod_trackings").add(AccountRoutes.fieldsOf(r, null));
            return ok();
        });
        on("GET", API, "bookings/{id}/driver_penalty", r -> {
            JsonObject b = own(r.var("id"), me(r));
            if (!cancellable(b)) throw fail(403, "This booking can no longer be canceled");
            return ok(obj("penalty_price_driver", num(b, "penalty_price_driver"), "currency", str(b, "currency")));
        });
        on("PUT", API, "bookings/{id}/driver_cancel", BookingRoutes::driverCancel);
        on("POST", API, "bookings/{id}/driver_feedback", r -> {
            JsonObject b = own(r.var("id"), me(r));
            JsonObject feedback = AccountRoutes.fieldsOf(r, null);
            b.add("driver_feedback", feedback);
            return ok(object(feedback));
        });
        on("PUT", API, "bookings/{id}/rate_customer", r -> {
            JsonObject b = own(r.var("id"), me(r));
            b.add("customer_rating", AccountRoutes.fieldsOf(r, null));
            return ok();
        });
        // The driver rates the vendor of a booking once it is delivered: 1 to 5 stars and an optional comment.
        on("POST", API, "bookings/{id}/vendor_rating", r -> {
            JsonObject b = own(r.var("id"), me(r));
            if (!str(b, "status").equals("delivery_completed")) throw fail(422, "Only a completed booking can be rated");
            if (b.has("vendor_rating")) throw fail(422, "This booking is already rated");
            JsonObject body = r.jsonObject();
            int stars = body.has("ratingStar") ? body.get("ratingStar").getAsInt() : 0;
            if (stars < 1 || stars > 5) throw fail(422, "The rating must be 1 to 5 stars");
            JsonObject rating = obj("rating_star", stars, "rated_at", Store.nowSeconds());
            if (body.has("comment")) rating.add("comment", body.get("comment"));
            b.add("vendor_rating", rating);
            return ok(object(rating));
        });
        on("PUT", API, "bookings/{id}/reimbursements/driver_claim", r -> reimbursement(r, "claimed"));
        on("PUT", API, "bookings/{id}/reimbursements/driver_confirm", r -> reimbursement(r, "confirmed"));
        on("GET", API, "bookings/{id}/characteristic", r -> {
            JsonObject b = visible(r.var("id"), me(r));
            return ok(obj("booking_badges", b.has("booking_badges") ? b.get("booking_badges").deepCopy() : new JsonArray(),
                    "lcl_booking", Store.bool(b, "lcl_booking"), "override_commission", Store.bool(b, "override_commission")));
        });
        on("GET", API, "bookings/{id}/locations/extra_requirements", r -> {
            JsonObject b = visible(r.var("id"), me(r));
            JsonArray out = new JsonArray();
            for (JsonElement l : b.getAsJsonArray("locations")) {
                JsonObject loc = l.getAsJsonObject();
                if (loc.has("extra_requirements")) {
                    out.add(obj("location_id", loc.get("id"), "extra_requirements", loc.get("extra_requirements").deepCopy()));
                }
            }
            return ok(data(out));
        });
        on("PUT", API, "bookings/{id}/acknowledge", r -> {
            JsonObject b = own(r.var("id"), me(r));
            b.remove("fields_changes");
            b.addProperty("acknowledged_at", Store.nowSeconds());
            return ok(object(view(b)));
        });
        on("POST", API, "drivers/bookings/{id}/unstuck_firebase", r -> {
            visible(r.var("id"), me(r)).addProperty("_republished_at", Store.nowSeconds());
            return ok();
        });
        on("GET", API, "bookings/{id}/review_change", r -> ok(object(reviewView(own(r.var("id"), me(r))))));
        // Accepting takes the reviewed booking (with the added load) as the booking; declining keeps
        // the booking as it was. Either way the offer is answered and no longer waits.
        on("POST", API, "bookings/{id}/accept_change", r -> {
            JsonObject b = own(r.var("id"), me(r));
            for (Map.Entry<String, JsonElement> e : review(b).entrySet()) {
                if (!REVIEW_ONLY.contains(e.getKey())) b.add(e.getKey(), e.getValue().deepCopy());
            }
            answerReview(b);
            return ok(obj("success", true));
        });
        on("POST", API, "bookings/{id}/decline_change", r -> {
            JsonObject b = own(r.var("id"), me(r));
            review(b);
            answerReview(b);
            return ok(obj("success", true));
        });
        on("PUT", API, "booking_cancel_logs/{id}/fine_payment", r -> {
            JsonObject body = AccountRoutes.fieldsOf(r, me(r));
            body.addProperty("cancel_log_id", r.var("id"));
            store().record("fine_payment", body);
            return ok();
        });
        on("PUT", API, "locations/{id}", BookingRoutes::updateLocation);
        on("POST", API, "position_trackings", r -> {
            Store.Account a = me(r);
            JsonObject loc = location(r.field("object_id"), a);
            JsonObject t = new JsonObject();
            for (String k : new String[]{"object_id", "object_type", "tracking_type", "tracked_at", "latitude", "longitude", "is_last_location"}) {
                if (r.field(k) != null) t.add(k, k.equals("tracked_at") ? new com.google.gson.JsonPrimitive(r.field(k)) : Store.typed(r.field(k)));
            }
            list(loc, "position_trackings").add(t);
            return ok();
        });

        // Attachments: a signed URL to PUT the file to, then the file under /uploads/.
        for (String kind : new String[]{"", "/signature", "/photo", "/booking_attachment"}) {
            on("POST", API, "attachments" + kind, r -> {
                me(r);
                long id = store().nextId();
                String url = r.base() + "/uploads/attachment-" + id;
                return ok(obj("attachment", obj("object_id", id, "attachment_url", url, "display_url", url)));
            });
        }
        on("PUT", "uploads", "{key}", r -> {
            store().uploads.put(r.var("key"), r.rawBody);
            store().uploadTypes.put(r.var("key"), r.header("Content-Type"));
            return ok();
        });
        on("GET", "uploads", "{key}", r -> {
            byte[] bytes = store().uploads.get(r.var("key"));
            if (bytes == null) throw fail(404, "No such upload");
            return StubServer.Reply.raw(bytes, store().uploadTypes.get(r.var("key")));
        });
    }

    // ---------------------------------------------------------------- lookups

    static JsonObject booking(String id) {
        JsonObject b = store().bookings.get(id);
        if (b == null) throw fail(404, "Booking not found");
        return b;
    }

    static boolean isMine(JsonObject b, Store.Account a) {
        return b.has("driver_id") && !b.get("driver_id").isJsonNull() && b.get("driver_id").getAsInt() == a.id();
    }

    /** A booking the driver may see: an open request or one of the driver's own. */
    static JsonObject visible(String id, Store.Account a) {
        JsonObject b = booking(id);
        if (!isMine(b, a) && !OPEN.contains(str(b, "status"))) throw fail(404, "Booking not found");
        return b;
    }

    /** One of the driver's own bookings. */
    static JsonObject own(String id, Store.Account a) {
        JsonObject b = booking(id);
        if (!isMine(b, a)) throw fail(403, "This booking is not assigned to you");
        return b;
    }

    static List<JsonObject> mine(Store.Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store().bookings.values()) if (isMine(b, a)) out.add(b);
        return out;
    }

    /** The location with this id in one of the driver's bookings. */
    static JsonObject location(String id, Store.Account a) {
        for (JsonObject b : mine(a)) {
            for (JsonElement l : b.getAsJsonArray("locations")) {
                if (str(l.getAsJsonObject(), "id").equals(id)) return l.getAsJsonObject();
            }
        }
        throw fail(404, "Location not found");
    }

    static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** The booking as the app reads it: without server-only keys, with its tolls and parking, with its driver when it has one. */
    static JsonObject view(JsonObject b) {
        JsonObject v = Api.view(b);
        // Its tolls and parking: what its stops claimed, zero when none.
        for (String fee : new String[]{"tolls_fees", "parking_fees"}) {
            if (b.has("locations") && (!v.has(fee) || v.get(fee).isJsonNull())) {
                double sum = 0;
                for (JsonElement l : b.getAsJsonArray("locations")) sum += num(l.getAsJsonObject(), fee);
                v.addProperty(fee, sum);
            }
        }
        if (b.has("driver_id") && !b.get("driver_id").isJsonNull()) {
            Store.Account d = store().account(b.get("driver_id").getAsInt());
            if (d != null) {
                v.add("driver", obj("id", d.id(), "name", str(d.profile, "name"), "phone", str(d.profile, "phone"),
                        "country_code", str(d.profile, "country_code"), "rating", num(d.profile, "rating")));
            }
        }
        return v;
    }

    /** A booking's details carry each of its fee lines, zero when it has none. */
    private static JsonObject detailView(JsonObject b) {
        JsonObject v = view(b);
        for (String fee : new String[]{"surcharges_fees", "additional_commissions", "cod_pod_fees", "after_hour_service_fees", "out_of_service_area_fee",
                "lanlatix_paying", "driver_security_bond", "commission_discount", "way_point_fees", "tipping_amount", "adjustment_fee"}) {
            if (!v.has(fee) || v.get(fee).isJsonNull()) v.addProperty(fee, 0);
        }
        return v;
    }

    private static JsonObject review(JsonObject b) {
        JsonElement rc = store().seed.getAsJsonObject("review_changes").get(str(b, "id"));
        if (rc == null) throw fail(404, "This booking has no change to review");
        return rc.getAsJsonObject();
    }

    /** Keys of a review record that describe the offer, not the booking it leads to. */
    private static final List<String> REVIEW_ONLY = Arrays.asList("accept_matching_timeout_at", "review_changes_timeout_at",
            "fields_changes", "addable_booking_ids");

    private static void answerReview(JsonObject b) {
        store().seed.getAsJsonObject("review_changes").remove(str(b, "id"));
        for (String key : REVIEW_ONLY) b.remove(key);
    }

    private static JsonObject reviewView(JsonObject b) {
        JsonObject v = detailView(b);
        for (Map.Entry<String, JsonElement> e : review(b).entrySet()) v.add(e.getKey(), e.getValue().deepCopy());
        return v;
    }

    static boolean cancellable(JsonObject b) {
        return Store.bool(b, "allow_driver_cancel") && ONGOING.contains(str(b, "status"));
    }

    static int missedCount(Store.Account a) {
        if (Store.bool(a.profile, "is_available")) return 0;
        int n = 0;
        for (JsonObject b : store().bookings.values()) if (isOpenFor(b, a)) n++;
        return n;
    }

    static boolean isOpenFor(JsonObject b, Store.Account a) {
        if (!OPEN.contains(str(b, "status")) || (b.has("driver_id") && !b.get("driver_id").isJsonNull())) return false;
        for (JsonElement d : list(b, "_declined_by")) if (d.getAsInt() == a.id()) return false;
        return true;
    }

    /** Back to the pool of requests, without a driver. */
    static void release(JsonObject b) {
        b.remove("driver_id");
        b.remove("accepted_at");
        b.addProperty("status", "locating_driver");
    }

    // ---------------------------------------------------------------- handlers

    private static StubServer.Reply requestCards(StubServer.Req r) {
        Store.Account a = me(r);
        List<String> statuses = r.qs("status[]").isEmpty() ? OPEN : r.qs("status[]");
        List<String> vehicleTypes = r.qs("vehicle_type_id[]");
        JsonArray cards = new JsonArray();
        if (!"true".equals(r.q("only_driver"))) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject b : store().bookings.values()) {
                if (!isOpenFor(b, a) || !statuses.contains(str(b, "status"))) continue;
                if (!vehicleTypes.isEmpty() && !vehicleTypes.contains(str(b.getAsJsonObject("vehicle_type"), "id"))) continue;
                found.add(b);
            }
            sort(found, r.q("sort_by") == null ? "pickup_time" : r.q("sort_by"), r.q("sort_dir"));
            for (JsonObject b : found) cards.add(view(b));
        }
        // From the driver's record: seconds until the suspension ends (null if it has none), whole
        // months since the driver last worked, and when the strikes reset (epoch seconds).
        long now = Store.nowSeconds();
        long inactiveMonths = !a.extras.has("last_active_at") ? 0 : ChronoUnit.MONTHS.between(
                LocalDate.ofEpochDay((long) num(a.extras, "last_active_at") / 86400), LocalDate.ofEpochDay(now / 86400));
        JsonObject out = obj("approve_status", str(a.profile, "approve_status"),
                "remainning_suspend_time", a.extras.has("suspended_until") ? Math.max(0, (long) num(a.extras, "suspended_until") - now) : null,
                "bookings_number", cards.size(), "deactive_months", inactiveMonths,
                "object", obj("strikes_count", a.strikes, "strikes_reset_at", a.strikes > 0 ? (long) num(a.extras, "strikes_reset_at") : 0));
        out.add("data", cards);
        return ok(out);
    }

    private static StubServer.Reply bookingSection(StubServer.Req r) {
        JsonObject b = visible(r.var("id"), me(r));
        JsonObject settings = store().seed.getAsJsonObject("settings");
        return ok(object(obj("id", str(b, "id"), "icons", b.has("icons") ? b.get("icons").deepCopy() : new JsonArray(),
                "driver_earning_net", num(b, "driver_earning_net"),
                "maximum_cap_for_parking_fees", num(settings, "maximum_cap_for_parking_fees"),
                "maximum_cap_for_tolls_fees", num(settings, "maximum_cap_for_tolls_fees"))));
    }

    private static StubServer.Reply myBookings(StubServer.Req r) {
        Store.Account a = me(r);
        String scope = r.q("scope") == null ? "upcoming_driver" : r.q("scope");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : mine(a)) {
            String status = str(b, "status");
            boolean byDriver = str(b, "canceled_by").equals("driver");
            boolean match;
            switch (scope) {
                case "driver_completed": match = status.equals("delivery_completed"); break;
                case "canceled": match = status.equals("canceled") && !byDriver; break;
                case "driver_self_cancel": match = status.equals("canceled") && byDriver; break;
                default: match = ONGOING.contains(status);
            }
            if (match) found.add(b);
        }
        String dir = r.q("sort_dir") != null ? r.q("sort_dir") : scope.equals("upcoming_driver") ? "asc" : "desc";
        sort(found, r.q("sort_by") == null ? "pickup_time" : r.q("sort_by"), dir);
        // The request screen asks for the bare list of upcoming bookings.
        if ("request".equals(r.q("context"))) {
            JsonArray list = new JsonArray();
            for (JsonObject b : found) list.add(view(b));
            return ok(list);
        }
        int page = Math.max(1, parseInt(r.q("page"), 1));
        int perPage = Math.max(1, parseInt(r.q("per_page"), 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) list.add(view(found.get(i)));
        boolean more = page * perPage < found.size();
        JsonObject out = data(list);
        out.add("pagination", obj("previous_page", page > 1 ? String.valueOf(page - 1) : "", "total_count", found.size(),
                "next_page", more ? String.valueOf(page + 1) : "", "per_page", perPage));
        return ok(out);
    }

    private static StubServer.Reply accept(StubServer.Req r) {
        Store.Account a = me(r);
        JsonObject b = booking(r.var("id"));
        if (!isOpenFor(b, a)) throw fail(422, "This booking is no longer available");
        b.addProperty("driver_id", a.id());
        b.addProperty("status", "driver_accept_booking");
        b.addProperty("accepted_at", Store.nowSeconds());
        if (!b.has("allow_driver_cancel")) b.addProperty("allow_driver_cancel", true);
        JsonObject accepted = obj("latitude", r.q("latitude"), "longitude", r.q("longitude"));
        b.add("_accepted_from", accepted);
        // The booking itself, also wrapped as {"object": …} for the callers that read the envelope.
        JsonObject v = view(b);
        v.add("object", view(b));
        return ok(v);
    }

    private static StubServer.Reply driverCancel(StubServer.Req r) {
        Store.Account a = me(r);
        JsonObject b = own(r.var("id"), a);
        if (!cancellable(b)) throw fail(403, "This booking can no longer be canceled");
        double penalty = num(b, "penalty_price_driver");
        b.addProperty("status", "canceled");
        b.addProperty("canceled_by", "driver");
        b.addProperty("canceled_at", Store.nowSeconds());
        if (penalty > 0) ServiceRoutes.addTransaction(a, -penalty, "Cancellation fee for booking " + str(b, "id"), "penalty", "approved");
        return ok(object(view(b)));
    }

    private static StubServer.Reply track(StubServer.Req r, String what) {
        JsonObject b = visible(r.var("id"), me(r));
        list(b, "_driver_events").add(obj("event", what, "at", Store.nowSeconds(), "driver_id", me(r).id()));
        return ok();
    }

    private static StubServer.Reply reimbursement(StubServer.Req r, String status) {
        JsonObject b = own(r.var("id"), me(r));
        b.addProperty("reimbursement_status", status);
        b.addProperty("reimbursement_" + status + "_at", Store.nowSeconds());
        return ok(object(view(b)));
    }

    /** Arrive, sign, proof of delivery, failed delivery, reimbursements: fields and files of one stop. */
    private static StubServer.Reply updateLocation(StubServer.Req r) {
        Store.Account a = me(r);
        JsonObject loc = location(r.var("id"), a);
        JsonObject booking = null;
        for (JsonObject b : mine(a)) if (b.getAsJsonArray("locations").contains(loc)) booking = b;
        for (Map.Entry<String, JsonElement> e : r.jsonObject().entrySet()) loc.add(e.getKey(), e.getValue().deepCopy());
        for (Map.Entry<String, List<String>> e : r.fields.entrySet()) {
            for (String v : e.getValue()) setNested(loc, e.getKey(), Store.typed(v));
        }
        if (!r.files.isEmpty()) {
            for (StubServer.Part p : r.files) if (p.name.contains("signature")) loc.addProperty("has_signature", true);
            list(loc, "uploads").addAll(Api.keepFiles(r, "location-" + str(loc, "id")));
        }
        // The app sends the drop-off time as a date and reads it back in epoch seconds.
        JsonElement dropOff = loc.get("drop_off_time");
        if (dropOff != null && dropOff.isJsonPrimitive() && dropOff.getAsString().contains("T")) {
            loc.addProperty("drop_off_time", OffsetDateTime.parse(dropOff.getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")).toEpochSecond());
        }
        loc.addProperty("updated_at", Store.nowSeconds());
        advance(booking, a);
        return ok();
    }

    /** Moves the booking on: in progress once a stop is reached, completed when the last drop-off is done. */
    private static void advance(JsonObject b, Store.Account a) {
        JsonArray locs = b.getAsJsonArray("locations");
        boolean arrived = false;
        for (JsonElement l : locs) arrived |= has(l.getAsJsonObject(), "arrived_at");
        if (arrived && str(b, "status").equals("driver_accept_booking")) b.addProperty("status", "delivery_in_progress");
        JsonObject last = locs.get(locs.size() - 1).getAsJsonObject();
        if (str(b, "status").equals("delivery_in_progress") && (has(last, "drop_off_time") || Store.bool(last, "has_signature"))) {
            b.addProperty("status", "delivery_completed");
            b.addProperty("completed_at", Store.nowSeconds());
            ServiceRoutes.addTransaction(a, num(b, "driver_earning_net"), "Booking " + str(b, "id") + " earning", "earning", "approved");
        }
    }

    private static boolean has(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty() && !e.getAsString().equals("0");
    }

    /** Sets "a[b][c]" as o.a.b.c; "a[]" and "a[b][]" append to a list, "a[][b]" fills its records in turn. */
    static void setNested(JsonObject o, String key, JsonElement value) {
        List<String> path = new ArrayList<>();
        int br = key.indexOf('[');
        path.add(br < 0 ? key : key.substring(0, br));
        if (br >= 0) {
            for (String t : key.substring(br + 1).split("\\[")) path.add(t.replace("]", ""));
        }
        JsonObject cur = o;
        for (int i = 0; i < path.size() - 1; i++) {
            String k = path.get(i);
            if (path.get(i + 1).isEmpty()) {
                JsonArray items = list(cur, k);
                if (i + 2 == path.size()) {
                    items.add(value);
                    return;
                }
                // "a[][b]": a new record starts when the last one already has b.
                JsonElement last = items.size() == 0 ? null : items.get(items.size() - 1);
                if (last == null || !last.isJsonObject() || last.getAsJsonObject().has(path.get(i + 2))) items.add(last = new JsonObject());
                cur = last.getAsJsonObject();
                i++;
                continue;
            }
            if (!cur.has(k) || !cur.get(k).isJsonObject()) cur.add(k, new JsonObject());
            cur = cur.getAsJsonObject(k);
        }
        cur.add(path.get(path.size() - 1), value);
    }

    static void sort(List<JsonObject> list, String key, String dir) {
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> num(o, key));
        list.sort("desc".equalsIgnoreCase(dir) ? c.reversed() : c);
    }

    static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
