// Stand-in for Twilio Conversations (com.twilio.conversations.internal), a chat service the registry
// does not serve: a Handler on the calling thread's looper, or the main one if it has none.
package com.twilio.conversations.internal;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtil {
    private HandlerUtil() {
    }

    public static Handler setupListenerHandler() {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }
}
