/*
 * Sends an AppsFlyer event for the listed build types only, tagging it with the stored driver's ID
 * when one exists; any other build type drops the event without sending it.
 */
package com.lanlatix.driver.util.tracking

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.Dlog

object AppFlyerHelper {

    fun trackEvent(context: Context, event: String, data: MutableMap<String, Any>? = null) {
        when (MainApplication.build_Type) {
            MainApplication.BUILD_TYPE.PRODUCTION,
            MainApplication.BUILD_TYPE.TRANSPORTIFY_PRODUCTION,
            MainApplication.BUILD_TYPE.STAGING,
            MainApplication.BUILD_TYPE.TRANSPORTIFY_STAGING,
            MainApplication.BUILD_TYPE.TEST -> {
                val driver = DriverUserManager.getCurrentDriverUser(context)
                // When the caller passes a map, driver_id is written into that same map, so the
                // caller's map is changed by this call.
                val eventData = data ?: HashMap()
                driver?.let {
                    eventData["driver_id"] = it.id.toString()
                }
                Dlog.d("$event : $data")
                AppsFlyerLib.getInstance().logEvent(context, event, eventData)
            }
            else -> {}
        }
    }
}
