// Stand-in for Twilio Conversations (com.twilio.conversations), a chat service the registry does not
// serve: the result of an asynchronous call, delivered on the main thread.
package com.twilio.conversations;

public interface CallbackListener<T> {
    void onSuccess(T result);

    default void onError(ErrorInfo errorInfo) {
    }
}
