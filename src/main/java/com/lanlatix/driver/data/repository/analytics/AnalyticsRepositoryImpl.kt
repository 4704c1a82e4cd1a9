/*
 * Routes each analytics call to one or more injected data sources. Driver attributes go to the
 * MoEngage source, card fetch logging goes to the AWS Amplify source, and booking acceptance
 * results go to Firebase. Accepting a booking goes to AppsFlyer and Firebase on every call, and to
 * AWS Amplify only when a global key list enables it. The class keeps no state; the only shared
 * state it reads is LanlatixGlobal.newRequestScreenEventTrackingKeys.
 */
package com.lanlatix.driver.data.repository.analytics

import android.content.Context
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.source.analytics.appsflyer.AppsFlyerDataSource
import com.lanlatix.driver.data.source.analytics.aws.AWSAmplifyDataSource
import com.lanlatix.driver.data.source.analytics.firebase.FirebaseDataSource
import com.lanlatix.driver.data.source.analytics.moengage.MoEngageDataSource
import com.lanlatix.driver.model.BookingModel
import com.moengage.cards.core.model.CardData
import javax.inject.Inject

class AnalyticsRepositoryImpl @Inject constructor(
    private val moEngageDataSource: MoEngageDataSource,
    private val firebaseDataSource: FirebaseDataSource,
    private val appsFlyerDataSource: AppsFlyerDataSource,
    private val awsAmplifyDataSource: AWSAmplifyDataSource,
) : AnalyticsRepository {

    override fun trackBasicCustomDriverAttributesToMoEngage(context: Context) =
        moEngageDataSource.trackBasicCustomDriverAttributes(context)

    override fun trackTurnOnSoundNotificationAttributeToMoEngage(context: Context) =
        moEngageDataSource.trackTurnOnSoundNotification(context)

    /**
     * Despite the MoEngage name, this event is recorded through the AWS Amplify source.
     */
    override fun trackMoEngageFetchingCards(
        context: Context,
        trackFrom: String,
        cardData: CardData?,
        cardDataAsString: String
    ) = awsAmplifyDataSource.trackMoEngageFetchingCards(context, trackFrom, cardData, cardDataAsString)

    override fun trackBookingAcceptanceData(
        bookingId: String?,
        driverId: String?,
        status: String,
        sbVarieties: ArrayList<String>,
        errorMessage: String?,
        errorCode: Int?
    ) = firebaseDataSource.trackBookingAcceptanceData(bookingId, driverId, status, sbVarieties, errorMessage, errorCode)

    /*
    Booking is accepted successfully by driver
    */
    override fun trackDriverAcceptBooking(
        context: Context,
        booking: BookingModel,
        bookingOrder: Int?,
        bookingListSize: Int?
    ) {
        appsFlyerDataSource.trackDriverAcceptBooking(context, booking)
        firebaseDataSource.trackDriverAcceptBooking(context, booking)
        // The key is checked on each call, so changing the global list turns the Amplify event on
        // or off without touching this class; bookingOrder and bookingListSize are used only in
        // this branch.
        if (LanlatixGlobal.newRequestScreenEventTrackingKeys.contains("Driver_Accept_Booking")) {
            awsAmplifyDataSource.trackDriverAcceptBooking(context, booking, bookingOrder, bookingListSize)
        }
    }
}
