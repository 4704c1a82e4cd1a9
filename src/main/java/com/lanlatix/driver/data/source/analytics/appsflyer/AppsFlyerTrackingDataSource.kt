/*
 * Sends a Driver_Accept_Booking event to AppsFlyer, through the injected AppsFlyerLib, when a
 * driver accepts a booking. The booking's fields are flattened into a map keyed by the file's
 * constants and a few literal keys. Missing values become empty strings or 0.0 because the
 * HashMap<String, Any> cannot hold nulls. The map then goes to logEvent together with the caller's
 * context. Money is converted to USD and the distance is formatted using the global country code.
 */
package com.lanlatix.driver.data.source.analytics.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.tracking.DataTrackingHelper
import javax.inject.Inject

class AppsFlyerTrackingDataSource @Inject constructor(
    private val appsFlyerLib: AppsFlyerLib
) : AppsFlyerDataSource {
    override fun trackDriverAcceptBooking(context: Context, booking: BookingModel) {
        val driver = DriverUserManager.getCurrentDriverUser(context)
        // The net earning is converted to USD using the global country code, and a missing earning
        // counts as 0.0, which is why the currency key is fixed to USD.
        val bookingValue = DataTrackingHelper.convertToUSD(
            booking.driver_earning_net ?: 0.0,
            LanlatixGlobal.country_code
        )

        val eventValues = HashMap<String, Any>().apply {
            put(BOOKING_ID, booking.id ?: "")
            put(BOOKING_VALUE, bookingValue)
            put(CURRENCY_CODE, "USD")
            put(
                "distance",
                OutputUtil.formatDistanceNumber(
                    LanlatixGlobal.country_code,
                    booking.total_distance ?: 0.0
                )
            )
            // drop_count is the location count minus one, so 3 locations give "2" and 1 gives "0".
            // Both an empty list (-1 fails takeIf) and a null list give "".
            put(
                "drop_count", booking.locations?.let { locations ->
                    (locations.size - 1).takeIf { it >= 0 }?.toString() ?: ""
                } ?: ""
            )
            put(VEHICLE_TYPE_ID, booking.vehicle_type?.id ?: "")
            put(VEHICLE_TYPE_NAME, booking.vehicle_type?.name ?: "")
            put("service_type_id", booking.service_type?.id ?: "")
            put("service_type", booking.service_type?.name ?: "")
            put("time_type", booking.time_type ?: "")
            // load_type is always Full Load and service_area is always empty; only the area id
            // comes from the booking.
            put("load_type", "Full Load")
            put("service_area_id", booking.area_id.toString())
            put("service_area", "")
            // The country comes from the stored driver, while the value and distance above use
            // LanlatixGlobal.country_code.
            put(COUNTRY_CODE, driver?.countryCode ?: "")
        }

        appsFlyerLib.logEvent(
            context,
            DRIVER_ACCEPT_BOOKING,
            eventValues
        )
    }
}

/**
 * The af_ keys are AppsFlyer's predefined parameter names for order id, price, currency and
 * content, so these values fill AppsFlyer's standard fields.
 */
private const val BOOKING_ID = "af_order_id"

private const val BOOKING_VALUE = "af_price"

private const val CURRENCY_CODE = "af_currency"

private const val VEHICLE_TYPE_ID = "af_content_id"

private const val VEHICLE_TYPE_NAME = "af_content_type"

/**
 * COUNTRY_CODE is a custom key. The event name string matches the one the Amplify source uses for
 * the same action.
 */
private const val COUNTRY_CODE = "APPSFLYER_COUNTRY_CODE"

private const val DRIVER_ACCEPT_BOOKING = "Driver_Accept_Booking"
