/*
 * Keeps wallet entries, notifications, chat channels and watch sets on each stub account object,
 * with no payment provider behind them: a top-up only records a pending transaction and never
 * changes the balance, because addTransaction adds to the amount only for approved entries.
 */
package com.lanlatix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.twilio.conversations.ConversationsService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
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
 * Part of the stand-in for the app's backend API (see {@link StubServer}). Wallet and top-ups, the
 * notification centre, chat and watch sets.
 */
final class ServiceRoutes {
    private static final int NOTIFICATION_PAGE = 10;
    private static final int TRANSACTION_PAGE = 10;

    private ServiceRoutes() {
    }

    static void register() {
        // Wallet.
        on("GET", API, "credit_accounts/credit_amounts", r -> {
            Store.Account a = wallet(r);
            JsonObject out = data(Api.array(List.of(creditView(a))));
            for (String k : new String[]{"maintaining_hold", "minimum_top_up", "recommended_top_up"}) out.add(k, a.credit.get(k));
            return ok(out);
        });
        on("GET", API, "credit_accounts/credit_amounts/{id}/balance_summary", r -> {
            Store.Account a = credit(r);
            JsonObject s = a.credit.getAsJsonObject("balance_summary").deepCopy();
            s.addProperty("current_balance", num(a.credit, "amount"));
            s.addProperty("minimum_balance", num(a.credit, "maintaining_hold"));
            double pending = 0;
            for (JsonElement t : a.transactions) {
                if (str(t.getAsJsonObject(), "status").equals("pending")) pending += num(t.getAsJsonObject(), "amount");
            }
            s.addProperty("pending_balance", pending);
            return ok(data(s));
        });
        on("POST", API, "credit_accounts/credit_amounts/{id}/transactions", ServiceRoutes::topUp);
        on("GET", API, "credit_accounts/transactions", ServiceRoutes::transactions);
        on("GET", API, "credit_accounts/credit_amounts/pending_payments", r -> {
            Store.Account a = wallet(r);
            JsonArray list = new JsonArray();
            for (JsonObject b : BookingRoutes.mine(a)) {
                if (str(b, "status").equals("delivery_completed") && !Store.bool(b, "settled")) {
                    list.add(obj("id", str(b, "id"), "completed_at", num(b, "completed_at"), "driver_earning_net", num(b, "driver_earning_net")));
                }
            }
            JsonObject out = data(list);
            out.add("pagination", obj("previous_page", "", "total_count", list.size(), "next_page", "", "per_page", list.size()));
            return ok(out);
        });

        // Notification centre.
        on("GET", "notification", "notifications/categories", r -> {
            Api.meStrict(r);
            return ok(store().seed.getAsJsonArray("notification_categories").deepCopy());
        });
        on("GET", "notification", "notifications/settings", r -> {
            Store.Account a = Api.meStrict(r);
            int unread = 0;
            for (JsonElement m : a.notifications) if (!Store.bool(m.getAsJsonObject(), "isRead")) unread++;
            return ok(obj("readTimestamp", a.notificationsReadAt, "unreadNumber", unread));
        });
        on("GET", "notification", "notifications", ServiceRoutes::messages);
        on("PUT", "notification", "notifications/mark_as_read", r -> {
            Store.Account a = Api.meStrict(r);
            JsonObject body = r.jsonObject();
            List<String> ids = new ArrayList<>();
            if (body.has("ids")) {
                for (JsonElement id : body.getAsJsonArray("ids")) ids.add(id.getAsString().replace("\"", ""));
            }
            String category = body.has("categoryKey") ? body.get("categoryKey").getAsString() : null;
            for (JsonElement e : a.notifications) {
                JsonObject m = e.getAsJsonObject();
                boolean match = ids.isEmpty() ? category == null || category.equals("all") || category.equals(str(m, "categoryKey"))
                        : ids.contains(str(m, "id"));
                if (match) m.addProperty("isRead", true);
            }
            a.notificationsReadAt = System.currentTimeMillis();
            return ok(obj("success", true));
        });
        on("POST", "notification", "notifications/inapp", r -> addMessages(r, "system"));
        on("POST", "notification", "notifications/moengage", r -> addMessages(r, "promotion"));

        // Chat.
        on("GET", API, "chat/drivers/token", r -> {
            Store.Account a = me(r);
            String identity = "driver_" + a.id();
            return ok(object(obj("token", chatToken(store().issueToken(a, "chat"), identity), "identity", identity)));
        });
        on("POST", API, "chat/create_channel", r -> {
            Store.Account a = me(r);
            JsonObject b = BookingRoutes.own(String.valueOf(r.field("booking_id")), a);
            // The unique name the app looks the conversation up by (unique_name_chat_channel).
            String uniqueName = "booking_" + str(b, "id") + "_driver_" + a.id();
            // Its title is what the app reads a chat push by: "<customer>-<booking id>".
            JsonObject customer = b.has("customer") && b.get("customer").isJsonObject() ? b.getAsJsonObject("customer") : new JsonObject();
            try {
                ConversationsService.createConversation(uniqueName, str(customer, "name") + "-" + str(b, "id"));
            } catch (IllegalStateException alreadyThere) {
                // Created before: the app may look it up again.
            }
            b.addProperty("chat_channel", uniqueName);
            return ok(object(obj("channel", uniqueName)));
        });

        // Watch sets.
        on("GET", API, "watch_sets", r -> {
            Store.Account a = me(r);
            // The new-request settings come first, then the go-home set, then the driver's own sets.
            JsonArray list = new JsonArray();
            for (String type : new String[]{"new_request", "home", null}) {
                for (JsonElement w : watchSets(a)) {
                    String t = str(w.getAsJsonObject(), "watch_set_type");
                    boolean first = "new_request".equals(t) || "home".equals(t);
                    if (type == null ? !first : type.equals(t)) list.add(watchSetView(w.getAsJsonObject()));
                }
            }
            return ok(data(list));
        });
        on("GET", API, "watch_sets/recheck_watch_set_status", r -> {
            Store.Account a = me(r);
            long next = 0;
            for (JsonElement w : watchSets(a)) {
                for (String k : new String[]{"auto_to_turn_off_go_home_timeout_at", "auto_turn_on_go_home_at", "auto_turn_on_leave_home_at"}) {
                    long t = (long) num(w.getAsJsonObject(), k);
                    if (t > Store.nowSeconds() && (next == 0 || t < next)) next = t;
                }
            }
            return ok(obj("schedule_to_recheck", next == 0 ? 0 : next - Store.nowSeconds(), "re_check_watch_set_at", next));
        });
        on("POST", API, "watch_sets", r -> {
            Store.Account a = me(r);
            JsonObject w = new JsonObject();
            w.addProperty("id", store().nextId());
            applyWatchSet(w, r.jsonObject());
            // A driver creates only normal sets; the new-request and go-home ones come with the account.
            if (!w.has("watch_set_type")) w.addProperty("watch_set_type", "normal");
            watchSets(a).add(w);
            return ok(object(watchSetView(w)));
        });
        on("PUT", API, "watch_sets/{id}", r -> {
            JsonObject w = watchSet(me(r), r.var("id"));
            applyWatchSet(w, r.jsonObject());
            return ok(object(watchSetView(w)));
        });
        on("DELETE", API, "watch_sets/{id}", r -> {
            Store.Account a = me(r);
            watchSets(a).remove(watchSet(a, r.var("id")));
            return ok(obj("success", true));
        });
    }

    // ---------------------------------------------------------------- wallet

    /** The caller, checked against the account id the wallet query names. */
    private static Store.Account wallet(StubServer.Req r) {
        Store.Account a = me(r);
        if (r.q("id") != null && !r.q("id").equals(String.valueOf(a.id()))) throw fail(403, "Not your wallet");
        return a;
    }

    /** The caller, checked against the credit amount id in the path. */
    private static Store.Account credit(StubServer.Req r) {
        Store.Account a = me(r);
        if (!str(a.credit, "id").equals(r.var("id"))) throw fail(404, "Credit amount not found");
        return a;
    }

    private static JsonObject creditView(Store.Account a) {
        JsonObject c = Api.view(a.credit);
        c.remove("balance_summary");
        return c;
    }

    static void addTransaction(Store.Account a, double amount, String reason, String type, String status) {
        JsonObject t = obj("id", store().nextId(), "reason", reason, "amount", amount, "status", status,
                "amount_type", type, "whodunnit", "system", "created_at", Store.nowSeconds());
        if (status.equals("approved")) a.credit.addProperty("amount", num(a.credit, "amount") + amount);
        t.addProperty("balance", num(a.credit, "amount"));
        a.transactions.add(t);
    }

    private static StubServer.Reply topUp(StubServer.Req r) {
        Store.Account a = credit(r);
        String amountText = r.field("credit_transactions_attributes[amount]");
        double amount;
        try {
            amount = Double.parseDouble(String.valueOf(amountText).replace(",", ""));
        } catch (NumberFormatException e) {
            throw fail(422, "Please enter a valid amount");
        }
        if (amount < num(a.credit, "minimum_top_up")) {
            throw fail(422, "The minimum top-up is " + (long) num(a.credit, "minimum_top_up"));
        }
        if (r.files.isEmpty()) throw fail(422, "Please attach the transfer slip");
        addTransaction(a, amount, "Top-up request", "deposit", "pending");
        JsonObject t = a.transactions.get(a.transactions.size() - 1).getAsJsonObject();
        t.addProperty("reason_type", String.valueOf(r.field("credit_transactions_attributes[reason_type]")));
        t.add("attached_slip", Api.keepFiles(r, "slip-" + a.id()));
        return ok(object(t.deepCopy()));
    }

    private static StubServer.Reply transactions(StubServer.Req r) {
        Store.Account a = wallet(r);
        String type = r.q("search[amount_type]");
        // The account asked for: the security bond's entries carry its credit_amount_type, the
        // ordinary credit's none.
        String account = r.q("credit_amount_type") == null ? "" : r.q("credit_amount_type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : a.transactions) {
            JsonObject t = e.getAsJsonObject();
            if (account.equals(str(t, "credit_amount_type")) && (type == null || type.equals(str(t, "amount_type")))) found.add(t);
        }
        found.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "created_at")).reversed());
        int page = Math.max(1, BookingRoutes.parseInt(r.q("page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * TRANSACTION_PAGE; i < Math.min(found.size(), page * TRANSACTION_PAGE); i++) list.add(found.get(i).deepCopy());
        // The app appends next_page to the path as it is, so it is the whole query of the next page.
        String next = "";
        if (page * TRANSACTION_PAGE < found.size()) {
            StringBuilder q = new StringBuilder();
            for (Map.Entry<String, List<String>> e : r.query.entrySet()) {
                if (e.getKey().equals("page")) continue;
                for (String v : e.getValue()) q.append(q.length() == 0 ? "?" : "&").append(e.getKey()).append('=').append(v);
            }
            next = q.append(q.length() == 0 ? "?" : "&").append("page=").append(page + 1).toString();
        }
        JsonObject out = data(list);
        out.add("pagination", obj("previous_page", "", "total_count", found.size(), "next_page", next, "per_page", TRANSACTION_PAGE));
        JsonObject amount = creditView(a);
        boolean allApproved = true;
        for (JsonElement e : a.transactions) allApproved &= !str(e.getAsJsonObject(), "status").equals("pending");
        amount.addProperty("isAll_approved", allApproved);
        amount.addProperty("remainning_amount_to_pay",
                Math.max(0, num(a.credit, "security_bond_limit_amount") - num(a.credit, "security_bond_balance")));
        out.add("credit_amount", amount);
        return ok(out);
    }

    // ---------------------------------------------------------------- notifications

    private static StubServer.Reply messages(StubServer.Req r) {
        Store.Account a = Api.meStrict(r);
        String category = r.q("categoryKey");
        long before = 0;
        try {
            if (r.q("createdAt") != null && !r.q("createdAt").equals("null")) before = Long.parseLong(r.q("createdAt"));
        } catch (NumberFormatException ignored) {
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : a.notifications) {
            JsonObject m = e.getAsJsonObject();
            boolean inCategory = category == null || category.equals("all") || category.equals(str(m, "categoryKey"));
            if (inCategory && (before == 0 || num(m, "createdAt") < before)) found.add(m);
        }
        found.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "createdAt")).reversed());
        JsonArray page = new JsonArray();
        for (int i = 0; i < Math.min(NOTIFICATION_PAGE, found.size()); i++) page.add(found.get(i).deepCopy());
        return ok(page);
    }

    private static StubServer.Reply addMessages(StubServer.Req r, String defaultCategory) {
        Store.Account a = Api.meStrict(r);
        if (r.json == null || !r.json.isJsonArray()) throw fail(400, "Expected a JSON array");
        int added = 0;
        for (JsonElement e : r.json.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            String id = in.has("id") && !in.get("id").isJsonNull() ? in.get("id").getAsString() : "n" + store().nextId();
            if (Api.find(a.notifications, "id", id) != null) continue;
            JsonObject m = in.deepCopy();
            m.addProperty("id", id);
            if (!m.has("categoryKey") || m.get("categoryKey").isJsonNull()) m.addProperty("categoryKey", defaultCategory);
            if (!m.has("createdAt") || m.get("createdAt").isJsonNull()) m.addProperty("createdAt", System.currentTimeMillis());
            if (!m.has("isRead")) m.addProperty("isRead", false);
            a.notifications.add(m);
            added++;
        }
        return ok(obj("success", true, "added", added));
    }

    // ---------------------------------------------------------------- watch sets

    private static JsonArray watchSets(Store.Account a) {
        if (a.watchSets.size() == 0 && !a.extras.has("watch_sets_seeded")) {
            a.extras.addProperty("watch_sets_seeded", true);
            for (JsonElement w : store().seed.getAsJsonArray("watch_sets")) {
                if (w.getAsJsonObject().get("driver_id").getAsInt() == a.id()) a.watchSets.add(w.deepCopy());
            }
        }
        return a.watchSets;
    }

    private static JsonObject watchSet(Store.Account a, String id) {
        JsonObject w = Api.find(watchSets(a), "id", id);
        if (w == null) throw fail(404, "Watch set not found");
        return w;
    }

    /** Copies the fields of the request; empty strings (cleared coordinates) remove the field. */
    private static void applyWatchSet(JsonObject w, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().equals("id")) continue;
            JsonElement v = e.getValue();
            if (v.isJsonNull() || (v.isJsonPrimitive() && v.getAsString().isEmpty())) w.remove(e.getKey());
            else w.add(e.getKey(), v.deepCopy());
        }
        w.addProperty("updated_at", Store.nowSeconds());
    }

    private static JsonObject watchSetView(JsonObject w) {
        JsonObject v = Api.view(w);
        v.remove("driver_id");
        List<Integer> chosen = new ArrayList<>();
        if (w.has("time_types") && w.get("time_types").isJsonArray()) {
            for (JsonElement t : w.getAsJsonArray("time_types")) chosen.add(t.getAsInt());
        }
        JsonArray available = new JsonArray();
        for (JsonElement t : store().seed.getAsJsonArray("watch_set_time_types")) {
            JsonObject tt = t.getAsJsonObject().deepCopy();
            tt.addProperty("selected", chosen.contains(tt.get("value").getAsInt()));
            available.add(tt);
        }
        v.add("available_time_types", available);
        return v;
    }

    /** The chat service's access token: a JWT naming the user in grants.identity, valid for an hour. */
    private static String chatToken(String secret, String identity) {
        // Unlike a Twilio access token, which is signed with HS256 and names the issuing key and
        // account, this token declares alg none, carries only jti, identity, iat and exp, and
        // places the secret itself where the signature goes.
        long now = System.currentTimeMillis() / 1000;
        String payload = "{\"jti\":\"" + secret + "\",\"grants\":{\"identity\":\"" + identity + "\"},\"iat\":" + now
                + ",\"exp\":" + (now + 3600) + "}";
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        return enc.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + secret;
    }
}
