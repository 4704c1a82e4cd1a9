// Stand-in for Twilio Conversations (com.twilio.conversations), a chat service the registry does not
// serve: one message of a conversation, with a text body or an attached file (kept in the app's
// cache folder and handed out as a file: address).
package com.twilio.conversations;

import java.io.File;
import java.io.InputStream;
import java.util.Date;

public class Message {
    public enum UpdateReason {
        BODY
    }

    /** What to send: a body, or a file with its name and content type. */
    public static class Options {
        String body;
        String mediaFileName;
        InputStream mediaStream;
        String mediaType;

        public Options withBody(String body) {
            this.body = body;
            return this;
        }

        public Options withMediaFileName(String fileName) {
            this.mediaFileName = fileName;
            return this;
        }

        public Options withMedia(InputStream stream, String contentType) {
            this.mediaStream = stream;
            this.mediaType = contentType;
            return this;
        }
    }

    private final String sid;
    private final long messageIndex;
    private final String author;
    private final String body;
    private final Date dateCreated;
    private final String mediaFileName;
    private final String mediaType;
    private final File mediaFile;

    Message(String sid, long messageIndex, String author, String body, Date dateCreated,
            String mediaFileName, String mediaType, File mediaFile) {
        this.sid = sid;
        this.messageIndex = messageIndex;
        this.author = author;
        this.body = body;
        this.dateCreated = dateCreated;
        this.mediaFileName = mediaFileName;
        this.mediaType = mediaType;
        this.mediaFile = mediaFile;
    }

    public static Options options() {
        return new Options();
    }

    public String getSid() {
        return sid;
    }

    public long getMessageIndex() {
        return messageIndex;
    }

    public String getAuthor() {
        return author;
    }

    public String getMessageBody() {
        return body;
    }

    public Participant getParticipant() {
        return new Participant(author);
    }

    public Date getDateCreatedAsDate() {
        return dateCreated;
    }

    public boolean hasMedia() {
        return mediaFile != null;
    }

    public String getMediaFileName() {
        return mediaFileName;
    }

    public String getMediaType() {
        return mediaType;
    }

    /** An address the file can be read from, for messages that carry one. */
    public void getMediaContentTemporaryUrl(CallbackListener<String> listener) {
        if (mediaFile == null) {
            ConversationsService.MAIN.post(() -> listener.onError(
                    new ErrorInfo(ErrorInfo.NOT_FOUND, "Message has no media")));
        } else {
            String url = mediaFile.toURI().toString();
            ConversationsService.MAIN.post(() -> listener.onSuccess(url));
        }
    }
}
