/*
 * Turns booking, booking-acceptance and MoEngage card data into flat Firebase Analytics events.
 * Each public method builds its own Bundle and hands it to trackEvent. trackEvent adds a logged-in
 * flag and, when a driver is stored, the driver id, then calls logEvent. The injected
 * FirebaseAnalytics instance is the only state held, and no call order is required.
 */
package com.lanlatix.driver.data.source.analytics.firebase

import android.content.Context
import android.os.Bundle
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.mission_cards.getCardDataForTracking
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.tracking.DataTrackingHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.CardData
import javax.inject.Inject

/**
 * Public key names, used as Bundle keys in trackDriverAcceptBooking.
 */
const val BOOKING_VALUE = "bookingrequest_value"
const val CURRENCY_CODE = "currency"
const val COUNTRY_CODE = "country"
const val VEHICLE_TYPE_ID = "vehicle_type_id"
const val VEHICLE_TYPE_NAME = "vehicle_type"

private const val ERROR_MESSAGE = "error_message"
private const val ERROR_CODE = "error_code"
private const val SB_VARIETIES = "sb_varieties"
private const val SB_UNIQUE_VARIETY = "sb_unique_variety"
private const val BOOKING_ID = "booking_id"
private const val DRIVER_ID = "driver_id"
private const val STATUS = "status"
private const val DRIVER_ACCEPT_BOOKING = "Driver_Accept_Booking"

private const val BOOKING_ACCEPTANCE_DATA = "booking_acceptance_data"
const val BOOKING_ACCEPTANCE_TAKEN_BY_OTHER = "taken_by_other"
const val BOOKING_ACCEPTANCE_ACCEPT_BOOKING_ERROR = "accept_booking_error"
const val BOOKING_ACCEPTANCE_ASSIGN_TIMEOUT = "assigned_timeout"
const val BOOKING_ACCEPTANCE_REQUIREMENT_NOT_MEET = "requirement_not_meet"
const val BOOKING_ACCEPTANCE_DRIVER_DECLINED = "driver_declined"
const val BOOKING_ACCEPTANCE_ASSIGN = "assigned"

private const val IS_LOGINED_ATTR = "is_logined"
private const val DRIVER_ID_ATTR = "driver_id"

private const val MOENGAGE_CARDS_DATA_ATTR = "moe_cards_data"
private const val MOENGAGE_CARDS_TRACKED_FROM_ATTR = "moe_cards_tracked_from"
private const val MOENGAGE_CARDS_DISPLAYING_TAB_ATTR = "moe_cards_displaying_tab"

class FirebaseTrackingDataSource @Inject constructor(private val firebaseAnalytics: FirebaseAnalytics) :
    FirebaseDataSource {
    /**
     * Every public method ends here. It mutates the given Bundle in place and reads the driver
     * from the application context, not from any caller's context.
     */
    private fun trackEvent(event: String, data: Bundle = Bundle()) {
        val curDriver: DriverModel? = DriverUserManager
            .getCurrentDriverUser(MainApplication.instance.applicationContext)
        val driverId = curDriver?.id.toString()

        if (curDriver != null) {
            data.putBoolean(IS_LOGINED_ATTR, true)
            // DRIVER_ID_ATTR has the same text as DRIVER_ID, so when a driver is stored its id
            // replaces any driver_id the caller already put in the bundle.
            data.putString(DRIVER_ID_ATTR, driverId)
        } else {
            data.putBoolean(IS_LOGINED_ATTR, false)
        }

        firebaseAnalytics.logEvent(event, data)
    }

    override fun trackMoEngageFetchingCard(
        context: Context,
        event: String,
        trackFrom: String?,
        displayingTab: String?,
        cardData: CardData?
    ) {
        // cards is null when cardData itself is null, which leads to the "null" marker below.
        val fetchCards: List<Card>? = cardData?.cards
        val bundle = Bundle()
        // Optional context keys are added only when supplied, so an absent value leaves no key at
        // all.
        trackFrom?.let { bundle.putString(MOENGAGE_CARDS_TRACKED_FROM_ATTR, it) }
        displayingTab?.let { bundle.putString(MOENGAGE_CARDS_DISPLAYING_TAB_ATTR, it) }

        // All three outcomes use one key prefix: the marker "null", the marker "empty", or one key
        // per card numbered from 1. For example, three cards give moe_cards_data_1,
        // moe_cards_data_2 and moe_cards_data_3.
        if (fetchCards == null) {
            bundle.putString(MOENGAGE_CARDS_DATA_ATTR, "null")
        } else if (fetchCards.isEmpty()) {
            bundle.putString(MOENGAGE_CARDS_DATA_ATTR, "empty")
        } else {
            fetchCards.forEachIndexed { index, card ->
                bundle.putString(
                    MOENGAGE_CARDS_DATA_ATTR + "_" + (index + 1),
                    card.getCardDataForTracking()
                )
            }
        }
        trackEvent(event, bundle)
    }

    override fun trackBookingAcceptanceData(
        bookingId: String?,
        driverId: String?,
        status: String,
        sbVarieties: ArrayList<String>,
        errorMessage: String?,
        errorCode: Int?
    ) {
        val bundle = Bundle()
        // Missing ids become empty strings, so these keys are always present, unlike the error
        // fields below.
        bundle.putString(BOOKING_ID, bookingId ?: "")
        bundle.putString(DRIVER_ID, driverId ?: "")
        bundle.putString(STATUS, status)
        bundle.putStringArrayList(SB_VARIETIES, sbVarieties)
        // Messages over 40 characters keep only their first 40. A 55-character message is logged
        // as characters 0 to 39, and a 40-character one passes unchanged.
        errorMessage?.let {
            bundle.putString(
                ERROR_MESSAGE,
                if (it.length > 40) it.slice(0 until 40) else it
            )
        }
        // The code is added only when non-null, and it is stored as an Int.
        errorCode?.let { bundle.putInt(ERROR_CODE, it) }
        trackEvent(BOOKING_ACCEPTANCE_DATA, bundle)
    }

    override fun trackDriverAcceptBooking(context: Context, booking: BookingModel) {
        // The driver read here only supplies the country code. trackEvent reads it again for the
        // login attributes.
        val curDriver: DriverModel? = DriverUserManager.getCurrentDriverUser(context)
        //prepare data
        val bookingValue = booking.driver_earning_net ?: 0.0
        // A missing net earning counts as 0.0 and is still converted from the current country to
        // USD. That conversion is why the currency is fixed to "USD".
        val bookingValue_USD = DataTrackingHelper.convertToUSD(
            bookingValue,
            LanlatixGlobal.country_code
        )
        val bundle = Bundle()
        bundle.putString("booking_id", booking.id ?: "")
        bundle.putDouble(BOOKING_VALUE, bookingValue_USD)
        bundle.putString(CURRENCY_CODE, "USD")
        bundle.putString(
            "distance", OutputUtil.formatDistanceNumber(
                LanlatixGlobal.country_code,
                booking.total_distance ?: 0.0
            )
        )
        // Locations minus one: 3 locations give "2" and 1 gives "0", while an empty or null list
        // gives "".
        bundle.putString(
            "drop_count",
            if (booking.locations != null && booking.locations!!.size - 1 >= 0)
                (booking.locations!!.size - 1).toString()
            else ""
        )
        // Vehicle and service type fields fall back to "" when the type object is null.
        bundle.putString(
            VEHICLE_TYPE_ID,
            if (booking.vehicle_type != null) booking.vehicle_type!!.id.toString() else ""
        )
        bundle.putString(
            VEHICLE_TYPE_NAME,
            if (booking.vehicle_type != null) booking.vehicle_type!!.name.toString() else ""
        )
        bundle.putString(
            "service_type_id",
            if (booking.service_type != null) booking.service_type!!.id.toString() else ""
        )
        bundle.putString(
            "service_type",
            if (booking.service_type != null) booking.service_type!!.name.toString() else ""
        )
        bundle.putString("time_type", booking.time_type ?: "")
        // These values are fixed, not read from the booking.
        bundle.putString("load_type", "Full Load")
        bundle.putString(
            "service_area_id",
            booking.area_id.toString()
        )
        bundle.putString("service_area", "")
        bundle.putString(
            COUNTRY_CODE,
            curDriver?.countryCode ?: ""
        )
        // Here the varieties are stored as one toString string. trackBookingAcceptanceData stores
        // the same key as a string array.
        bundle.putString(
            SB_VARIETIES,
            booking.smartBookingVarieties.toString()
        )
        bundle.putString(SB_UNIQUE_VARIETY, booking.prioritizedSmartBookingVarieties)

        //Actual tracking logic
        trackEvent(DRIVER_ACCEPT_BOOKING, bundle)
    }
}
