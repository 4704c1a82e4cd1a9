/*
 * Runs chat media transfers in the background: each intent's action extra routes it to an upload
 * or a download path, and both launch a coroutine on one shared single-thread context. Upload
 * reads a content URI's name, size and type, stages a local copy under the public Downloads folder
 * (compressed for large images), then looks up the conversation and sends the URI stream as a
 * media message. Download looks up the conversation and the message by index, reserves a local
 * file and copies the media from a temporary URL on a separate thread. Every outcome is posted as
 * a MediaResponse through postEvent, and each coroutine waits on a CompletableDeferred that the
 * callbacks complete or cancel.
 */
package com.lanlatix.driver.chat

import android.app.IntentService
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import com.lanlatix.driver.R
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.constant.AppConfig
import com.lanlatix.driver.util.FileUtils
import com.lanlatix.driver.util.compressor.CompressorHelper
import com.twilio.conversations.Message
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import org.greenrobot.eventbus.EventBus

/**
 * Implements CoroutineScope so that launch uses mediaContext, which lives in the companion object,
 * so every instance of the service shares the same single thread for the non-suspending parts of
 * its coroutines.
 */
class MediaService : IntentService("MediaService"), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = mediaContext

    /**
     * A null intent or an unrecognised action does nothing, and the !! cannot fail because action
     * is only non-null when intent is non-null.
     */
    override fun onHandleIntent(intent: Intent?) {
        val action = intent?.getStringExtra(EXTRA_ACTION)

        if (action == EXTRA_ACTION_UPLOAD) {
            upload(intent!!)
        } else if (action == EXTRA_ACTION_DOWNLOAD) {
            download(intent!!)
        }
    }

    /**
     * A missing URI, channel SID or message ID throws before any coroutine starts, so no
     * MediaResponse is posted for those cases.
     */
    private fun upload(intent: Intent) {
        val uriString = intent.getStringExtra(EXTRA_MEDIA_URI)
                ?: throw NullPointerException("Media URI not provided")
        val channelSid = intent.getStringExtra(EXTRA_CHANNEL_SID)
                ?: throw NullPointerException("Channel URI not provided")
        val messageId = intent.getStringExtra(EXTRA_MESSAGE_ID)
                ?: throw NullPointerException("Message ID not provided")
        // The camera flag changes the name sent with the message and skips the unique-name search
        // and the copy done in the other branches.
        val isPictureFromCamera = intent.getBooleanExtra(EXTRA_IS_PICTURE_FROM_CAMERA, false)

        launch(coroutineContext) {
            // The await at the end keeps the coroutine suspended until a callback completes the
            // job; if the job was cancelled, the await throws CancellationException and the
            // coroutine ends.
            val job = CompletableDeferred<Unit>()
            val uri = Uri.parse(uriString)
            val cursor = contentResolver.query(uri, null, null, null, null)

            // Execution still continues into the try after this point, but every branch there
            // checks cursor for null, so no second event is posted.
            if (cursor == null) {
                postEvent(messageId, null, false, MESSAGE_SOMETHING_WENT_WRONG)
                job.cancel()
            }
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    val originName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    val type = contentResolver.getType(uri)
                    val inputStream = contentResolver.openInputStream(uri)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    // An unknown size becomes -1, so such files always pass the size limit below.
                    val size = if (!cursor.isNull(sizeIndex)) cursor.getLong(sizeIndex) else -1

                    // The number shown to the user is the literal 8 passed to format, not derived
                    // from the constant; return@launch skips the await, and the finally block
                    // still closes the cursor.
                    if (size >= AppConfig.TWILIO_FILE_MAX_SIZE) { // 8MB
                        postEvent(messageId, null, false, getString(R.string.sign_lbl_choose_image_smaller_than_x_mb).format(8))
                        job.cancel()
                        return@launch
                    }
                    var fileName = originName
                    val fileSuffix = if (type != null) FileUtils.getSuffix(originName, type) else null
                    val file: File?
                    when {
                        // The local path is Images/Sent or Documents/Sent plus the original
                        // display name, and no content is written to it in this branch.
                        isPictureFromCamera -> {
                            file = if (type != null) getFile(type, fileName, true) else null
                            fileName = "IMG.$fileSuffix"
                        }
                        type == null -> file = null
                        type.contains("image") -> {
                            // Regenerates the millisecond timestamp until the name is free, so if
                            // IMG_1700000000000.jpg exists, a later millisecond such as
                            // IMG_1700000000001.jpg is tried.
                            var name = "IMG_${System.currentTimeMillis()}.$fileSuffix"
                            var jpgFile = getFile(type, name, true)

                            while (jpgFile.exists()) {
                                name = "IMG_${System.currentTimeMillis()}.$fileSuffix"
                                jpgFile = getFile(type, name, true)
                            }

                            file = jpgFile

                            try {
                                // Compress file
                                val destinationDir: File = Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOWNLOADS + "/" + MainApplication.appNameMarket + "/Images/Sent")
                                // For an image type, destinationDir plus name is the same path
                                // getFile returned for jpgFile, so either branch below writes to
                                // the file that is renamed after the send.
                                val compactedFile = FileUtils.from(this@MediaService, uri)

                                if (compactedFile.length() > AppConfig.TWILIO_MAX_SIZE_TO_REDUCE_QUALITY) { // Compress if file is larger than 300KB
                                    CompressorHelper.compressWithDefaultSettings(this@MediaService, compactedFile, File(destinationDir, name), true)
                                } else {
                                    copy(uri, jpgFile)
                                }
                            } catch (error: Exception) {
                                // A compression or copy failure is only logged and the job
                                // cancelled, and control continues to the send below.
                                error.printStackTrace()
                                job.cancel()
                            }
                        }
                        else -> {
                            // In case of there exists the same uploaded file
                            val prefix = FileUtils.getPrefix(originName)
                            // Keeps the original prefix and appends a timestamp, so a prefix
                            // "report" with suffix "pdf" gives report_1700000000000.pdf.
                            var name = "${prefix}_${System.currentTimeMillis()}.${fileSuffix}"
                            var tempFile: File = getFile(type, name, true)

                            while (tempFile.exists()) {
                                name = "${prefix}_${System.currentTimeMillis()}.${fileSuffix}"
                                tempFile = getFile(type, name, true)
                            }

                            file = tempFile
                            copy(uri, tempFile)
                        }
                    }

                    // The message carries the stream opened from the URI, not the staged copy, and
                    // is named with the display name, or IMG.<suffix> for camera pictures.
                    val info: Media? = if (type == null || inputStream == null) null else Media(fileName, type, inputStream)
                    val messageOptions = Message.options()
                            .withMediaFileName(info?.name)
                            .withMedia(info?.stream, info?.type)

                    // On a successful send, the staged file is renamed with getLocalFileName from
                    // the server's media name, type and creation time, which is the same formula
                    // download uses. The read index is advanced and success is posted before the
                    // job completes.
                    MainApplication.getInstance().basicClient.chatClient?.getConversation(channelSid, ChatCallbackListener(
                            onError = {
                                postEvent(messageId, null, false, MESSAGE_SOMETHING_WENT_WRONG)
                                job.cancel()
                            },
                            onSuccess = { channel ->
                                channel.sendMessage(messageOptions, ChatCallbackListener(
                                        onError = {
                                            postEvent(messageId, null, false, MESSAGE_SOMETHING_WENT_WRONG)
                                            job.cancel()
                                        },
                                        onSuccess = { message ->
                                            val localFileName = getLocalFileName(message.mediaFileName, message.mediaType, message.dateCreatedAsDate.time)
                                            file?.let { FileUtils.rename(it, localFileName) }
                                            channel.advanceLastReadMessageIndex(message.messageIndex) { }
                                            postEvent(messageId, localFileName, true, "Success")
                                            job.complete(Unit)
                                        }))
                            }
                    ))
                } else if (cursor != null) {
                    // Reached when the cursor has no rows.
                    postEvent(messageId, null, false, MESSAGE_SOMETHING_WENT_WRONG)
                    job.cancel()
                }
            } catch (error: CancellationException) {
                // Reports the cancellation as a generic failure and cancels the job with the same
                // cause.
                postEvent(messageId, null, false, MESSAGE_SOMETHING_WENT_WRONG)
                job.cancel(error)
            } catch (error: FileNotFoundException) {
                // Raised by openInputStream or copy when the URI cannot be opened, and reported
                // with its own message.
                postEvent(messageId, null, false, "File not found")
            } catch (error: Exception) {
                error.printStackTrace()
                postEvent(messageId, null, false, MESSAGE_SOMETHING_WENT_WRONG)
                job.cancel()
            } finally {
                // The cursor is closed on every path out of the try, including the early return
                // for oversized files.
                cursor?.close()
            }
            job.await()
        }
    }

    /**
     * Channel and message ID are required, and the message index defaults to -1 when the extra is
     * absent.
     */
    private fun download(intent: Intent) {
        val channelSid = intent.getStringExtra(EXTRA_CHANNEL_SID)
                ?: throw NullPointerException("Channel is not provided")
        val messageIndex = intent.getLongExtra(EXTRA_MESSAGE_INDEX, -1)
        val messageId = intent.getStringExtra(EXTRA_MESSAGE_ID)
                ?: throw NullPointerException("Message ID is not provided")
        val isAuthor = intent.getBooleanExtra(EXTRA_IS_AUTHOR, false)

        launch(coroutineContext) {
            // Completed with the message ID once the file is fully written; any failure cancels it
            // instead.
            val job = CompletableDeferred<String>()

            MainApplication.getInstance().basicClient.chatClient?.getConversation(channelSid, ChatCallbackListener(
                    onError = {
                        postEvent(messageId, null, false, MESSAGE_SOMETHING_WENT_WRONG)
                        job.cancel()
                    },
                    onSuccess = { channel ->
                        channel.getMessageByIndex(messageIndex, ChatCallbackListener(
                                onError = {
                                    postEvent(messageId, null, false, MESSAGE_SOMETHING_WENT_WRONG)
                                    job.cancel()
                                },
                                onSuccess = { message ->
                                    try {
                                        // For a prefix P, a suffix S and a creation time
                                        // 1700000000000, this gives P_1700000000000.S, matching
                                        // the name the uploader renamed its copy to.
                                        val localFileName = getLocalFileName(message.mediaFileName, message.mediaType, message.dateCreatedAsDate.time)
                                        // isAuthor picks the Sent subfolder, so a sender's own
                                        // download resolves to the path where upload left the
                                        // renamed file.
                                        val file = getFile(message.mediaType, localFileName, isAuthor)
                                        val out = getOutStream(file)

                                        // A file that already exists makes getOutStream return
                                        // null, which is reported as a failure instead of being
                                        // downloaded again.
                                        if (out == null) {
                                            postEvent(messageId, null, false, MESSAGE_SOMETHING_WENT_WRONG)
                                            job.cancel()
                                        } else {
                                            // The stream only creates the empty file; the content
                                            // is written later through a new FileOutputStream.
                                            out.close()
                                            message.getMediaContentTemporaryUrl({
                                                // The blocking network read and file write run on a
                                                // newly started thread, not on the thread that
                                                // delivers the SDK callback.
                                                Thread(Runnable {
                                                    try {
                                                        URL(it).openStream().use { inputStream ->
                                                            FileOutputStream(file).use { outputStream ->
                                                                inputStream.copyTo(outputStream)

                                                                // Runs only after copyTo has returned, so the media
                                                                // scan and the success event follow a full copy.
                                                                informNewFileIsAdded(file, message.mediaType.contains("image"))
                                                                postEvent(messageId, localFileName, true, "Success")
                                                                job.complete(messageId)
                                                            }
                                                        }
                                                    } catch (err: Exception) {
                                                        // Covers network and I/O errors during the transfer.
                                                        postEvent(messageId, null, false, MESSAGE_SOMETHING_WENT_WRONG)
                                                        job.cancel()
                                                    }
                                                }).start()
                                            })
                                        }
                                    } catch (error: Exception) {
                                        // Catches errors thrown while building the name or the
                                        // path, including the IOException from getFile's path
                                        // check.
                                        postEvent(messageId, null, false, MESSAGE_SOMETHING_WENT_WRONG)
                                        job.cancel()
                                    }
                                }))
                    }))
            job.await()
        }
    }

    /**
     * Every result of both paths goes through here; message is "Success", the fixed generic error
     * text, "File not found" or a localized string.
     */
    internal fun postEvent(messageId: String, fileName: String?, isSuccess: Boolean, message: String?) {
        val response = MediaResponse(messageId, fileName, isSuccess, message)
        EventBus.getDefault().post(response)
    }

    /**
     * Returns null when the file already exists; otherwise opening the stream creates the file.
     */
    internal fun getOutStream(file: File): FileOutputStream? {
        return if (file.exists()) {
            null
        } else {
            FileOutputStream(file)
        }
    }

    /**
     * Picks one of four folders under the public Downloads directory by whether type contains
     * "image" and by isAuthor: Images, Images/Sent, Documents or Documents/Sent.
     */
    internal fun getFile(type: String, name: String, isAuthor: Boolean): File {
        val baseDir = if (type.contains("image")) {
            if (isAuthor) Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS + "/" + MainApplication.appNameMarket + "/Images/Sent")
            else Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS + "/" + MainApplication.appNameMarket + "/Images")
        } else {
            if (isAuthor) Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS + "/" + MainApplication.appNameMarket + "/Documents/Sent")
            else Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS + "/" + MainApplication.appNameMarket + "/Documents")
        }
        val file = File(baseDir, name)

        // Rejects names that resolve outside baseDir; for example "../a.txt" canonicalises to the
        // parent folder and throws IOException.
        if (!file.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
            throw IOException("Invalid file name: $name")
        }

        // Creates missing parent folders so callers can open the file directly.
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }

        return file
    }

    /**
     * Without a suffix the result has no dot, for example P_1700000000000.
     */
    internal fun getLocalFileName(fileName: String, type: String, time: Long): String {
        val prefix = FileUtils.getPrefix(fileName)
        val suffix = FileUtils.getSuffix(fileName, type)
        return if (suffix != null) "${prefix}_$time.$suffix" else "${prefix}_$time"
    }

    /**
     * Creates the parent folders and the file first, then overwrites its content.
     */
    internal fun copy(uri: Uri, dst: File) {
        if (!dst.parentFile.exists()) {
            dst.parentFile.mkdirs()
        }

        if (!dst.exists()) {
            dst.createNewFile();
        }

        contentResolver.openInputStream(uri).use { input ->
            FileOutputStream(dst).use { output ->
                val buf = ByteArray(1024)
                // The !! throws NullPointerException when the resolver returns no stream; read
                // returns -1 at end of stream, which ends the loop.
                var len = input!!.read(buf)
                while (len > 0) {
                    output.write(buf, 0, len)
                    len = input.read(buf)
                }
            }
        }
    }

    /**
     * Broadcasts a scan request for every file and also runs MediaScannerConnection for pictures,
     * with any error from that scan only logged.
     */
    internal fun informNewFileIsAdded(file: File, isPictureFile: Boolean) {
        // below line is for giving boradcast
        val requestFile = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        with(requestFile) { data = Uri.fromFile(file) }
        sendBroadcast(requestFile)

        // Scan file to make it show file on Gallery
        if (isPictureFile) {
            try {
                MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), null) { s, uri -> }
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    /**
     * The extra keys are namespaced strings that callers must use when building intents for this
     * service.
     */
    companion object {
        const val EXTRA_ACTION = "com.lanlatix.driver.media.action"
        const val EXTRA_ACTION_UPLOAD = "com.lanlatix.driver.media.action_upload"
        const val EXTRA_ACTION_DOWNLOAD = "com.lanlatix.driver.media.action_download"
        const val EXTRA_MEDIA_URI = "com.lanlatix.driver.chat.media_uri"
        const val EXTRA_CHANNEL = "com.lanlatix.driver.media_channel"
        const val EXTRA_CHANNEL_SID = "com.lanlatix.driver.media_channel_sid"
        const val EXTRA_MESSAGE_ID = "com.lanlatix.driver.message_id"
        const val EXTRA_MESSAGE_INDEX = "com.lanlatix.driver.message_index"
        const val EXTRA_IS_PICTURE_FROM_CAMERA = "com.lanlatix.driver.is_picture_from_camera"
        const val EXTRA_IS_AUTHOR = "com.lanlatix.driver.is_author"

        private const val MESSAGE_SOMETHING_WENT_WRONG = "Something went wrong"

        /**
         * Created once with the companion object and shared by all service instances, so all media
         * coroutines start on this one thread.
         */
        private val mediaContext: CoroutineContext = newSingleThreadContext("MediaService")
    }
}
