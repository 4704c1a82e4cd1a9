/*
 * Contract for sending booking-acceptance, new-request screen and MoEngage card events to AWS
 * Amplify analytics.
 */
package com.lanlatix.driver.data.source.analytics.aws

import android.content.Context
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.tracking.data.entity.NewRequestTrackingEntity
import com.moengage.cards.core.model.CardData

interface AWSAmplifyDataSource {
    /**
     * bookingOrder and bookingListSize default to null, and the implementation then leaves both
     * properties out.
     */
    fun trackDriverAcceptBooking(
        context: Context,
        booking: BookingModel,
        bookingOrder: Int? = null,
        bookingListSize: Int? = null
    )

    fun trackNewRequestScreenEvent(newBookingTrackingEntity: NewRequestTrackingEntity)

    fun trackMoEngageFetchingCards(
        context: Context,
        trackFrom: String,
        cardData: CardData?,
        cardDataAsString: String
    )
}
