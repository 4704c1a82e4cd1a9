/*
 * Builds analytics payloads for driver actions and sends them to AppsFlyer, Firebase Analytics or
 * MoEngage. Generic events go through trackEvent, which passes them to the AppsFlyer and Firebase
 * helpers depending on two flags. Onboarding, sign-in, acceptance and mission events go straight
 * to MoEngage with a Properties object. trackBookingEvent turns one booking into both an AppsFlyer
 * map and a Firebase bundle. The new-request card event keeps a short list of booking IDs in Hawk
 * so that each booking is reported once while its ID stays in that list.
 */
package com.lanlatix.driver.util.tracking

import android.content.Context
import android.os.Bundle
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.constant.FirebaseAnalyticsConstants
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.roundTo
import com.moengage.core.Properties
import com.orhanobut.hawk.Hawk
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

object DataTrackingHelper {

    /**
     * Both destinations are on by default, and each flag skips one of them. A null Firebase bundle
     * is replaced with an empty one before it is sent.
     */
    fun trackEvent(
            context: Context,
            event: String,
            appFlyerParameters: MutableMap<String, Any>? = null,
            fbAnalyticsParams: Bundle? = null,
            isTrackFB: Boolean = true,
            isTrackAppFlyer: Boolean = true
    ) {
        if (isTrackAppFlyer) {
            AppFlyerHelper.trackEvent(context, event, appFlyerParameters)
        }
        if (isTrackFB) {
            FirebaseAnalyticsHelper.trackEvent(event, fbAnalyticsParams ?: Bundle())
        }
    }

    fun trackCompletedSectionADriverOnboarding(context: Context) {
        MoengageHelper.trackEvent(context, "Driver onboarding - Complete Section A")
    }

    fun trackSubmitSectionBCDriverOnboarding(context: Context) {
        MoengageHelper.trackEvent(context, "Driver Onboarding - Submit Section B/C")
    }

    fun trackProceedToETrainingDriverOnboarding(context: Context) {
        MoengageHelper.trackEvent(context, "Driver Onboarding - Proceed to E-training")
    }

    /**
     * Sign-in is sent to two services: MoEngage records the login and Firebase gets the same ID as
     * the driver identifier. Sign-out only notifies MoEngage.
     */
    fun trackUserSignIn(context: Context, userId: String) {
        MoengageHelper.trackLogin(context, userId)
        FirebaseAnalyticsHelper.setDriverID(userId)
    }

    fun trackUserSignOut(context: Context) {
        MoengageHelper.trackLogout(context)
    }

    /**
     * tipAmount defaults to 0.0, but an explicit null is still added to the properties as null.
     */
    fun trackDriverAcceptBooking(context: Context, pickupTime: Date, tipAmount: Double?=0.0) {
        val properties = Properties()
        properties.addAttribute("Pickup Time", pickupTime)
        properties.addAttribute("Tip Amount", tipAmount)


        MoengageHelper.trackEvent(context, "Accept Booking", properties)
    }

    fun trackGetApprovedStatus(context: Context) {
        MoengageHelper.trackEvent(context, "Get Approved")
    }

    fun trackOpenNewRequestBookingCard(
            context: Context,
            bookingId: String,
            vehicleTypeName: String?,
            timeType: String?,
            isPtl: Boolean,
            isTipAdded: Boolean
    ) {
        Dlog.d("$isTipAdded")
        // Hawk keeps this list across app launches. A missing key gives null, which is treated the
        // same as an empty list.
        val listBookingID = Hawk.get<MutableList<String>>("New Request Booking Card Opened")
        val listNewBookingID = if (listBookingID.isNullOrEmpty()) mutableListOf() else listBookingID
        // A booking ID already in the list is not reported again. Once its ID has been pushed out
        // of the list, the booking would be reported again.
        if (listNewBookingID.contains(bookingId)) {
            return
        } else {
            listNewBookingID.add(0, bookingId)
            // Keep only the 20 most recent booking IDs
            if (listNewBookingID.size >= 20) listNewBookingID.subList(20, listNewBookingID.size).clear()
            Hawk.put("New Request Booking Card Opened", listNewBookingID)
        }
        val properties = Properties()
        properties.addAttribute("Booking ID", bookingId)
        properties.addAttribute("Vehicle type name", vehicleTypeName)
        properties.addAttribute("Time Type", AttrTimeType.get(timeType))
        properties.addAttribute("Booking Type", AttrBookingType.get(isPtl))
        properties.addAttribute("Is Tip Added", isTipAdded)

        MoengageHelper.trackEvent(context, "New Request Booking Card Opened", properties)
    }

    @JvmStatic
    fun trackBookingEvent(context: Context, event: String, booking: BookingModel) {
        val driver = DriverUserManager.getCurrentDriverUser(context)
        // The value is the driver's net earning, or 0.0 when it is absent, after conversion. It is
        // labelled USD in both payloads.
        val bookingValue = convertToUSD(booking.driver_earning_net ?: 0.0, LanlatixGlobal.country_code)
        val afParams = mutableMapOf<String, Any>()
        afParams["af_order_id"] = booking.id ?: ""
        afParams["af_price"] = bookingValue
        afParams["af_currency"] = "USD"
        afParams["distance"] = OutputUtil.formatDistanceNumber(LanlatixGlobal.country_code,
                booking.total_distance ?: 0.0)
        // Drop count is one less than the number of locations; for example, 3 locations give "2".
        // An empty list, which would give -1, or a null list gives an empty string.
        val dropCount = booking.locations?.let { if (booking.locations!!.size - 1 >= 0) (booking.locations!!.size - 1).toString() else "" }
                ?: ""
        afParams["drop_count"] = dropCount
        val vehicleType = booking.vehicle_type
        // These AppsFlyer fields keep the raw id and name objects, while the Firebase bundle below
        // stores their string forms.
        afParams["af_content_id"] = vehicleType?.id ?: ""
        afParams["af_content_type"] = vehicleType?.name ?: ""
        val serviceType = booking.service_type
        afParams["service_type_id"] = serviceType?.id ?: ""
        afParams["service_type"] = serviceType?.name ?: ""
        afParams["time_type"] = booking.time_type ?: ""
        // load_type is always "Full Load" and service_area is always empty in both payloads,
        // whatever the booking.
        afParams["load_type"] = "Full Load"
        afParams["service_area_id"] = booking.area_id.toString()
        afParams["service_area"] = ""
        afParams["af_country"] = driver?.countryCode ?: ""
        //Firebase
        val bundle = Bundle()
        bundle.putString("booking_id", booking.id ?: "")
        bundle.putDouble("bookingrequest_value", bookingValue)
        bundle.putString("currency", "USD")
        bundle.putString("distance", OutputUtil.formatDistanceNumber(LanlatixGlobal.country_code,
                booking.total_distance ?: 0.0))
        val orderCount = booking.locations?.let { if (booking.locations!!.size - 1 >= 0) (booking.locations!!.size - 1).toString() else "" }
                ?: ""
        bundle.putString("drop_count", orderCount)
        val vehicleTypeId =
                booking.vehicle_type?.let { it.id.toString() } ?: ""
        bundle.putString("vehicle_type_id", vehicleTypeId)
        val vehicleTypeName = booking.vehicle_type?.let { it.name.toString() }
                ?: ""
        bundle.putString("vehicle_type", vehicleTypeName)
        val serviceTypeId =
                booking.service_type?.let { it.id.toString() } ?: ""
        bundle.putString("service_type_id", serviceTypeId)
        val serviceTypeName = booking.service_type?.let { it.name.toString() }
                ?: ""
        bundle.putString("service_type", serviceTypeName)
        bundle.putString("time_type", booking.time_type ?: "")
        // Full Load or Partial
        bundle.putString("load_type", "Full Load")
        bundle.putString("service_area_id", booking.area_id.toString())
        bundle.putString("service_area", "")
        bundle.putString("country", driver?.countryCode ?: "")
        bundle.putString("sb_varieties", booking.smartBookingVarieties.toString())
        trackEvent(context, event, afParams, bundle)
    }

    // Approximate conversion using fixed per-country rates
    fun convertToUSD(priceValue: Double, countryCode: String): Double {

        // Country codes match regardless of case. For example, 140000 with "ID" gives 140000 /
        // 14000 = 10.0. Codes not listed here return the value unchanged.
        return when (countryCode.lowercase(Locale.ROOT)) {
            "id" -> (priceValue / 14000).roundTo(1)
            "vn" -> (priceValue / 23000).roundTo(1)
            "ph" -> (priceValue / 50).roundTo(1)
            "th" -> (priceValue / 31).roundTo(1)
            else -> priceValue
        }
    }

    /**
     * Records a mission acceptance in MoEngage with the flow and campaign IDs.
     */
    fun trackAcceptMission(context: Context, flowId: String, campaignId: String) {
        val properties = Properties()
        properties.addAttribute("Flow ID", flowId)
        properties.addAttribute("Campaign ID", campaignId)
        MoengageHelper.trackEvent(context, "Accept Mission", properties)
    }

    fun trackBookingAcceptanceData(context: Context, bookingId: String?, driverId: String?, status: String, errorMessage: String? = null, errorCode: Int? = null) {
        // Null booking or driver IDs are sent as empty strings. The error message and error code
        // are added only when given, so those keys may be missing.
        val bundle = Bundle().apply {
            putString("booking_id", bookingId ?: "")
            putString("driver_id", driverId ?: "")
            putString("status", status)
            if (errorMessage != null) {
                putString("error_message", errorMessage)
            }
            if (errorCode != null) {
                putInt(FirebaseAnalyticsConstants.ERROR_CODE, errorCode)
            }
        }
        // Sent to Firebase only; AppsFlyer is skipped.
        trackEvent(context, "booking_acceptance_data", null, bundle, isTrackFB = true, isTrackAppFlyer = false)
    }
}
