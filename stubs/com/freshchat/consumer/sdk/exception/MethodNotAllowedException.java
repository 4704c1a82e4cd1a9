// Stand-in for Freshchat (com.freshchat.consumer.sdk), a support-chat product the registry does not
// serve: thrown by user calls made before Freshchat.init.
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {
    public MethodNotAllowedException(String message) {
        super(message);
    }
}
