// Stand-in for Twilio Conversations (com.twilio.conversations), a chat service the registry does not
// serve: a conversation as one client sees it. Everything a client does reaches the listeners of
// every client on the conversation; results and events arrive on the main thread.
package com.twilio.conversations;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Conversation {
    /** How much of the conversation the client holds; the in-memory service always holds it all. */
    public enum SynchronizationStatus {
        NONE,
        ALL;

        public boolean isAtLeast(SynchronizationStatus status) {
            return compareTo(status) >= 0;
        }
    }

    private final ConversationsService.Room room;
    private final ConversationsClient client;
    private final List<ConversationListener> listeners = new CopyOnWriteArrayList<>();

    Conversation(ConversationsService.Room room, ConversationsClient client) {
        this.room = room;
        this.client = client;
    }

    String identity() {
        return client.getMyIdentity();
    }

    public String getSid() {
        return room.sid;
    }

    public String getFriendlyName() {
        return room.friendlyName;
    }

    public SynchronizationStatus getSynchronizationStatus() {
        // The status is fixed at ALL from the moment the conversation is opened, and no listener
        // is ever sent onSynchronizationChanged, unlike the Twilio SDK, where the status rises as
        // the conversation synchronizes and listeners hear each step.
        return SynchronizationStatus.ALL;
    }

    public void addListener(ConversationListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConversationListener listener) {
        listeners.remove(listener);
    }

    /** Tells the others this user is typing; they hear it has ended 5 seconds after the last call. */
    public void typing() {
        room.typing(identity());
    }

    public void sendMessage(Message.Options options, CallbackListener<Message> listener) {
        boolean hasMedia = options.mediaStream != null;
        if (!hasMedia && (options.body == null || options.body.isEmpty())) {
            fail(listener, new ErrorInfo(ErrorInfo.INVALID_REQUEST, "A message needs a body or media"));
            return;
        }
        String sid = "IM" + UUID.randomUUID().toString().replace("-", "");
        File mediaFile = null;
        if (hasMedia) {
            try {
                mediaFile = store(sid, options.mediaStream);
            } catch (IOException e) {
                fail(listener, new ErrorInfo(ErrorInfo.INVALID_REQUEST, "Media could not be read: " + e.getMessage()));
                return;
            }
        }
        Message message;
        synchronized (ConversationsService.class) {
            message = new Message(sid, room.messages.size(), identity(), options.body, new Date(),
                    hasMedia ? options.mediaFileName : null, hasMedia ? options.mediaType : null, mediaFile);
            room.messages.add(message);
            room.notifyViews(null, l -> l.onMessageAdded(message));
        }
        ConversationsService.MAIN.post(() -> listener.onSuccess(message));
    }

    /** The newest count messages, oldest first. */
    public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
        List<Message> last;
        synchronized (ConversationsService.class) {
            int from = Math.max(0, room.messages.size() - count);
            last = new ArrayList<>(room.messages.subList(from, room.messages.size()));
        }
        ConversationsService.MAIN.post(() -> listener.onSuccess(last));
    }

    public void getMessageByIndex(long index, CallbackListener<Message> listener) {
        Message message;
        synchronized (ConversationsService.class) {
            message = index >= 0 && index < room.messages.size() ? room.messages.get((int) index) : null;
        }
        if (message == null) {
            fail(listener, new ErrorInfo(ErrorInfo.NOT_FOUND, "Message with index " + index + " not found"));
        } else {
            ConversationsService.MAIN.post(() -> listener.onSuccess(message));
        }
    }

    /** Moves this user's read horizon forward (never back); the listener gets the unread count left. */
    public void advanceLastReadMessageIndex(long index, CallbackListener<Long> listener) {
        long unread;
        synchronized (ConversationsService.class) {
            Long current = room.lastReadIndex.get(identity());
            if (current == null || index > current) {
                room.lastReadIndex.put(identity(), index);
                Participant participant = new Participant(identity());
                room.notifyViews(null, l -> l.onParticipantUpdated(participant,
                        Participant.UpdateReason.LAST_READ_MESSAGE_INDEX));
            }
            unread = unconsumed();
        }
        ConversationsService.MAIN.post(() -> listener.onSuccess(unread));
    }

    /** Messages from others after this user's read horizon. */
    public void getUnconsumedMessagesCount(CallbackListener<Long> listener) {
        long unread;
        synchronized (ConversationsService.class) {
            unread = unconsumed();
        }
        ConversationsService.MAIN.post(() -> listener.onSuccess(unread));
    }

    private long unconsumed() {
        Long read = room.lastReadIndex.get(identity());
        long count = 0;
        for (Message message : room.messages) {
            if ((read == null || message.getMessageIndex() > read) && !identity().equals(message.getAuthor())) count++;
        }
        return count;
    }

    void post(ConversationsService.ListenerCall call) {
        if (client.isShutdown()) return;
        for (ConversationListener listener : listeners) {
            ConversationsService.MAIN.post(() -> {
                if (!client.isShutdown() && listeners.contains(listener)) call.call(listener);
            });
        }
    }

    private File store(String sid, InputStream stream) throws IOException {
        File folder = new File(client.cacheDir(), "twilio_media");
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
        File file = new File(folder, sid);
        try (InputStream in = stream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        return file;
    }

    private static <T> void fail(CallbackListener<T> listener, ErrorInfo error) {
        ConversationsService.MAIN.post(() -> listener.onError(error));
    }
}
