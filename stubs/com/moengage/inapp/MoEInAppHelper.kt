// Stand-in for MoEngage in-app messages (com.moengage.inapp), which the registry does not serve:
// keeps the screen context that in-app campaigns are targeted at; no campaigns exist here, so
// showInApp shows nothing.
package com.moengage.inapp

import android.content.Context

class MoEInAppHelper private constructor() {

    /** The current in-app context tags; empty when none is set. */
    private var inAppContext: Set<String> = emptySet()

    fun setInAppContext(contexts: Set<String>) {
        inAppContext = contexts.toSet()
    }

    fun resetInAppContext() {
        inAppContext = emptySet()
    }

    fun showInApp(context: Context) {
    }

    companion object {
        private val shared by lazy { MoEInAppHelper() }

        fun getInstance() = shared
    }
}
