/*
 * Keeps one listener per app id and calls it when a sync reports new cards. Registering again for
 * the same app id replaces the earlier listener.
 */
package com.moengage.cards.ui.internal

import com.moengage.cards.core.listener.SyncCompleteListener
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.cards.ui.internal.listener.NewUpdateListener
import com.moengage.core.internal.logger.Logger

object NewUpdateHandler {

    private val listeners: MutableMap<String, NewUpdateListener> = mutableMapOf()

    fun addListenerForInstance(appId: String, listener: NewUpdateListener) {
        listeners[appId] = listener
    }

    fun removeListenerForInstance(appId: String) {
        listeners.remove(appId)
    }

    val syncCompleteListener = SyncCompleteListener { data ->
        data ?: return@SyncCompleteListener
        Logger.print {
            "$tag onSyncComplete() : $data"
        }
        // Only an INBOX_OPEN sync that has updates notifies; any other sync, or an app id with no
        // listener, does nothing.
        if (!data.hasUpdates || data.syncType != SyncType.INBOX_OPEN) return@SyncCompleteListener
        listeners[data.accountMeta.appId]?.updateAvailable()
    }

    private const val tag = "CardsUI_2.4.0_NewUpdateHandler"
}
