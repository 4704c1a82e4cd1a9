/*
 * Holds one chat entry, either plain text or media, optionally tied to a Twilio Message and
 * Participant. Four constructors cover message-backed text, message-backed media, local text and
 * local media. They differ in how tempId is set: it comes from the message sid when a message is
 * given, is a random UUID for local media, and stays null for local text. Fields are mutable and
 * are not copied, so callers can update mediaStatus or mediaUri in place.
 */
package com.lanlatix.driver.chat

import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import java.util.UUID

class MessageItem {
    enum class MediaStatus {
        RECEIVED, DOWNLOAD, DOWNLOADING, UPLOADING, FAILED_DOWNLOAD, FAILED_UPLOAD, AUTO_GENERATE
    }

    var message: Message? = null
    var members: Participant? = null
    /**
     * Has no initializer, so every constructor must assign it, and all four do.
     */
    var author: String;
    var mediaType: String? = null
    /**
     * Stays DOWNLOAD for both text constructors, which never set it.
     */
    var mediaStatus: MediaStatus = MediaStatus.DOWNLOAD
    var mediaUri: String? = null
    var timeStamp: Long = 0L
    var isSend: Boolean = false
    var tempId: String? = null
    var messageBody: String? = null
    var fileName: String? = null

    constructor(
        message: Message?,
        members: Participant?,
        mediaType: String,
        mediaStatus: MediaStatus,
        mediaUri: String?,
        author: String,
        timeStamp: Long,
        isSend: Boolean
    ) {
        this.message = message
        this.members = members
        this.author = author
        this.mediaType = mediaType
        this.mediaStatus = mediaStatus
        this.mediaUri = mediaUri
        this.timeStamp = timeStamp
        this.isSend = isSend
        // Null when message is null, so a message-backed item built without a message carries no
        // tempId.
        this.tempId = message?.sid
    }

    constructor(
        message: Message?,
        members: Participant?,
        author: String,
        messageBody: String,
        timeStamp: Long,
        isSend: Boolean
    ) {
        this.message = message
        this.members = members
        this.author = author
        this.messageBody = messageBody
        this.timeStamp = timeStamp
        this.isSend = isSend
        this.tempId = message?.sid
    }

    /**
     * Local text entry with no Message or Participant, so tempId, mediaType and mediaUri stay
     * null.
     */
    constructor(
        author: String,
        messageBody: String?,
        timeStamp: Long,
        isSend: Boolean
    ) {
        this.author = author
        this.messageBody = messageBody
        this.timeStamp = timeStamp
        this.isSend = isSend
    }

    constructor(
        author: String,
        mediaType: String,
        mediaStatus: MediaStatus,
        mediaUri: String,
        timeStamp: Long,
        isSend: Boolean,
    ) {
        this.author = author
        this.mediaType = mediaType
        this.mediaStatus = mediaStatus
        this.mediaUri = mediaUri
        this.timeStamp = timeStamp
        this.isSend = isSend
        // Gives a local upload its own id before any message sid exists.
        this.tempId = UUID.randomUUID().toString()
    }
}
