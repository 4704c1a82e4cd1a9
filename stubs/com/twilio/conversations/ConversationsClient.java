// Stand-in for Twilio Conversations (com.twilio.conversations), a chat service the registry does not
// serve: one user's connection to the in-memory service. The user is the identity in the access
// token (see internal.AccessTokens); an unreadable or expired token is refused.
package com.twilio.conversations;

import android.content.Context;

import com.twilio.conversations.internal.AccessTokens;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ConversationsClient {
    public static class Properties {
        final String region;

        Properties(String region) {
            this.region = region;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String region = "us1";

            public Builder setRegion(String region) {
                this.region = region;
                return this;
            }

            public Properties createProperties() {
                return new Properties(region);
            }
        }
    }

    public static class FCMToken {
        final String token;

        public FCMToken(String token) {
            this.token = token;
        }
    }

    private final File cacheDir;
    private final String identity;
    private final Map<String, Conversation> conversations = new HashMap<>();
    private volatile String fcmToken;
    private volatile boolean shutdown;

    private ConversationsClient(Context context, String identity) {
        this.cacheDir = context.getCacheDir();
        this.identity = identity;
    }

    /**
     * The properties, and so any region set on them, are ignored here; the Twilio SDK connects to
     * the region they name.
     */
    public static void create(Context context, String token, Properties properties,
                              CallbackListener<ConversationsClient> listener) {
        ErrorInfo error = check(token);
        if (error != null) {
            ConversationsService.MAIN.post(() -> listener.onError(error));
            return;
        }
        ConversationsClient client = new ConversationsClient(context, AccessTokens.identity(token));
        ConversationsService.MAIN.post(() -> listener.onSuccess(client));
    }

    public String getMyIdentity() {
        return identity;
    }

    /** By sid, unique name or title; fails until the service has the conversation. */
    public void getConversation(String sidOrUniqueName, CallbackListener<Conversation> listener) {
        Conversation conversation = null;
        synchronized (ConversationsService.class) {
            ConversationsService.Room room = shutdown ? null : ConversationsService.find(sidOrUniqueName);
            if (room != null) {
                conversation = conversations.get(room.sid);
                if (conversation == null) {
                    conversation = new Conversation(room, this);
                    conversations.put(room.sid, conversation);
                    room.join(conversation);
                }
            }
        }
        if (conversation == null) {
            ErrorInfo error = shutdown
                    ? new ErrorInfo(ErrorInfo.INVALID_REQUEST, "The client has been shut down")
                    : new ErrorInfo(ErrorInfo.NOT_FOUND, "Conversation not found: " + sidOrUniqueName);
            ConversationsService.MAIN.post(() -> listener.onError(error));
        } else {
            Conversation found = conversation;
            ConversationsService.MAIN.post(() -> listener.onSuccess(found));
        }
    }

    /** The device's push token; the in-memory service sends no pushes, so it is only kept. */
    public void registerFCMToken(FCMToken token, StatusListener listener) {
        fcmToken = token.token;
        ConversationsService.MAIN.post(listener::onSuccess);
    }

    public void unregisterFCMToken(FCMToken token, StatusListener listener) {
        if (token.token != null && token.token.equals(fcmToken)) fcmToken = null;
        ConversationsService.MAIN.post(listener::onSuccess);
    }

    /** A fresh token for the same user. */
    public void updateToken(String token, StatusListener listener) {
        ErrorInfo error = check(token);
        if (error == null && !identity.equals(AccessTokens.identity(token))) {
            error = new ErrorInfo(ErrorInfo.UNAUTHORIZED, "The token is for another identity");
        }
        if (error != null) {
            ErrorInfo failure = error;
            ConversationsService.MAIN.post(() -> listener.onError(failure));
            return;
        }
        ConversationsService.MAIN.post(listener::onSuccess);
    }

    /** Stops every listener of this client; its conversations hear nothing more. */
    public void shutdown() {
        shutdown = true;
        synchronized (ConversationsService.class) {
            for (Conversation conversation : conversations.values()) {
                ConversationsService.Room room = ConversationsService.find(conversation.getSid());
                if (room != null) room.views.remove(conversation);
            }
            conversations.clear();
        }
    }

    boolean isShutdown() {
        return shutdown;
    }

    File cacheDir() {
        return cacheDir;
    }

    private static ErrorInfo check(String token) {
        if (AccessTokens.identity(token) == null) {
            return new ErrorInfo(ErrorInfo.UNAUTHORIZED, "Invalid access token");
        }
        long expiresAt = AccessTokens.expiresAtMillis(token);
        if (expiresAt != 0 && expiresAt <= System.currentTimeMillis()) {
            return new ErrorInfo(ErrorInfo.UNAUTHORIZED, "Access token expired");
        }
        return null;
    }
}
