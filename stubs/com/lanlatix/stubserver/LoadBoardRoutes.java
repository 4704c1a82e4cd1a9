package com.lanlatix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.lanlatix.stubserver.Api.API;
import static com.lanlatix.stubserver.Api.data;
import static com.lanlatix.stubserver.Api.fail;
import static com.lanlatix.stubserver.Api.meStrict;
import static com.lanlatix.stubserver.Api.obj;
import static com.lanlatix.stubserver.Api.ok;
import static com.lanlatix.stubserver.Api.store;
import static com.lanlatix.stubserver.StubServer.on;
import static com.lanlatix.stubserver.Store.num;
import static com.lanlatix.stubserver.Store.str;

/**
 * Part of the stand-in for the app's backend API (see {@link StubServer}). The load board
 * (shipments open for bids, watching, quotes) and the LTL booking data.
 */
final class LoadBoardRoutes {
    private LoadBoardRoutes() {
    }

    static void register() {
        on("POST", API, "search/shipment/driver", LoadBoardRoutes::search);
        on("GET", API, "search/noauth/summary-handling-unit", r -> ok(ltl(summary("hu"))));
        on("GET", API, "search/noauth/summary-location-type", r -> ok(ltl(summary("lt"))));
        for (String[] c : new String[][]{{"handling-units", "handling_units"}, {"transport-types", "transport_types"},
                {"additional-services", "additional_services"}, {"location-services", "location_services"}}) {
            on("GET", API, "configuration/" + c[0], r -> {
                meStrict(r);
                return ok(ltl(board().getAsJsonArray(c[1]).deepCopy()));
            });
        }
        on("GET", API, "configuration/settings/driver/{country}", r -> {
            meStrict(r);
            return ok(ltl(board().getAsJsonArray("driver_settings").deepCopy()));
        });
        on("GET", API, "shipment/{id}/detail", r -> ok(ltl(detail(shipment(r.var("id")), meStrict(r)))));
        on("POST", API, "shipment/{id}/pin", r -> {
            meStrict(r).pinnedShipments.add(shipment(r.var("id")).get("id").getAsString());
            return ok();
        });
        on("DELETE", API, "shipment/{id}/unpin", r -> {
            meStrict(r).pinnedShipments.remove(shipment(r.var("id")).get("id").getAsString());
            return ok();
        });
        on("POST", API, "shipment/quote-detail", LoadBoardRoutes::quotes);
        on("POST", API, "shipment/quote", LoadBoardRoutes::createQuote);
        on("GET", API, "Shipment/{id}/notes/ftl-driver", r -> {
            meStrict(r);
            JsonArray notes = new JsonArray();
            JsonObject s = shipment(r.var("id"));
            if (s.has("shipmentNotes")) {
                for (JsonElement n : s.getAsJsonArray("shipmentNotes")) notes.add(obj("note", n.getAsString(), "section", 0));
            }
            return ok(notes);
        });
        on("GET", API, "Shipment/{id}/items/ftl-driver", r -> {
            meStrict(r);
            return ok(ltl(items(shipment(r.var("id")))));
        });
        on("GET", API, "Shipment/items/ftl-driver", r -> {
            meStrict(r);
            JsonObject out = new JsonObject();
            for (String id : r.qs("ids")) if (store().shipments.containsKey(id)) out.add(id, items(store().shipments.get(id)));
            return ok(out);
        });
        on("GET", API, "Upload/ftl-driver", r -> {
            meStrict(r);
            JsonObject out = new JsonObject();
            for (String id : r.qs("ids")) {
                JsonObject s = store().shipments.get(id);
                out.add(id, s != null && s.has("photos") ? s.get("photos").deepCopy() : new JsonArray());
            }
            return ok(out);
        });
        on("PUT", API, "Shipment/{id}/ftl-relation", r -> {
            meStrict(r);
            JsonObject s = shipment(r.var("id"));
            return ok(obj("id", str(s, "id"), "ftlId", str(s, "id"), "comboId", s.has("comboId") ? str(s, "comboId") : null));
        });
        on("GET", API, "ltl_bookings", r -> {
            BookingRoutes.own(String.valueOf(r.q("combo_booking_id")), Api.me(r));
            JsonElement customers = store().seed.getAsJsonObject("ltl_customers").get(r.q("combo_booking_id"));
            return ok(data(customers == null ? new JsonArray() : customers.deepCopy()));
        });
    }

    private static JsonObject board() {
        return store().seed.getAsJsonObject("load_board");
    }

    /** {"data": …, "isSuccess": true}, the envelope of the load-board services. */
    private static JsonObject ltl(JsonElement value) {
        return obj("data", value, "isSuccess", true);
    }

    static JsonObject shipment(String id) {
        JsonObject s = store().shipments.get(id);
        if (s == null) throw fail(404, "This load is no longer available");
        return s;
    }

    private static StubServer.Reply search(StubServer.Req r) {
        Store.Account a = meStrict(r);
        JsonObject body = r.jsonObject();
        JsonObject q = body.has("query") ? body.getAsJsonObject("query") : new JsonObject();
        boolean watching = "Watching".equalsIgnoreCase(str(q, "tabFilter"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : store().shipments.values()) {
            if (s.has("driverId")) continue; // won by a driver: no longer open for bids
            if (watching && !a.pinnedShipments.contains(str(s, "id"))) continue;
            if (q.has("maxWeight") && num(q, "maxWeight") > 0 && num(s, "totalWeight") > num(q, "maxWeight")) continue;
            if (!anyIn(q, "handlingUnitIdFilter", itemValues(s, "handlingUnitId"))) continue;
            if (!anyIn(q, "locationTypeIdFilter", addressValues(s, "locationTypeId"))) continue;
            if (!near(q, "pickupsFilter", List.of(s.getAsJsonObject("addresses").getAsJsonObject("pickup")))) continue;
            if (!near(q, "deliveriesFilter", destinations(s))) continue;
            Instant pickup = time(str(s, "pickupDate"));
            Instant from = time(str(q, "pickupStartDateFilter")), to = time(str(q, "pickupEndDateFilter"));
            if (from != null && pickup != null && pickup.isBefore(from)) continue;
            if (to != null && pickup != null && pickup.isAfter(to.plusSeconds(86399))) continue;
            found.add(s);
        }
        String sort = str(q, "sortFilter");
        Comparator<JsonObject> c;
        switch (sort) {
            case "Expired": c = Comparator.comparing(s -> str(s, "pickupDate")); break;
            case "Price": c = Comparator.comparingDouble((JsonObject s) -> num(s, "customerPrice")).reversed(); break;
            case "NumberOfQuotes": c = Comparator.comparingInt((JsonObject s) -> quoteList(s).size()).reversed(); break;
            default: c = Comparator.comparing((JsonObject s) -> str(s, "changedStatusDate")).reversed();
        }
        found.sort(num(q, "sortFilterOrder") == 1 ? c.reversed() : c);
        int page = Math.max(1, (int) num(body, "page"));
        int limit = Math.max(1, body.has("limit") ? (int) num(body, "limit") : 10);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) list.add(card(found.get(i), a));
        return ok(ltl(obj("total", found.size(), "page", page, "limit", limit, "data", list)));
    }

    private static JsonObject card(JsonObject s, Store.Account a) {
        JsonObject c = obj("id", str(s, "id"), "title", str(s, "title"), "completedDate", str(s, "completedDate"),
                "pickupDate", str(s, "pickupDate"), "totalDistance", num(s, "totalDistance"), "customerPrice", num(s, "customerPrice"),
                "lowestBid", (long) lowest(s), "customerCurrency", str(s, "customerCurrency"),
                "changedStatusDate", str(s, "changedStatusDate"), "totalQuotes", quoteList(s).size(),
                "totalDestination", destinations(s).size(), "itemSummary", (long) num(s, "itemSummary"),
                "totalWeight", num(s, "totalWeight"), "isPin", a.pinnedShipments.contains(str(s, "id")));
        c.add("attachments", s.has("photos") ? s.get("photos").deepCopy() : new JsonArray());
        c.add("items", items(s));
        c.add("addresses", addresses(s));
        return c;
    }

    private static JsonObject detail(JsonObject s, Store.Account a) {
        JsonObject d = Api.view(s);
        boolean quoted = false;
        for (JsonElement q : quoteList(s)) quoted |= str(q.getAsJsonObject(), "driverId").equals(String.valueOf(a.id()));
        d.add("addresses", addresses(s));
        d.addProperty("isPin", a.pinnedShipments.contains(str(s, "id")));
        d.addProperty("isQuoted", quoted);
        d.add("items", items(s));
        d.add("itemsDetail", obj("items", unitSummary(s), "totalWeight", num(s, "totalWeight"), "totalItems", items(s).size()));
        d.add("shipmentDetail", obj("id", str(s, "id"), "averagePrice", average(s), "customerCurrency", str(s, "customerCurrency"),
                "customerPrice", num(s, "customerPrice"), "lowestPrice", lowest(s), "totalQuotes", quoteList(s).size(),
                "totalDistance", num(s, "totalDistance"), "totalDuration", (long) num(s, "totalDuration"),
                "totalItems", items(s).size(), "totalTransitTime", (long) num(s, "totalDuration"),
                "pickupDate", str(s, "pickupDate"), "completedDate", str(s, "completedDate"),
                "changedStatusDate", str(s, "changedStatusDate"), "progressStatus", str(s, "statusValue"),
                "driverId", s.has("driverId") ? str(s, "driverId") : null, "paymentMethod", "bank_transfer"));
        d.add("quotes", quoteList(s).deepCopy());
        return d;
    }

    private static StubServer.Reply quotes(StubServer.Req r) {
        meStrict(r);
        JsonObject body = r.jsonObject();
        JsonObject s = shipment(str(body, "ShipmentId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement q : quoteList(s)) list.add(q.getAsJsonObject());
        Comparator<JsonObject> c = "Price".equals(str(body, "Sort"))
                ? Comparator.comparingDouble((JsonObject q) -> num(q, "price"))
                : Comparator.comparing((JsonObject q) -> str(q, "submittedDate")).reversed();
        list.sort("1".equals(str(body, "SortOrder")) ? c.reversed() : c);
        int page = Math.max(1, (int) num(body, "Page"));
        int limit = Math.max(1, body.has("Limit") ? (int) num(body, "Limit") : 20);
        JsonArray items = new JsonArray();
        double low = lowest(s);
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
            JsonObject q = list.get(i).deepCopy();
            q.addProperty("isLowestPrice", num(q, "price") == low);
            items.add(q);
        }
        JsonObject out = obj("items", items, "totalRecord", list.size(), "totalPage", (list.size() + limit - 1) / limit,
                "advanceItem", obj("approvedDate", str(s, "changedStatusDate"), "lowestPrice", low, "currency", str(s, "customerCurrency")));
        return ok(ltl(out));
    }

    private static StubServer.Reply createQuote(StubServer.Req r) {
        Store.Account a = meStrict(r);
        JsonObject body = r.jsonObject();
        JsonObject s = shipment(str(body, "ShipmentId"));
        double price = num(body, "Price");
        if (price <= 0) throw fail(422, "The bid price must be greater than zero");
        JsonArray transit = new JsonArray();
        if (body.has("TransitTimes")) {
            for (JsonElement t : body.getAsJsonArray("TransitTimes")) {
                JsonObject in = t.getAsJsonObject();
                if (time(str(in, "ProposedDate")) == null) throw fail(422, "Every stop needs a proposed date");
                transit.add(obj("shipmentAddressId", str(in, "ShipmentAddressId"), "proposedDate", str(in, "ProposedDate"),
                        "locationServices", in.has("LocationServices") ? in.get("LocationServices").deepCopy() : new JsonArray(),
                        "createdAt", Store.iso(Instant.now())));
            }
        }
        JsonArray services = new JsonArray();
        if (body.has("AdditionalServices")) {
            for (JsonElement e : body.getAsJsonArray("AdditionalServices")) {
                JsonObject in = e.getAsJsonObject();
                services.add(obj("itemId", str(in, "ItemId"), "serviceIds", in.has("ServiceIds") ? in.get("ServiceIds").deepCopy() : new JsonArray()));
            }
        }
        JsonArray quotes = quoteList(s);
        JsonObject old = Api.find(quotes, "driverId", String.valueOf(a.id()));
        if (old != null) quotes.remove(old);
        quotes.add(obj("id", "q" + store().nextId(), "shipmentId", str(s, "id"), "status", "submitted",
                "driverId", String.valueOf(a.id()), "name", str(a.profile, "name"), "price", price, "bidFee", 0, "bidWon", 0,
                "driver", obj("rating", num(a.profile, "rating"), "ratingCount", 0),
                "totalTransitTime", (long) num(s, "totalDuration"),
                "pickUpProposedDate", transit.size() > 0 ? str(transit.get(0).getAsJsonObject(), "proposedDate") : null,
                "submittedDate", Store.iso(Instant.now()), "additionalServices", services, "transitTimes", transit));
        s.addProperty("changedStatusDate", Store.iso(Instant.now()));
        return ok();
    }

    // ---------------------------------------------------------------- helpers

    private static JsonArray quoteList(JsonObject s) {
        return BookingRoutes.list(s, "quotes");
    }

    private static double lowest(JsonObject s) {
        double low = 0;
        for (JsonElement q : quoteList(s)) {
            double p = num(q.getAsJsonObject(), "price");
            if (low == 0 || p < low) low = p;
        }
        return low;
    }

    private static double average(JsonObject s) {
        JsonArray q = quoteList(s);
        double sum = 0;
        for (JsonElement e : q) sum += num(e.getAsJsonObject(), "price");
        return q.size() == 0 ? 0 : sum / q.size();
    }

    private static JsonArray items(JsonObject s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : BookingRoutes.list(s, "items")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.addProperty("shipmentId", str(s, "id"));
            JsonObject unit = Api.find(board().getAsJsonArray("handling_units"), "id", str(i, "handlingUnitId"));
            if (unit != null) i.add("handlingUnit", unit.deepCopy());
            out.add(i);
        }
        return out;
    }

    /** One row per handling unit: its id, its name and how many units of it the shipment holds. */
    private static JsonArray unitSummary(JsonObject s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items(s)) {
            JsonObject i = e.getAsJsonObject();
            JsonObject row = Api.find(out, "handlingUnitId", str(i, "handlingUnitId"));
            if (row == null) {
                JsonObject unit = i.has("handlingUnit") ? i.getAsJsonObject("handlingUnit") : new JsonObject();
                row = obj("handlingUnitId", str(i, "handlingUnitId"), "handlingUnitName", str(unit, "name"), "quantity", 0);
                out.add(row);
            }
            row.addProperty("quantity", (long) num(row, "quantity") + (long) num(i, "unitQuantity"));
        }
        return out;
    }

    /** The shipment's addresses, with its last destination named as such. */
    private static JsonObject addresses(JsonObject s) {
        JsonObject out = s.getAsJsonObject("addresses").deepCopy();
        List<JsonObject> destinations = destinations(s);
        if (!destinations.isEmpty()) out.add("lastDestination", destinations.get(destinations.size() - 1).deepCopy());
        return out;
    }

    private static List<JsonObject> destinations(JsonObject s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.getAsJsonObject("addresses").getAsJsonArray("destinations")) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<String> itemValues(JsonObject s, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : BookingRoutes.list(s, "items")) out.add(str(e.getAsJsonObject(), key));
        return out;
    }

    private static List<String> addressValues(JsonObject s, String key) {
        List<String> out = new ArrayList<>();
        out.add(str(s.getAsJsonObject("addresses").getAsJsonObject("pickup"), key));
        for (JsonObject d : destinations(s)) out.add(str(d, key));
        return out;
    }

    /** True when the filter list is absent or empty, or holds one of the values. */
    private static boolean anyIn(JsonObject q, String key, List<String> values) {
        if (!q.has(key) || !q.get(key).isJsonArray() || q.getAsJsonArray(key).size() == 0) return true;
        for (JsonElement e : q.getAsJsonArray(key)) if (values.contains(e.getAsString())) return true;
        return false;
    }

    /** True when no location filter is set, or one of the addresses lies within a filter's radius. */
    private static boolean near(JsonObject q, String key, List<JsonObject> addresses) {
        if (!q.has(key) || !q.get(key).isJsonArray() || q.getAsJsonArray(key).size() == 0) return true;
        for (JsonElement f : q.getAsJsonArray(key)) {
            JsonObject filter = f.getAsJsonObject();
            JsonObject at = filter.has("location") && filter.get("location").isJsonObject() ? filter.getAsJsonObject("location") : null;
            if (at == null) return true;
            double radiusKm = num(filter, "radius") * ("mi".equals(str(filter, "radiusUnit")) ? 1.609 : 1);
            for (JsonObject address : addresses) {
                JsonObject loc = address.getAsJsonObject("location");
                if (PlaceRoutes.km(coord(at, "latitude", "lat"), coord(at, "longitude", "lng"),
                        coord(loc, "latitude", "lat"), coord(loc, "longitude", "lng")) <= radiusKm) return true;
            }
        }
        return false;
    }

    private static double coord(JsonObject o, String key, String shortKey) {
        return o.has(key) ? num(o, key) : num(o, shortKey);
    }

    /** An ISO date-time or date, or null. */
    private static Instant time(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return Instant.parse(text);
        } catch (RuntimeException e) {
            try {
                return java.time.OffsetDateTime.parse(text).toInstant();
            } catch (RuntimeException e2) {
                try {
                    return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text).atStartOfDay().toInstant(ZoneOffset.UTC);
                } catch (RuntimeException e3) {
                    return null;
                }
            }
        }
    }

    /** Counts of open shipments per handling unit ("hu") or location type ("lt"). */
    private static JsonArray summary(String kind) {
        JsonArray out = new JsonArray();
        JsonArray source = board().getAsJsonArray(kind.equals("hu") ? "handling_units" : "location_types");
        for (JsonElement e : source) {
            JsonObject o = e.getAsJsonObject();
            String id = kind.equals("hu") ? str(o, "id") : str(o, "locationServiceId");
            int count = 0;
            for (JsonObject s : store().shipments.values()) {
                if ((kind.equals("hu") ? itemValues(s, "handlingUnitId") : addressValues(s, "locationTypeId")).contains(id)) count++;
            }
            JsonObject row = o.deepCopy();
            row.addProperty("totalShipment", count);
            out.add(row);
        }
        return out;
    }
}
