/*
 * Declares the analytics calls the app makes for driver attributes, card fetches and booking
 * acceptance, so callers depend only on this contract while the implementation chooses which
 * backends receive each event.
 */
package com.lanlatix.driver.data.repository.analytics

import android.content.Context
import com.lanlatix.driver.model.BookingModel
import com.moengage.cards.core.model.CardData

interface AnalyticsRepository {
    fun trackBasicCustomDriverAttributesToMoEngage(context: Context)
    fun trackTurnOnSoundNotificationAttributeToMoEngage(context: Context)
    fun trackMoEngageFetchingCards(context: Context, trackFrom: String, cardData: CardData?, cardDataAsString: String)
    /**
     * errorMessage and errorCode default to null, so a success report can leave them out.
     */
    fun trackBookingAcceptanceData(
        bookingId: String?,
        driverId: String?,
        status: String,
        sbVarieties: ArrayList<String>,
        errorMessage: String? = null,
        errorCode: Int? = null
    )

    fun trackDriverAcceptBooking(
        context: Context,
        booking: BookingModel,
        bookingOrder: Int?,
        bookingListSize: Int?
    )
}
