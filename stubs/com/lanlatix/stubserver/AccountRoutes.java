package com.lanlatix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static com.lanlatix.stubserver.Api.API;
import static com.lanlatix.stubserver.Api.MAP;
import static com.lanlatix.stubserver.Api.data;
import static com.lanlatix.stubserver.Api.fail;
import static com.lanlatix.stubserver.Api.me;
import static com.lanlatix.stubserver.Api.obj;
import static com.lanlatix.stubserver.Api.object;
import static com.lanlatix.stubserver.Api.ok;
import static com.lanlatix.stubserver.Api.store;
import static com.lanlatix.stubserver.StubServer.on;
import static com.lanlatix.stubserver.Store.str;

/**
 * Part of the stand-in for the app's backend API (see {@link StubServer}). Accounts and tokens:
 * sign-in, drivers/me, SMS, passwords, onboarding, settings and area data.
 */
final class AccountRoutes {
    /** Profile keys a PUT drivers/me may change directly. */
    private static final String[] EDITABLE = {"is_available", "language", "last_known_position_lat",
            "last_known_position_lng", "last_known_position_bearing", "accept_immediate", "accept_schedule",
            "accept_full_day", "accept_long_haul", "name", "email", "bank_name", "bank_account_number"};
    private static final long PASSWORD_RESET_WAIT_SECONDS = 60;

    private AccountRoutes() {
    }

    static void register() {
        on("POST", API, "drivers/sign_in", AccountRoutes::signIn);
        on("POST", API, "drivers/auto_sign_in", AccountRoutes::autoSignIn);
        on("GET", API, "drivers/me", r -> ok(driverResult(me(r), r.qs("only[]"), null)));
        on("PUT", API, "drivers/me", AccountRoutes::updateMe);
        on("PUT", API, "drivers/me/recipient_notify", r -> {
            store().record("recipient_notify", fieldsOf(r, me(r)));
            return ok();
        });
        on("POST", API, "drivers/password", AccountRoutes::forgotPassword);
        on("POST", API, "drivers/verify_sms_token", AccountRoutes::verifySms);
        on("POST", API, "drivers/resend_sms_token", r -> {
            Store.Account a = me(r);
            a.smsCode = store().randomDigits(4);
            store().send(a, a.smsCode, "Your verification code is " + a.smsCode);
            return ok();
        });
        on("DELETE", API, "drivers/sign_out", r -> {
            Store.Account a = me(r);
            a.profile.addProperty("is_available", false);
            store().revokeTokens(a.id());
            return ok();
        });
        on("GET", API, "drivers/me/get_firebase_token", r -> ok(obj("firebase_token", store().issueToken(me(r), "firebase"))));
        // A driver's quick-start checklist statuses, kept in its extras (an empty object if none).
        on("GET", API, "drivers/me/quick_start_checklist", r -> ok(me(r).extras.has("quick_start_checklist")
                ? me(r).extras.get("quick_start_checklist").deepCopy() : obj()));
        on("GET", API, "drivers/me/missed_booking_count", r -> ok(obj("missed_booking_count", BookingRoutes.missedCount(me(r)))));
        on("PUT", API, "drivers/competitor", AccountRoutes::competitor);
        on("GET", API, "competitors", r -> {
            JsonObject out = data(store().seed.getAsJsonArray("competitors").deepCopy());
            out.add("additional_info", bannedAppsInfo(me(r)));
            return ok(out);
        });
        on("GET", API, "driver_onboardings/competitors/package_names", r -> {
            JsonArray names = new JsonArray();
            for (JsonElement c : store().seed.getAsJsonArray("competitors")) names.add(str(c.getAsJsonObject(), "package_name"));
            return ok(obj("package_names", names, "additional_info", bannedAppsInfo(me(r))));
        });
        on("POST", API, "devices", r -> {
            store().record("device", fieldsOf(r, me(r)));
            return ok();
        });
        on("GET", API, "freshchat/hotline_info", r -> {
            JsonObject info = store().seed.getAsJsonObject("freshchat").deepCopy();
            Store.Account a = me(r);
            info.addProperty("restore_id", str(a.extras, "freshchat_restore_id"));
            info.getAsJsonObject("custom_properties").addProperty("driver_id", a.id());
            return ok(info);
        });
        on("PUT", API, "freshchat/driver", r -> {
            me(r).extras.addProperty("freshchat_restore_id", String.valueOf(r.field("restore_id")));
            return ok();
        });
        on("GET", API, "drivers/delete_reasons", r -> ok(data(store().seed.getAsJsonArray("delete_reasons").deepCopy())));
        on("POST", API, "drivers/delete_reasons/submit", r -> {
            Store.Account a = me(r);
            JsonObject request = fieldsOf(r, a);
            a.profile.addProperty("deletion_requested_at", Store.nowSeconds());
            store().record("account_deletion", request);
            return ok(obj("success", true));
        });

        // Settings and area data.
        on("GET", API, "settings/drivers", r -> {
            JsonObject s = store().seed.getAsJsonObject("settings").deepCopy();
            String country = countryOf(r);
            if (!country.isEmpty()) s.addProperty("current_country_code", country);
            return ok(s);
        });
        on("GET", API, "drivers/settings", r -> ok(store().seed.getAsJsonObject("section_settings").deepCopy()));
        on("GET", API, "service_areas/report_issue_link", r -> ok(obj("driver_report_issue_url", store().seed.get("report_issue_link"))));
        on("GET", API, "service_areas", AccountRoutes::serviceAreas);
        on("GET", API, "service_areas/{id}/action_reasons", r -> {
            area(r.var("id"));
            JsonElement reasons = store().seed.getAsJsonObject("action_reasons").get(String.valueOf(r.q("scope")));
            return ok(data(reasons == null ? new JsonArray() : reasons.deepCopy()));
        });
        on("GET", API, "service_areas/{id}/shipping_couriers", r -> {
            area(r.var("id"));
            return ok(data(store().seed.getAsJsonArray("shipping_couriers").deepCopy()));
        });
        on("GET", API, "service_areas/{id}/driver_onboarding_attributes", r -> {
            area(r.var("id"));
            return ok(object(obj("vehicle_attribute_college", new JsonArray(), "vehicle_type_id", r.q("vehicle_type_id"))));
        });
        on("GET", API, "service_areas/dynamic_texts", r -> {
            JsonObject texts = store().seed.getAsJsonObject("dynamic_texts");
            JsonObject out = new JsonObject();
            for (String code : r.qs("text_codes[]")) {
                JsonElement t = texts.get(code);
                out.add(code, t == null ? new JsonObject() : t.deepCopy());
            }
            return ok(out);
        });
        on("GET", API, "popups/area", r -> ok(object(popup(r.q("area_id"), r.q("popup_type")))));
        on("GET", API, "popups/driver_popup", r -> {
            me(r);
            return ok(object(popup(null, r.q("popup_type"))));
        });
        on("GET", API, "vehicle_types", r -> {
            String area = r.q("service_area_id") != null ? r.q("service_area_id") : r.q("area_id");
            JsonArray list = new JsonArray();
            for (JsonElement e : store().seed.getAsJsonArray("vehicle_types")) {
                if (area == null || area.equals(str(e.getAsJsonObject(), "area_id"))) list.add(e.deepCopy());
            }
            return ok(data(list));
        });
        on("GET", API, "vehicle_types/{id}", r -> {
            JsonObject vt = Api.find(store().seed.getAsJsonArray("vehicle_types"), "id", r.var("id"));
            if (vt == null) throw fail(404, "Vehicle type not found");
            return ok(object(vt.deepCopy()));
        });

        // Tokens: the cargo ("places") token, the onboarding tokens and the short links.
        on("POST", "auth", "convert_token", r -> {
            Store.Token t = store().token(r.field("token"));
            if (t == null || !t.kind.equals("access")) throw fail(401, "Invalid token");
            return ok(obj("access_token", store().issueToken(store().account(t.driverId), "places")));
        });
        on("POST", "new_auth", "driver_onboardings/sign_in", AccountRoutes::onboardingSignIn);
        on("POST", "new_auth", "driver_onboardings/valid_token", r ->
                ok(obj("success", store().token(r.field("access_token")) != null)));
        on("POST", "new_auth", "authentications/token", r -> {
            Store.Token t = store().token(r.field("refresh_token"));
            if (t == null || !t.kind.equals("refresh")) throw fail(401, "Invalid refresh token");
            store().tokens.remove(r.field("refresh_token"));
            Store.Account a = store().account(t.driverId);
            return ok(obj("access_token", store().issueToken(a, "onboarding"), "refresh_token", store().issueToken(a, "refresh")));
        });
        on("GET", "onboarding", "check-list/{id}", r -> {
            // A signed-in driver's id gives the quick-start items kept in its extras; else an applicant's.
            Store.Account a = r.var("id").matches("\\d+") ? store().account(Integer.parseInt(r.var("id"))) : null;
            return ok(a != null && a.extras.has("quick_start_items") ? a.extras.get("quick_start_items").deepCopy()
                    : applicantById(r.var("id")).getAsJsonArray("checklist").deepCopy());
        });
        on("PATCH", "onboarding", "{id}/devices/update", r -> {
            JsonObject body = r.jsonObject().deepCopy();
            body.addProperty("aggregate_id", str(applicantById(r.var("id")), "aggregate_id"));
            store().record("onboarding_device", body);
            return ok(obj("success", true));
        });
        on("GET", MAP + ",map_v2,main", "shorten_urls", r -> {
            if (r.q("token") == null && r.header("Authorization") != null) {
                Store.Token t = store().token(r.header("Authorization"));
                if (t == null) throw fail(401, "Invalid token");
                JsonObject applicant = store().applicants.get(str(store().account(t.driverId).profile, "phone"));
                return ok(obj("url", applicant == null ? "" : str(applicant, "onboarding_url")));
            }
            JsonElement url = store().seed.getAsJsonObject("shorten_urls").get(String.valueOf(r.q("token")));
            if (url == null) throw fail(404, "Short link not found");
            return ok(obj("url", url));
        });
    }

    /** {"object": profile, "access_token": token}; "only" keeps just the listed profile fields. */
    static JsonObject driverResult(Store.Account a, List<String> only, String accessToken) {
        JsonObject profile = Api.view(a.profile);
        if (only != null && !only.isEmpty()) {
            JsonObject slim = new JsonObject();
            for (String k : only) if (profile.has(k)) slim.add(k, profile.get(k));
            profile = slim;
        }
        JsonObject result = object(profile);
        if (accessToken != null) result.addProperty("access_token", accessToken);
        return result;
    }

    private static StubServer.Reply signIn(StubServer.Req r) {
        Store.Account a = store().findByPhone(r.field("country_code"), r.field("phone"));
        if (a == null || !a.password.equals(r.field("password"))) {
            throw fail(422, "Phone number or password is incorrect");
        }
        String status = str(a.profile, "approve_status");
        if (status.equals("inactive") || status.equals("red_card")) {
            JsonObject body = driverResult(a, null, null);
            body.addProperty("error", "Your account is suspended");
            return StubServer.Reply.status(422, body);
        }
        String token = store().issueToken(a, "access");
        if (Store.num(a.profile, "sms_confirmed_at") <= 0) {
            store().send(a, a.smsCode, "Your verification code is " + a.smsCode);
        }
        return ok(driverResult(a, null, token));
    }

    private static StubServer.Reply updateMe(StubServer.Req r) {
        Store.Account a = me(r);
        String newPassword = r.field("password");
        if (newPassword != null) {
            String current = r.field("current_password");
            if (current != null && !current.equals(a.password)) throw fail(422, "Current password is incorrect");
            if (newPassword.length() < 6) throw fail(422, "Password must have at least 6 characters");
            a.password = newPassword;
            a.profile.addProperty("must_update_password", false);
        }
        String phone = r.field("phone");
        if (phone != null && !Store.normalizePhone(phone).equals(Store.normalizePhone(str(a.profile, "phone")))) {
            String country = r.field("country_code") != null ? r.field("country_code") : str(a.profile, "country_code");
            Store.Account other = store().findByPhone(country, phone);
            if (other != null && other != a) throw fail(422, "This phone number is already in use");
            a.profile.addProperty("phone", Store.normalizePhone(phone));
            a.profile.addProperty("country_code", country.toLowerCase());
            a.profile.addProperty("sms_confirmed_at", 0);
            a.smsCode = store().randomDigits(4);
            store().send(a, a.smsCode, "Your verification code is " + a.smsCode);
        }
        for (String key : EDITABLE) {
            String v = r.field(key);
            if (v != null) a.profile.add(key, Store.typed(v));
        }
        // The hold the driver keeps in the wallet, which the wallet's credit amount reads back.
        if (r.field("maintaining_hold_amount") != null) a.credit.add("maintaining_hold", Store.typed(r.field("maintaining_hold_amount")));
        for (StubServer.Part p : r.files) {
            if (p.name.startsWith("digital_signature")) {
                JsonArray kept = Api.keepFiles(r, "signature-" + a.id());
                a.profile.addProperty("digital_signature_image_url", str(kept.get(kept.size() - 1).getAsJsonObject(), "url"));
                break;
            }
        }
        a.profile.addProperty("updated_at", Store.nowSeconds());
        return ok(driverResult(a, null, null));
    }

    private static StubServer.Reply forgotPassword(StubServer.Req r) {
        Store.Account a = store().findByPhone(r.field("country_code"), r.field("phone"));
        if (a == null) throw fail(422, "This phone number is not registered");
        long wait = a.lastPasswordResetAt + PASSWORD_RESET_WAIT_SECONDS - Store.nowSeconds();
        if (wait > 0) throw fail(422, "Please wait " + wait + " seconds before requesting a new password");
        a.lastPasswordResetAt = Store.nowSeconds();
        a.password = store().randomDigits(6);
        a.profile.addProperty("must_update_password", true);
        store().send(a, a.password, "Your new password is " + a.password);
        return ok();
    }

    private static StubServer.Reply verifySms(StubServer.Req r) {
        Store.Account a = me(r);
        if (!String.valueOf(r.field("sms_token")).equals(a.smsCode)) throw fail(422, "The verification code is incorrect");
        a.profile.addProperty("sms_confirmed_at", Store.nowSeconds());
        return ok();
    }

    private static StubServer.Reply competitor(StubServer.Req r) {
        Store.Account a = me(r);
        boolean suspended = Boolean.parseBoolean(r.q("is_suspended") != null ? r.q("is_suspended") : r.field("is_suspended"));
        if (suspended) {
            a.extras.addProperty("status_before_competitor", str(a.profile, "approve_status"));
            a.profile.addProperty("approve_status", "suspend_competitor_app");
            a.profile.add("banned_app_ids", Api.array(r.fieldList("banned_app_ids[]").stream().map(Store::typed)::iterator));
        } else if (str(a.profile, "approve_status").equals("suspend_competitor_app")) {
            String before = str(a.extras, "status_before_competitor");
            a.profile.addProperty("approve_status", before.isEmpty() ? "approved" : before);
            a.profile.remove("banned_app_ids");
        }
        return ok(driverResult(a, null, null));
    }

    /** Whether the driver was suspended for banned apps that PUT drivers/competitor stored. */
    private static JsonObject bannedAppsInfo(Store.Account a) {
        JsonElement banned = a.profile.get("banned_app_ids");
        return obj("driver_existed_banned_apps", banned != null && banned.isJsonArray() && banned.getAsJsonArray().size() > 0);
    }

    private static StubServer.Reply serviceAreas(StubServer.Req r) {
        String onboarding = r.q("driver_onboarding_enabled");
        JsonArray all = new JsonArray();
        JsonObject out = new JsonObject();
        for (JsonElement e : store().seed.getAsJsonArray("service_areas")) {
            JsonObject area = e.getAsJsonObject();
            if (onboarding != null && Boolean.parseBoolean(onboarding) && !Store.bool(area, "driver_onboarding_enabled")) continue;
            all.add(area.deepCopy());
            String key = str(area, "country_code").toUpperCase();
            if (!out.has(key)) out.add(key, new JsonArray());
            out.getAsJsonArray(key).add(area.deepCopy());
        }
        // Listed both as "data" and under each upper-case country code, the two shapes the app reads.
        out.add("data", all);
        return ok(out);
    }

    private static JsonObject area(String id) {
        JsonObject area = Api.find(store().seed.getAsJsonArray("service_areas"), "id", id);
        if (area == null) throw fail(404, "Service area not found");
        return area;
    }

    private static JsonElement popup(String areaId, String type) {
        for (JsonElement e : store().seed.getAsJsonArray("popups")) {
            JsonObject p = e.getAsJsonObject();
            boolean areaMatches = areaId == null ? !p.has("area_id") : areaId.equals(str(p, "area_id"));
            if (areaMatches && str(p, "popup_type").equals(type)) return Api.view(p);
        }
        return com.google.gson.JsonNull.INSTANCE;
    }

    private static StubServer.Reply onboardingSignIn(StubServer.Req r) {
        JsonObject applicant = store().applicants.get(Store.normalizePhone(r.field("login")));
        if (applicant == null || !str(applicant, "approval_code").equalsIgnoreCase(String.valueOf(r.field("approval_code")))) {
            throw fail(422, "The approval code is not valid");
        }
        String country = r.header("country-code");
        if (country != null && !country.equalsIgnoreCase(str(applicant, "country_code"))) {
            throw fail(422, "The approval code is not valid in this country");
        }
        Store.Account a = applicantAccount(applicant);
        return ok(obj("access_token", store().issueToken(a, "onboarding"), "refresh_token", store().issueToken(a, "refresh")));
    }

    /** Sign-in with the approval code an applicant got from onboarding, in the applicant's country. */
    private static StubServer.Reply autoSignIn(StubServer.Req r) {
        String code = String.valueOf(r.field("approval_code"));
        for (JsonObject applicant : store().applicants.values()) {
            if (str(applicant, "approval_code").equalsIgnoreCase(code)
                    && str(applicant, "country_code").equalsIgnoreCase(String.valueOf(r.field("country_code")))) {
                Store.Account a = applicantAccount(applicant);
                return ok(driverResult(a, null, store().issueToken(a, "access")));
            }
        }
        throw fail(422, "The approval code is not valid");
    }

    /** An applicant signs in with an account of its own, created on first use. */
    private static Store.Account applicantAccount(JsonObject applicant) {
        Store.Account a = store().findByPhone(str(applicant, "country_code"), str(applicant, "login"));
        if (a != null) return a;
        JsonObject profile = obj("id", store().accounts.size() + 100, "phone", str(applicant, "login"),
                "country_code", str(applicant, "country_code"), "approve_status", "pending_approval",
                "driver_onboarding_info", obj("phone", str(applicant, "login"), "training_code", str(applicant, "approval_code"),
                        "aggregate_id", str(applicant, "aggregate_id")));
        a = new Store.Account(profile);
        a.password = "";
        a.smsCode = "";
        a.credit = store().seed.getAsJsonObject("credit").deepCopy();
        a.credit.addProperty("amount", 0);
        store().accounts.add(a);
        return a;
    }

    private static JsonObject applicantById(String aggregateId) {
        for (JsonObject a : store().applicants.values()) if (str(a, "aggregate_id").equals(aggregateId)) return a;
        throw fail(404, "Applicant not found");
    }

    /** The country of the caller: its account if it sent a token, else the country header. */
    private static String countryOf(StubServer.Req r) {
        try {
            return str(me(r).profile, "country_code");
        } catch (StubServer.HttpError e) {
            String h = r.header("countryCode") != null ? r.header("countryCode") : r.header("country-code");
            return h == null ? "" : h;
        }
    }

    /** All body fields of a request as JSON, tagged with the caller's id. */
    static JsonObject fieldsOf(StubServer.Req r, Store.Account a) {
        JsonObject o = r.jsonObject().deepCopy();
        for (Map.Entry<String, List<String>> e : r.fields.entrySet()) {
            o.add(e.getKey(), e.getValue().size() == 1 ? Store.typed(e.getValue().get(0))
                    : Api.array(e.getValue().stream().map(Store::typed)::iterator));
        }
        if (!r.files.isEmpty()) o.add("files", Api.keepFiles(r, "record"));
        if (a != null) o.addProperty("driver_id", a.id());
        return o;
    }
}
