package com.lanlatix.driver.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lanlatix.driver.chat.MediaService
import com.twilio.conversations.Conversation

/**
 * The utility class to manage intents.
 */
object IntentUtils {
    /**
     * Gets the {@link Intent} corresponding to the upload media action
     *
     * @param context the context on which the action is performed
     * @param channel the conversation corresponding to the media
     * @param uri the local URI of the media to upload
     * @param tempId the id of the new message associated to the media
     * @param isPictureFromCamera whether the picture was taken with the camera
     * @return the corresponding [Intent]
     */
    fun getUploadMediaIntent(
        context: Context,
        channel: Conversation?,
        uri: Uri?,
        tempId: String?,
        isPictureFromCamera: Boolean
    ): Intent? {
        // Upload needs both the uri and the channel and returns null without either. tempId may be
        // null.
        if (uri == null || channel == null) {
            return null
        }
        val intent = Intent(context, MediaService::class.java)
        // The upload and download intents share the channel sid and message id keys. The action
        // extra is what sets upload apart from download.
        intent.putExtra("com.lanlatix.driver.media_channel_sid", channel.sid)
        intent.putExtra("com.lanlatix.driver.chat.media_uri", uri.toString())
        intent.putExtra("com.lanlatix.driver.message_id", tempId)
        intent.putExtra("com.lanlatix.driver.media.action", "com.lanlatix.driver.media.action_upload")
        intent.putExtra("com.lanlatix.driver.is_picture_from_camera", isPictureFromCamera)
        return intent
    }

    /**
     * Gets the [Intent] corresponding to the download media action
     *
     * @param context the context on which the action is performed
     * @param channel the conversation corresponding to the media
     * @param tempId the id of the message associated to the media
     * @param messageIndex the index of the message associated to the media
     * @param isAuthor Whether the user is the message author. This is not completely
     * reliable, but it is used to give better error feedback to the user
     * @return the corresponding [Intent]
     */
    fun getDownloadMediaIntent(
        context: Context,
        channel: Conversation?,
        tempId: String?,
        messageIndex: Long?,
        isAuthor: Boolean
    ): Intent? {
        // Download needs only the channel. tempId and messageIndex may be null and are put in as
        // they are.
        return if (channel == null) {
            null
        } else {
            val intent =
                Intent(context, MediaService::class.java)
            intent.putExtra("com.lanlatix.driver.media_channel_sid", channel.sid)
            intent.putExtra("com.lanlatix.driver.message_id", tempId)
            intent.putExtra("com.lanlatix.driver.message_index", messageIndex)
            intent.putExtra(
                "com.lanlatix.driver.media.action",
                "com.lanlatix.driver.media.action_download"
            )
            intent.putExtra("com.lanlatix.driver.is_author", isAuthor)
            intent
        }
    }

    fun getIntentChooseFilePdfAndImage(): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // The wildcard type plus EXTRA_MIME_TYPES narrows the picker to PDF, Word documents and
        // images.
        intent.type = "*/*"
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES, arrayOf(
                "application/pdf",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/msword",
                "image/*"
            )
        )
        // Limits results to documents that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        return Intent.createChooser(intent, "Choose File")
    }
}
