/*
 * Declares the analytics calls for booking acceptance and MoEngage card fetches. Callers pass raw
 * booking, card and error data, and the implementation turns it into logged events.
 */
package com.lanlatix.driver.data.source.analytics.firebase

import android.content.Context
import com.lanlatix.driver.model.BookingModel
import com.moengage.cards.core.model.CardData

interface FirebaseDataSource {
    fun trackDriverAcceptBooking(context: Context, booking: BookingModel)

    fun trackMoEngageFetchingCard(
        context: Context,
        event: String,
        trackFrom: String? = null,
        displayingTab: String? = null,
        cardData: CardData?
    )

    fun trackBookingAcceptanceData(
        bookingId: String?,
        driverId: String?,
        status: String,
        sbVarieties: ArrayList<String>,
        errorMessage: String? = null,
        errorCode: Int? = null
    )
}
