// Stand-in for Twilio Conversations and AccessManager (com.twilio), which the registry does not
// serve: reads an access token, a JWT whose payload names the user ("grants": {"identity": ...},
// or "identity", or "sub") and its expiry ("exp", in seconds).
package com.twilio.conversations.internal;

import android.util.Base64;

import org.json.JSONObject;

public final class AccessTokens {
    private AccessTokens() {
    }

    /** The user the token is for; null when the token cannot be read. */
    public static String identity(String token) {
        JSONObject claims = claims(token);
        if (claims == null) return null;
        JSONObject grants = claims.optJSONObject("grants");
        String identity = grants != null ? grants.optString("identity", "") : "";
        if (identity.isEmpty()) identity = claims.optString("identity", "");
        if (identity.isEmpty()) identity = claims.optString("sub", "");
        return identity.isEmpty() ? null : identity;
    }

    /** When the token expires, in milliseconds since the epoch; 0 when it does not say. */
    public static long expiresAtMillis(String token) {
        JSONObject claims = claims(token);
        return claims == null ? 0 : claims.optLong("exp", 0) * 1000;
    }

    private static JSONObject claims(String token) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length < 2) return null;
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(payload, "UTF-8"));
        } catch (Exception malformed) {
            return null;
        }
    }
}
