// Stand-in for Twilio Conversations (com.twilio.conversations), a chat service the registry does not
// serve: a member of a conversation, known by the identity of their access token.
package com.twilio.conversations;

public class Participant {
    public enum UpdateReason {
        LAST_READ_MESSAGE_INDEX
    }

    private final String identity;

    Participant(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    @Override
    public String toString() {
        return "Participant{" + identity + "}";
    }
}
