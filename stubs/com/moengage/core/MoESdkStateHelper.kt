// Stand-in for the MoEngage SDK core (com.moengage.core), which the registry does not serve:
// switches of the SDK's own tracking, kept so they can be read back.
package com.moengage.core

import android.content.Context

object MoESdkStateHelper {
    @Volatile
    var isAdIdTrackingEnabled = false
        private set

    fun enableAdIdTracking(context: Context) {
        isAdIdTrackingEnabled = true
    }
}
