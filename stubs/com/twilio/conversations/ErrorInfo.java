// Stand-in for Twilio Conversations (com.twilio.conversations), a chat service the registry does not
// serve: why a call failed.
package com.twilio.conversations;

public class ErrorInfo {
    static final int NOT_FOUND = 404;
    static final int INVALID_REQUEST = 400;
    static final int UNAUTHORIZED = 401;

    private final int code;
    private final String message;

    ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + code + ", message='" + message + "'}";
    }
}
