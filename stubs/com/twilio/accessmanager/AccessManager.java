// Stand-in for Twilio AccessManager (com.twilio.accessmanager), which the registry does not serve:
// watches an access token's expiry, read from the token's own "exp" claim, and tells the listener
// three minutes before it expires and when it has expired (on the main thread).
package com.twilio.accessmanager;

import android.os.Handler;
import android.os.Looper;

import com.twilio.conversations.internal.AccessTokens;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccessManager {
    private static final long WILL_EXPIRE_LEAD_MS = 3 * 60 * 1000;

    public interface Listener {
        void onTokenWillExpire(AccessManager accessManager);

        void onTokenExpired(AccessManager accessManager);

        void onError(AccessManager accessManager, String error);
    }

    public interface TokenUpdateListener {
        void onTokenUpdated(String token);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private final List<TokenUpdateListener> tokenUpdateListeners = new CopyOnWriteArrayList<>();
    private final Runnable willExpire;
    private final Runnable expired;
    private volatile long expiresAtMillis;

    public AccessManager(String token, Listener listener) {
        this.listener = listener;
        willExpire = () -> listener.onTokenWillExpire(this);
        expired = () -> listener.onTokenExpired(this);
        watch(token);
    }

    public void addTokenUpdateListener(TokenUpdateListener listener) {
        tokenUpdateListeners.add(listener);
    }

    public void updateToken(String token) {
        if (watch(token)) {
            for (TokenUpdateListener updateListener : tokenUpdateListeners) {
                mainHandler.post(() -> updateListener.onTokenUpdated(token));
            }
        }
    }

    public boolean isTokenExpired() {
        return expiresAtMillis <= System.currentTimeMillis();
    }

    public Date getTokenExpirationDate() {
        return new Date(expiresAtMillis);
    }

    /** Schedules the expiry callbacks of the token; false (and onError) when it names no expiry. */
    private boolean watch(String token) {
        mainHandler.removeCallbacks(willExpire);
        mainHandler.removeCallbacks(expired);
        long expiresAt = AccessTokens.expiresAtMillis(token);
        expiresAtMillis = expiresAt;
        if (expiresAt == 0) {
            mainHandler.post(() -> listener.onError(this, "The access token is invalid: it has no expiry"));
            return false;
        }
        long untilExpiry = expiresAt - System.currentTimeMillis();
        mainHandler.postDelayed(willExpire, Math.max(0, untilExpiry - WILL_EXPIRE_LEAD_MS));
        mainHandler.postDelayed(expired, Math.max(0, untilExpiry));
        return true;
    }
}
