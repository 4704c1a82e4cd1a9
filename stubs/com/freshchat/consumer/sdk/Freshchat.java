// Stand-in for Freshchat (com.freshchat.consumer.sdk), a support-chat product the registry does not
// serve. It lets the code run and records what was asked: it keeps the account, the user and their
// properties, the push token and the unread count of support messages (a push whose "source" is
// "freshchat" is its own; each one handled is unread until the conversations are shown). Showing
// conversations or FAQs opens nothing; the request is recorded. Identifying a user without a
// restore id makes one and announces it with the broadcast the app listens for.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Freshchat {
    private static final String FRESHCHAT_USER_RESTORE_ID_GENERATED = "com.freshchat.consumer.sdk.UserRestoreIdGenerated";

    public interface UnreadCountCallback {
        void onResult(int unreadCount);
    }

    private static Freshchat instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> requests = new ArrayList<>();
    private FreshchatConfig config;
    private FreshchatNotificationConfig notificationConfig;
    private LinkHandler linkHandler;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();
    private String pushToken;
    private int unreadCount;

    private Freshchat(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat(context);
        return instance;
    }

    public synchronized void init(FreshchatConfig config) {
        this.config = config;
        requests.add("init " + config.getAppId());
    }

    public synchronized FreshchatUser getUser() {
        return user;
    }

    public synchronized void setUser(FreshchatUser user) throws MethodNotAllowedException {
        checkInitialised("setUser");
        this.user = user.copy();
    }

    public synchronized void setUserProperties(Map<String, String> properties) throws MethodNotAllowedException {
        checkInitialised("setUserProperties");
        userProperties.putAll(properties);
    }

    public void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
        boolean generated;
        synchronized (this) {
            checkInitialised("identifyUser");
            user.externalId = externalId;
            generated = restoreId == null || restoreId.isEmpty();
            user.restoreId = generated ? UUID.randomUUID().toString() : restoreId;
        }
        if (generated) {
            mainHandler.post(() -> LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent(FRESHCHAT_USER_RESTORE_ID_GENERATED)));
        }
    }

    public static void resetUser(Context context) {
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            freshchat.user = new FreshchatUser();
            freshchat.userProperties.clear();
            freshchat.unreadCount = 0;
            freshchat.requests.add("resetUser");
        }
    }

    public synchronized void setPushRegistrationToken(String token) {
        pushToken = token;
    }

    public synchronized void setNotificationConfig(FreshchatNotificationConfig config) {
        notificationConfig = config;
    }

    public synchronized void setCustomLinkHandler(LinkHandler handler) {
        linkHandler = handler;
    }

    public static boolean isFreshchatNotification(RemoteMessage message) {
        return "freshchat".equals(message.getData().get("source"));
    }

    public static void handleFcmMessage(Context context, RemoteMessage message) {
        if (!isFreshchatNotification(message)) return;
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            freshchat.unreadCount++;
        }
    }

    /** Opens nothing; the request is recorded and the support messages count as read. */
    public static void showConversations(Context context, ConversationOptions options) {
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            freshchat.requests.add("showConversations " + options);
            freshchat.unreadCount = 0;
        }
    }

    /** Opens nothing; the request is recorded. */
    public static void showFAQs(Context context, FaqOptions options) {
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            freshchat.requests.add("showFAQs " + options);
        }
    }

    public void getUnreadCountAsync(UnreadCountCallback callback) {
        int count;
        synchronized (this) {
            count = unreadCount;
        }
        mainHandler.post(() -> callback.onResult(count));
    }

    /** What the app asked of Freshchat (init, reset, screens shown), oldest first. */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    private void checkInitialised(String method) throws MethodNotAllowedException {
        if (config == null) throw new MethodNotAllowedException(method + " is not allowed before Freshchat.init");
    }
}
