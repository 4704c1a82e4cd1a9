// Stand-in for Twilio Conversations (com.twilio.conversations), a chat service the registry does not
// serve: the service side, shared by every client in the process and kept in memory. A conversation
// exists once createConversation has made it (the stand-in server does so for the app's
// chat/create_channel call; a test may call it directly); until then getConversation fails. A
// client finds a conversation by its sid, its unique name or its title: the app opens a chat from a
// push by the conversation title the push carries.
package com.twilio.conversations;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ConversationsService {
    private static final long TYPING_TIMEOUT_MS = 5000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final Map<String, Room> BY_SID = new LinkedHashMap<>();
    private static final Map<String, Room> BY_UNIQUE_NAME = new HashMap<>();

    private ConversationsService() {
    }

    /**
     * Makes a conversation and returns its sid. Unique names are unique: a second conversation
     * with the same one is refused with IllegalStateException.
     */
    public static synchronized String createConversation(String uniqueName, String friendlyName) {
        if (BY_UNIQUE_NAME.containsKey(uniqueName)) {
            throw new IllegalStateException("Conversation with unique name " + uniqueName + " already exists");
        }
        String sid = "CH" + UUID.randomUUID().toString().replace("-", "");
        Room room = new Room(sid, uniqueName, friendlyName != null ? friendlyName : uniqueName);
        BY_SID.put(sid, room);
        BY_UNIQUE_NAME.put(uniqueName, room);
        return sid;
    }

    /** By sid, unique name, or the title (friendly name) that the service's pushes carry. */
    static synchronized Room find(String sidOrUniqueName) {
        Room room = BY_SID.get(sidOrUniqueName);
        if (room == null) room = BY_UNIQUE_NAME.get(sidOrUniqueName);
        if (room == null) {
            for (Room titled : BY_SID.values()) {
                if (titled.friendlyName.equals(sidOrUniqueName)) return titled;
            }
        }
        return room;
    }

    /** One conversation as the service holds it; each client sees it through its own Conversation. */
    static final class Room {
        final String sid;
        final String uniqueName;
        final String friendlyName;
        final List<Message> messages = new ArrayList<>();
        final Map<String, Long> lastReadIndex = new HashMap<>();
        final Set<String> participants = new LinkedHashSet<>();
        final List<Conversation> views = new ArrayList<>();
        private final Map<String, Runnable> typingEnds = new HashMap<>();

        Room(String sid, String uniqueName, String friendlyName) {
            this.sid = sid;
            this.uniqueName = uniqueName;
            this.friendlyName = friendlyName;
        }

        /** Joins the identity if it is new, telling the other clients. Call under the service lock. */
        void join(Conversation view) {
            views.add(view);
            String identity = view.identity();
            if (participants.add(identity)) {
                Participant participant = new Participant(identity);
                notifyViews(null, listener -> listener.onParticipantAdded(participant));
            }
        }

        void notifyViews(String exceptIdentity, ListenerCall call) {
            for (Conversation view : views) {
                if (exceptIdentity != null && exceptIdentity.equals(view.identity())) continue;
                view.post(call);
            }
        }

        void typing(String identity) {
            synchronized (ConversationsService.class) {
                Participant participant = new Participant(identity);
                Runnable pending = typingEnds.remove(identity);
                if (pending != null) {
                    MAIN.removeCallbacks(pending);
                } else {
                    for (Conversation view : views) {
                        if (!identity.equals(view.identity())) {
                            view.post(listener -> listener.onTypingStarted(view, participant));
                        }
                    }
                }
                Runnable end = () -> {
                    synchronized (ConversationsService.class) {
                        typingEnds.remove(identity);
                        for (Conversation view : views) {
                            if (!identity.equals(view.identity())) {
                                view.post(listener -> listener.onTypingEnded(view, participant));
                            }
                        }
                    }
                };
                typingEnds.put(identity, end);
                MAIN.postDelayed(end, TYPING_TIMEOUT_MS);
            }
        }
    }

    interface ListenerCall {
        void call(ConversationListener listener);
    }
}
