// Stand-in for the MoEngage SDK core (com.moengage.core), which the registry does not serve:
// logging the user out forgets the attributes recorded for them.
package com.moengage.core

import android.content.Context
import com.moengage.core.analytics.MoEAnalyticsHelper

object MoECoreHelper {
    fun logoutUser(context: Context) {
        MoEAnalyticsHelper.clearUser()
    }
}
