// Stand-in for MoEngage's Firebase push bridge (com.moengage.firebase), which the registry does not
// serve: a MoEngage push handed over is kept in the inbox, and the push token is recorded.
package com.moengage.firebase

import android.content.Context
import com.moengage.inbox.core.internal.InboxStore
import com.moengage.pushbase.MoEPushHelper

class MoEFireBaseHelper private constructor() {
    /** The last push token handed over; null until then. */
    @Volatile
    var pushToken: String? = null
        private set

    fun passPushPayload(context: Context, payload: Map<String, String>) {
        if (MoEPushHelper.getInstance().isFromMoEngagePlatform(payload)) InboxStore.addFromPush(payload)
    }

    fun passPushToken(context: Context, token: String) {
        pushToken = token
    }

    companion object {
        private val shared by lazy { MoEFireBaseHelper() }

        fun getInstance() = shared
    }
}
