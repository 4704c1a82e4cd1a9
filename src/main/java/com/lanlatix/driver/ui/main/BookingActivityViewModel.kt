/*
 * Sends driver analytics from the booking screen to AnalyticsRepository and returns nothing to the
 * caller. Each public method starts a coroutine in viewModelScope on the injected IO dispatcher.
 * The repository call therefore runs off the main thread and is cancelled once the view model is
 * cleared. Every call passes the Application as its context.
 */
package com.lanlatix.driver.ui.main

import com.lanlatix.driver.di.IoDispatcher
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.data.repository.analytics.AnalyticsRepository
import com.lanlatix.driver.model.BookingModel
import com.moengage.cards.core.model.CardData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

@HiltViewModel
class BookingActivityViewModel @Inject constructor(
    application: Application,
    private val analyticsRepository: AnalyticsRepository,
    @IoDispatcher private val ioCoroutinesDispatcher: CoroutineDispatcher
) : AndroidViewModel(application) {

    /**
     * Reads the Application from AndroidViewModel on each access rather than holding a second
     * reference to it.
     */
    private val context: Application
        get() = getApplication()

    fun trackBasicCustomDriverAttributesToMoEngage() {
        viewModelScope.launch(ioCoroutinesDispatcher) {
            analyticsRepository.trackBasicCustomDriverAttributesToMoEngage(context)
        }
    }

    /**
     * A null cardData is still sent, and Kotlin's toString() on null gives the text "null", so the
     * fourth argument is never null.
     */
    fun trackMoEngageFetchingCardToFirebase(trackFrom: String, cardData: CardData?) {
        viewModelScope.launch(ioCoroutinesDispatcher) {
            analyticsRepository.trackMoEngageFetchingCards(
                context,
                trackFrom,
                cardData,
                cardData.toString()
            )
        }
    }

    fun trackDriverAcceptBookingEvent(
        bookingModel: BookingModel?,
        bookingOrder: Int?,
        bookingListSize: Int?
    ) {
        viewModelScope.launch(ioCoroutinesDispatcher) {
            // A null bookingModel means nothing is tracked, but a null bookingOrder or
            // bookingListSize is passed on unchanged.
            bookingModel?.let {
                analyticsRepository.trackDriverAcceptBooking(
                    context,
                    bookingModel,
                    bookingOrder,
                    bookingListSize
                )
            }
        }
    }
}
