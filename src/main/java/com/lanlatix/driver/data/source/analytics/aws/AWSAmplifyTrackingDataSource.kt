/*
 * Builds Amplify analytics events for booking acceptance, new-request screen actions and MoEngage
 * card fetches. Each public method starts a builder with a fixed or caller-given event name and
 * adds only the properties it has values for. It then hands the builder to recordEvent, which
 * appends the current driver's id, builds the event and records it. Driver data comes from
 * DriverUserManager, the country from LanlatixGlobal.country_code and the last location from Hawk,
 * all read at call time. When any of these is absent, the matching properties are blank, "null" or
 * left out. Key names are file constants; the public ones are shared with callers as event names.
 */
package com.lanlatix.driver.data.source.analytics.aws

import android.content.Context
import com.amplifyframework.analytics.AnalyticsEvent
import com.amplifyframework.core.Amplify
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.mission_cards.getCardDataForTracking
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.tracking.data.entity.NewRequestTrackingEntity
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.tracking.DataTrackingHelper
import com.google.android.gms.maps.model.LatLng
import com.moengage.cards.core.model.CardData
import com.orhanobut.hawk.Hawk

// Use to track events by AWS data source

class AWSAmplifyTrackingDataSource : AWSAmplifyDataSource {

    /**
     * Final step for every event here: the builder is completed with driver_id, so callers only
     * add their own properties. With no stored driver, the id is sent as the text "null", since
     * toString on a null value gives that.
     */
    private fun recordEvent(builder: AnalyticsEvent.Builder) {
        val driver = DriverUserManager.getCurrentDriverUser()
        val event = builder.addProperty(DRIVER_ID, driver?.id.toString()).build()
        try {
            Amplify.Analytics.recordEvent(event)
        } catch (e: IllegalStateException) {
            // No analytics plugin has been added yet, so the event is ignored.
        }
    }

    /**
     * Uses the same booking fields as the AppsFlyer event, under this file's key names. It adds
     * smart-booking data, status, net pay, true flags, list position, action time and location.
     */
    override fun trackDriverAcceptBooking(
        context: Context,
        booking: BookingModel,
        bookingOrder: Int?,
        bookingListSize: Int?
    ) {
        val driver = DriverUserManager.getCurrentDriverUser()
        // The value is converted to USD from the global country code with a missing earning as
        // 0.0, while driver_net_pay below uses toString on the raw earning, so a missing one is
        // sent as "null".
        val bookingValue = DataTrackingHelper.convertToUSD(
            booking.driver_earning_net ?: 0.0,
            LanlatixGlobal.country_code
        )

        // drop_count is the location count minus one: 3 locations give "2", and an empty or null
        // list gives "".
        val eventBuilder = AnalyticsEvent.builder()
            .name(DRIVER_ACCEPT_BOOKING)
            .addProperty(BOOKING_ID, booking.id ?: "")
            .addProperty(BOOKING_VALUE, bookingValue)
            .addProperty(CURRENCY_CODE, "USD")
            .addProperty(
                "distance",
                OutputUtil.formatDistanceNumber(
                    LanlatixGlobal.country_code,
                    booking.total_distance ?: 0.0
                )
            )
            .addProperty(
                "drop_count", booking.locations?.let { locations ->
                    (locations.size - 1).takeIf { it >= 0 }?.toString() ?: ""
                } ?: ""
            )
            .addProperty(VEHICLE_TYPE_ID, booking.vehicle_type?.let { it.id.toString() } ?: "")
            .addProperty(VEHICLE_TYPE_NAME, booking.vehicle_type?.let { it.name.toString() } ?: "")
            .addProperty("service_type_id", booking.service_type?.id?.toString() ?: "")
            .addProperty("service_type", booking.service_type?.let { it.name.toString() } ?: "")
            .addProperty("time_type", booking.time_type ?: "")
            .addProperty("load_type", "Full Load")
            .addProperty("service_area_id", booking.area_id.toString())
            .addProperty("service_area", "")
            .addProperty(COUNTRY_CODE, driver?.countryCode ?: "")
            .addProperty(SB_VARIETIES, booking.smartBookingVarieties.toString())
            .addProperty(SB_USECASE, booking.sbUsecase ?: "")
            .addProperty(DRIVER_NET_PAY, booking.driver_earning_net.toString())
            .addProperty(BOOKING_STATUS, booking.status ?: "")

        // The three flags are added only when true. False and null both leave the property out, so
        // a missing flag means not true.
        booking.isUberized?.let {
            if (it) eventBuilder.addProperty(IS_UBERIZED, it)
        }

        booking.isAssignBooking?.let {
            if (it) eventBuilder.addProperty(IS_ASSIGNED, it)
        }

        booking.isFavoriteDriver?.let {
            if (it) eventBuilder.addProperty(IS_FAVORITED, it)
        }

        // booking_order is sent 1-based, so an index of 0 becomes "1". Null or negative order and
        // list size are left out.
        if (bookingOrder != null && bookingOrder >= 0) {
            eventBuilder.addProperty(BOOKING_ORDER, (bookingOrder + 1).toString())
        }

        if (bookingListSize != null && bookingListSize >= 0) {
            eventBuilder.addProperty(BOOKING_LIST_SIZE, bookingListSize.toString())
        }

        // sb_unique_variety is added only when the prioritized list has entries.
        if (booking.prioritizedSmartBookingVarieties.isNotEmpty()) {
            eventBuilder.addProperty(SB_UNIQUE_VARIETY, booking.prioritizedSmartBookingVarieties)
        }

        // action_time is the device clock in epoch milliseconds at the moment of recording, not a
        // time stored on the booking.
        eventBuilder.addProperty(ACTION_TIME, System.currentTimeMillis().toString())

        // The last location saved in Hawk under HAWK_LAST_LOCATION. When nothing is saved, both
        // coordinates are left out; they are only ever sent as a pair.
        val currentDriverLocation: LatLng? = Hawk.get<LatLng?>("HAWK_LAST_LOCATION", null)
        if (currentDriverLocation != null) {
            eventBuilder.addProperty(DRIVER_CURRENT_LAT, currentDriverLocation.latitude.toString())
                .addProperty(DRIVER_CURRENT_LONG, currentDriverLocation.longitude.toString())
        }

        recordEvent(eventBuilder)
    }

    /**
     * The event name and action time come from the entity, and the name decides which
     * push-specific properties follow. Each booking attribute is optional, and null ones are left
     * out rather than sent as empty text.
     */
    override fun trackNewRequestScreenEvent(newBookingTrackingEntity: NewRequestTrackingEntity) {
        val newRequestBookingTrackingAttribute = newBookingTrackingEntity.bookingAttribute
        val driver = DriverUserManager.getCurrentDriverUser()
        val eventBuilder = AnalyticsEvent.builder()
            .name(newBookingTrackingEntity.event)
            .addProperty(ACTION_TIME, newBookingTrackingEntity.actionTime.toString())

        if (newRequestBookingTrackingAttribute.bookingId != null) {
            eventBuilder.addProperty(BOOKING_ID, newRequestBookingTrackingAttribute.bookingId)
        }

        if (newRequestBookingTrackingAttribute.bookingStatus != null) {
            eventBuilder.addProperty(
                BOOKING_STATUS,
                newRequestBookingTrackingAttribute.bookingStatus
            )
        }

        if (newRequestBookingTrackingAttribute.sbVarieties != null) {
            eventBuilder.addProperty(SB_VARIETIES, newRequestBookingTrackingAttribute.sbVarieties)
        }

        if (newRequestBookingTrackingAttribute.sbUsecase != null) {
            eventBuilder.addProperty(SB_USECASE, newRequestBookingTrackingAttribute.sbUsecase)
        }

        if (newBookingTrackingEntity.source != null) {
            eventBuilder.addProperty(SOURCE, newBookingTrackingEntity.source)
        }

        eventBuilder.addProperty(DRIVER_ID, driver?.id.toString())
        // Coordinates are sent only when both latitude and longitude are known.
        if (newRequestBookingTrackingAttribute.driverCurrentLat != null && newRequestBookingTrackingAttribute.driverCurrentLong != null) {
            eventBuilder.addProperty(
                DRIVER_CURRENT_LAT,
                newRequestBookingTrackingAttribute.driverCurrentLat.toString()
            )
                .addProperty(
                    DRIVER_CURRENT_LONG,
                    newRequestBookingTrackingAttribute.driverCurrentLong.toString()
                )
        }
        // receive_push_booking carries is_app_opened instead of driver_net_pay; every other event
        // name carries the net pay converted with toString.
        if (newBookingTrackingEntity.event != RECEIVE_PUSH_BOOKING) {
            eventBuilder.addProperty(
                DRIVER_NET_PAY,
                newRequestBookingTrackingAttribute.driverNetPay.toString()
            )
        }

        if (newBookingTrackingEntity.event == RECEIVE_PUSH_BOOKING) {
            eventBuilder.addProperty(IS_APP_OPENED, newBookingTrackingEntity.isAppOpened)
        }

        // Same rule as for booking acceptance: each flag is sent only when true.
        if (newRequestBookingTrackingAttribute.isUberized == true) {
            eventBuilder.addProperty(IS_UBERIZED, newRequestBookingTrackingAttribute.isUberized)
        }
        if (newRequestBookingTrackingAttribute.isAssigned == true) {
            eventBuilder.addProperty(IS_ASSIGNED, newRequestBookingTrackingAttribute.isAssigned)
        }
        if (newRequestBookingTrackingAttribute.isFavorited == true) {
            eventBuilder.addProperty(IS_FAVORITED, newRequestBookingTrackingAttribute.isFavorited)
        }

        // The same 1-based shift as for booking acceptance: an order of 4 is sent as "5".
        if (newRequestBookingTrackingAttribute.bookingOrder != null && newRequestBookingTrackingAttribute.bookingOrder!! >= 0) {
            eventBuilder.addProperty(
                BOOKING_ORDER,
                (newRequestBookingTrackingAttribute.bookingOrder!! + 1).toString()
            )
        }

        if (newRequestBookingTrackingAttribute.bookingListSize != null && newRequestBookingTrackingAttribute.bookingListSize!! >= 0) {
            eventBuilder.addProperty(
                BOOKING_LIST_SIZE,
                newRequestBookingTrackingAttribute.bookingListSize!!.toString()
            )
        }

        // sb_unique_variety is left out when it is null or empty.
        if (newRequestBookingTrackingAttribute.sbUniqueVariety != null && newRequestBookingTrackingAttribute.sbUniqueVariety!!.isNotEmpty()) {
            eventBuilder.addProperty(
                SB_UNIQUE_VARIETY,
                newRequestBookingTrackingAttribute.sbUniqueVariety
            )
        }

        recordEvent(eventBuilder)
    }

    /**
     * Records what MoEngage returned and what the app shows for the cards, tagged with the
     * trackFrom value the caller passes.
     */
    override fun trackMoEngageFetchingCards(
        context: Context,
        trackFrom: String,
        cardData: CardData?,
        cardDataAsString: String
    ) {
        val driver = DriverUserManager.getCurrentDriverUser()

        val eventBuilder = AnalyticsEvent.builder()
            .name(MOENGAGE_CARDS_FETCHING_EVENT)
            .addProperty(DRIVER_ID, driver?.id.toString())
            .addProperty(MOENGAGE_CARDS_TRACKED_FROM_ATTR, trackFrom)

        // The raw card string is split by StringUtils at length 100, and each segment becomes its
        // own property numbered from 1. Two segments give moe_cards_data_original_1 and
        // moe_cards_data_original_2.
        val dataStringSegments = StringUtils.splitStringByLength(cardDataAsString, 100)
        dataStringSegments.forEachIndexed { index, splitString ->
            val attrName = MOENGAGE_CARDS_DATA_ORIGINAL + "_${index + 1}"
            eventBuilder.addProperty(attrName, splitString)
        }

        // A missing cardData and a null cards list both send the text "null", and an empty list
        // sends "empty". Otherwise each card's tracking text goes under
        // moe_cards_data_displaying_in_app_1, _2 and so on, in list order.
        val cardList = cardData?.cards
        when {
            cardList == null -> {
                eventBuilder.addProperty(MOENGAGE_CARDS_DATA_DISPLAYING_IN_APP_ATTR, "null")
            }

            cardList.isEmpty() -> {
                eventBuilder.addProperty(MOENGAGE_CARDS_DATA_DISPLAYING_IN_APP_ATTR, "empty")
            }

            else -> {
                cardList.forEachIndexed { index, card ->
                    val attrName =
                        MOENGAGE_CARDS_DATA_DISPLAYING_IN_APP_ATTR + "_${index + 1}"
                    eventBuilder.addProperty(attrName, card.getCardDataForTracking())
                }
            }
        }

        recordEvent(eventBuilder)
    }
}

/**
 * The property keys are file-private, so the AppsFlyer source can use the same constant names with
 * its own af_ keys.
 */
private const val BOOKING_ID = "booking_id"

private const val BOOKING_VALUE = "bookingrequest_value"

private const val CURRENCY_CODE = "currency"

private const val VEHICLE_TYPE_ID = "vehicle_type_id"

private const val VEHICLE_TYPE_NAME = "vehicle_type"

private const val COUNTRY_CODE = "country"

/**
 * Public so other code can refer to this event name; the string equals the AppsFlyer event name.
 */
const val DRIVER_ACCEPT_BOOKING = "Driver_Accept_Booking"

private const val DRIVER_ID = "driver_id"

private const val BOOKING_STATUS = "booking_status"

private const val BOOKING_ORDER = "booking_order"

private const val BOOKING_LIST_SIZE = "booking_list_size"

private const val SB_USECASE = "sb_usecase"

private const val SB_VARIETIES = "sb_varieties"

private const val SB_UNIQUE_VARIETY = "sb_unique_variety"

private const val ACTION_TIME = "action_time"

private const val SOURCE = "source"

private const val DRIVER_CURRENT_LAT = "driver_current_lat"

private const val DRIVER_CURRENT_LONG = "driver_current_long"

private const val DRIVER_NET_PAY = "driver_net_pay"

private const val IS_APP_OPENED = "is_app_opened"

private const val IS_UBERIZED = "is_uberized"

private const val IS_ASSIGNED = "is_assigned"

private const val IS_FAVORITED = "is_favorited"

/**
 * Public constants for other code. receive_push_booking also switches the push-specific properties
 * in trackNewRequestScreenEvent.
 */
const val RECEIVE_PUSH_BOOKING = "receive_push_booking"

const val SOURCE_API = "API"

const val SOURCE_FIREBASE = "Firebase"

const val VIEWED_BOOKING = "viewed_booking"

const val NEW_REQUEST_BOOKING_LIST = "new_request_booking_list"

const val OPENED_BOOKING_DETAILS = "opened_booking_details"

/**
 * The MoEngage keys are numbered with _1, _2 suffixes when data is split across several
 * properties.
 */
private const val MOENGAGE_CARDS_FETCHING_EVENT = "moe_cards_fetching"

private const val MOENGAGE_CARDS_DATA_ORIGINAL = "moe_cards_data_original"

private const val MOENGAGE_CARDS_TRACKED_FROM_ATTR = "moe_cards_tracked_from"

private const val MOENGAGE_CARDS_DATA_DISPLAYING_IN_APP_ATTR = "moe_cards_data_displaying_in_app"
