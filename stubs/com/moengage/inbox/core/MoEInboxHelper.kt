// Stand-in for MoEngage inbox (com.moengage.inbox.core), a notification-inbox service the registry
// does not serve: answers from the messages held in InboxStore, on the main thread.
package com.moengage.inbox.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.moengage.core.MoEngage
import com.moengage.core.model.AccountMeta
import com.moengage.inbox.core.internal.InboxStore
import com.moengage.inbox.core.listener.OnMessagesAvailableListener
import com.moengage.inbox.core.model.InboxData

class MoEInboxHelper private constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun fetchAllMessagesAsync(context: Context, listener: OnMessagesAvailableListener) {
        val appId = MoEngage.defaultInstance?.instanceMeta?.instanceId ?: ""
        val data = InboxData(AccountMeta(appId), InboxStore.all())
        mainHandler.post { listener.onMessagesAvailable(data) }
    }

    companion object {
        private val shared by lazy { MoEInboxHelper() }

        fun getInstance() = shared
    }
}
