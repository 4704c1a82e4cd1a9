package com.lanlatix.driver.util

import android.content.Context
import com.moengage.inapp.MoEInAppHelper

/**
 * The screen context tag for MoEngage in-app campaigns on the new-requests screen.
 */
const val NEW_REQUEST_TAG = "new_request"

/**
 * Sets and clears the MoEngage in-app context, so campaigns targeted at a screen show only while
 * that screen is open.
 */
object MoEngageInAppContextManager {

    /** Sets tag as the only in-app context and lets MoEngage show a campaign for it. */
    fun setContext(context: Context, tag: String) {
        MoEInAppHelper.getInstance().setInAppContext(setOf(tag))
        MoEInAppHelper.getInstance().showInApp(context)
    }

    fun resetContext() {
        MoEInAppHelper.getInstance().resetInAppContext()
    }
}
