/*
 * Starts downloading one message's media. It clears the activity's stored download position and
 * item, marks the message as downloading and refreshes its row. It then builds an intent from the
 * channel, temp id, message index and author check, and starts it as a service.
 */
package com.lanlatix.driver.chat

import com.lanlatix.driver.util.IntentUtils

class DownloadTaskCallback(
    private val position: Int,
    private val message: MessageItem?,
    private val activity: MessageActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isAuthor: Boolean) {
        // A position of -1 or a null message ends the call with no state change.
        if (position == -1 || message == null) {
            return
        }
        activity.positionOfMediaDownload = -1
        activity.itemOfMediaDownload = null

        message.mediaStatus = MessageItem.MediaStatus.DOWNLOADING

        activity.adapter?.notifyItemChanged(position)

        val isAuthorCheck = activity.isAuthorCheckFun(
            activity.identity, message.author
        )
        val downloadIntent = IntentUtils.getDownloadMediaIntent(
            activity, activity.channel, message.tempId, message.message?.messageIndex, isAuthorCheck
        )

        if (downloadIntent != null) {
            activity.startService(downloadIntent)
        }
    }
}
