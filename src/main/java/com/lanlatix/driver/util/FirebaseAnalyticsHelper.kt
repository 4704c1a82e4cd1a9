/*
 * Logs driver-app analytics events to Firebase through the nullable
 * MainApplication.firebaseAnalytics, so no method logs anything while that instance is null. Each
 * method builds a Bundle of event parameters and adds "is_logined", plus "driver_id" when a driver
 * is stored in DriverUserManager. The generic events add these through trackEvent. The error and
 * Twillo error methods repeat the same lookup inline. Every login lookup calls
 * MainApplication.getInstance()!!, so it throws unless the application instance is already set.
 */
package com.lanlatix.driver.util

import android.os.Bundle
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.extensions.getErrorContentForAnalytics

object FirebaseAnalyticsHelper {

    /**
     * Passing null clears the user id that Firebase attaches to later events.
     */
    fun setDriverID(id: String?) {
        MainApplication.firebaseAnalytics?.setUserId(id)
    }

    fun setCustomUserProperty(propertyName: String, propertyValue: String) {
        MainApplication.firebaseAnalytics?.setUserProperty(propertyName, propertyValue)
    }

    /**
     * These wrappers differ only in the event name they hand to trackApi.
     */
    fun trackApiGetBookingsLocating(description: String?) {
        trackApi("event_get_booking_locating", description)
    }

    fun trackApiSettingsDriver(description: String?) {
        trackApi("event_get_driver_settings", description)
    }

    fun trackApiGetBookingDetails(description: String?) {
        trackApi("event_get_booking_details", description)
    }

    /**
     * An empty or null description is left out of the bundle, so the event carries only the login
     * parameters.
     */
    fun trackDriverUsesAutoApp(description: String?) {
        val bundle = Bundle()
        if (!description.isNullOrEmpty()) {
            bundle.putString("description", description)
        }
        trackEvent("event_detect_auto_click_app", bundle)
    }

    /**
     * Forwards with an explicit null so that the two-parameter overload below handles it.
     */
    fun trackingErrorEvent(error: String) {
        trackingErrorEvent(error, null)
    }

    fun trackingErrorEvent(
        error: String,
        description: String? = null
    ) {
        // The raw error goes through StringUtils.getStringWithLimitLength with a limit of 100
        // before it becomes "error_content".
        val bundle = Bundle()
        bundle.putString(
            "error_content",
            StringUtils.getStringWithLimitLength(error, 100)
        )
        if (!description.isNullOrEmpty()) {
            bundle.putString("description", description)
        }
        val driverModel =
            DriverUserManager.getCurrentDriverUser(MainApplication.getInstance()!!.applicationContext)
        if (driverModel != null) {
            bundle.putBoolean("is_logined", true)
            bundle.putString("driver_id", driverModel.id.toString())
        } else {
            bundle.putBoolean("is_logined", false)
        }
        MainApplication.firebaseAnalytics?.logEvent(
            "Error_Tracking",
            bundle
        )
    }

    /**
     * Same "Error_Tracking" event name as the String overloads. The content comes from the
     * Throwable extension, and each optional id is added only when it is non-empty.
     */
    fun trackingErrorEvent(
        throwable: Throwable, bookingId: String? = null,
        locationId: String? = null, apiName: String? = null, description: String? = null
    ) {
        val bundle = Bundle()
        bundle.putString("error_content", throwable.getErrorContentForAnalytics())

        val driverModel =
            DriverUserManager.getCurrentDriverUser(MainApplication.getInstance()!!.applicationContext)
        if (driverModel != null) {
            bundle.putBoolean("is_logined", true)
            bundle.putString(
                "driver_id",
                java.lang.String.valueOf(driverModel.id)
            )
        } else {
            bundle.putBoolean("is_logined", false)
        }

        if(!bookingId.isNullOrEmpty())
            bundle.putString("booking_id", bookingId)

        if(!locationId.isNullOrEmpty())
            bundle.putString("location_id", locationId)

        if(!apiName.isNullOrEmpty())
            bundle.putString("api_name", apiName)

        if (!description.isNullOrEmpty()) {
            bundle.putString("description", description)
        }

        MainApplication.firebaseAnalytics?.logEvent(
            "Error_Tracking",
            bundle
        )
    }

    /**
     * Shared by the trackApi wrappers. The optional description is the only parameter added before
     * trackEvent.
     */
    private fun trackApi(event: String, description: String?) {
        val bundle = Bundle()
        if (!description.isNullOrEmpty()) {
            bundle.putString("description", description)
        }
        trackEvent(event, bundle)
    }

    /**
     * Logs [event] with the login state and, when logged in, the driver id added to [data].
     */
    fun trackEvent(event: String, data: Bundle = Bundle()) {
        // Writes into the caller's bundle, so a passed Bundle is changed and any existing
        // "is_logined" or "driver_id" value is overwritten. The default argument creates a new
        // Bundle on each call.
        val driverModel =
            DriverUserManager.getCurrentDriverUser(MainApplication.getInstance()!!.applicationContext)
        if (driverModel != null) {
            data.putBoolean("is_logined", true)
            data.putString("driver_id", java.lang.String.valueOf(driverModel.id))
        } else {
            data.putBoolean("is_logined", false)
        }

        // With no Firebase instance the call is skipped silently and the bundle is discarded.
        MainApplication.firebaseAnalytics
            ?.logEvent(event, data)
    }

    @JvmOverloads
    fun trackingTwilloErrorEvent(
        bookingId: String,
        error: String,
        description: String? = null,
        isShowPopup: Boolean = false
    ) {
        val bundle = Bundle()
        bundle.putString(
            "error_content",
            StringUtils.getStringWithLimitLength(error, 100)
        )
        if (!description.isNullOrEmpty()) {
            bundle.putString("description", description)
        }
        bundle.putString("booking_id", bookingId)

        val driverModel =
            DriverUserManager.getCurrentDriverUser(MainApplication.getInstance()!!.applicationContext)
        if (driverModel != null) {
            bundle.putBoolean("is_logined", true)
            bundle.putString("driver_id", driverModel.id.toString())
        } else {
            bundle.putBoolean("is_logined", false)
        }
        // The bundle is identical in both branches, and only the event name depends on
        // isShowPopup.
        if (isShowPopup) {
            MainApplication.firebaseAnalytics
                ?.logEvent(
                    "Twillo_Show_Error_Popup_Tracking",
                    bundle
                )
        } else {
            MainApplication.firebaseAnalytics
                ?.logEvent(
                    "Twillo_Error_Tracking",
                    bundle
                )
        }
    }

    fun trackErrorTokenTwilloExpired(tokenTime: String) {
        val bundle = Bundle()
        // The current time is epoch milliseconds as a string. The token time is stored as given,
        // and the two values are never compared here.
        bundle.putString("current_time", System.currentTimeMillis().toString())
        bundle.putString("token_expired_time", tokenTime)

        trackEvent("Limit_Token_Twillo_expired", bundle)
    }


    /**
     * The default is an empty string, but a null can still be passed and is stored as a null
     * value.
     */
    fun trackErrorPushNotificationFromFCM(data: String? = "") {
        val bundle = Bundle()
        bundle.putString("data_notification", data)

        trackEvent("Error_Notification_FCM", bundle)
    }


    fun trackEventUnsuspendedCompetitorApp(
        isCompetitorAutoRecover: Boolean,
        isOnboardingFlow: Boolean,
        listCompetitor: String
    ) {
        val bundle = Bundle()
        // "driver_status" is fixed, so every event of this name reports the same status.
        bundle.putString("driver_status", "suspend_competitor_app")
        bundle.putString("list_competitor_app", listCompetitor)
        bundle.putBoolean("is_onboarding_flow", isOnboardingFlow)
        bundle.putBoolean("setting_competitor_auto_recover" , isCompetitorAutoRecover)

        trackEvent("Event_Unsuspended_Competitor_App", bundle)
    }

    fun trackEventCrashWebView(
        isOnboardingFlow: Boolean, message: String
    ) {
        val bundle = Bundle()
        bundle.putBoolean("is_onboarding_flow", isOnboardingFlow)
        bundle.putString("Message", message)
        // OS version and device name come from DriverUserManager and are stored alongside the
        // crash message.
        bundle.putString("OS_Version", DriverUserManager.getAndroidOS())
        bundle.putString("Device_Name", DriverUserManager.getDeviceName())

        trackEvent("Event_Crash_Webview", bundle)
    }

    fun trackSmartBookingError(bookingId: String?, driverId: String?) {
        val bundle = Bundle()
        // Null ids become empty strings. If a driver is logged in, trackEvent then replaces
        // "driver_id" with that driver's id, so the passed driverId is kept only when no one is
        // logged in.
        bundle.putString("booking_id", bookingId ?: "")
        bundle.putString("driver_id", driverId ?: "")

        trackEvent("smart_booking_error", bundle)
    }
}
