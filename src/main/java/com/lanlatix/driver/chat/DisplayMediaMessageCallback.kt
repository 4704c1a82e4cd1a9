/*
 * Opens a message's media for display. A type containing "image" goes to the image viewer; any
 * other type, including a missing one, goes to the document viewer.
 */
package com.lanlatix.driver.chat

class DisplayMediaMessageCallback(
    private val message: MessageItem?,
    private val activity: MessageActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isAuthor: Boolean) {
        // Проверка на null
        if (message == null) {
            // A null message leaves the activity's download item untouched.
            return
        }
        activity.itemOfMediaDownload = null
        if (message.mediaType != null && message.mediaType!!.contains("image")) {
            activity.displayImageFile(message.mediaUri)
        } else {
            activity.displayDocFile(
                message.mediaUri,
                message.mediaType
            )
        }
    }
}
