// Stand-in for Twilio Conversations (com.twilio.conversations), a chat service the registry does not
// serve: the outcome of a call that returns nothing, delivered on the main thread.
package com.twilio.conversations;

public interface StatusListener {
    void onSuccess();

    default void onError(ErrorInfo errorInfo) {
    }
}
