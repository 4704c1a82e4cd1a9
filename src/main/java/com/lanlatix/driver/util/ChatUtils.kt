package com.lanlatix.driver.util

import com.freshchat.consumer.sdk.Freshchat
import com.lanlatix.driver.model.BaseObservable

/**
 * Support-chat helpers.
 */
object ChatUtils {
    const val OBSERVER_NOTIFY_UNREAD_MESSAGE_FRESHCHAT = "OBSERVER_NOTIFY_UNREAD_MESSAGE_FRESHCHAT"

    /**
     * Asks Freshchat for the number of unread support messages and posts it (an Int) to the
     * BaseObservable observers under OBSERVER_NOTIFY_UNREAD_MESSAGE_FRESHCHAT.
     */
    @JvmStatic
    fun getUnreadMessageCount(freshchat: Freshchat) {
        freshchat.getUnreadCountAsync { unreadCount ->
            BaseObservable.getInstance().setNotifyObservers(unreadCount, OBSERVER_NOTIFY_UNREAD_MESSAGE_FRESHCHAT)
        }
    }
}
