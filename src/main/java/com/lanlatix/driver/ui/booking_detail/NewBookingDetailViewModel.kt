/*
 * Sends booking-acceptance analytics from the booking detail screen to the analytics repository.
 * It runs each call on the injected IO dispatcher, so the caller does not wait for tracking. It
 * also holds two nullable values that callers may set.
 */
package com.lanlatix.driver.ui.booking_detail

import com.lanlatix.driver.di.IoDispatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlatix.driver.data.repository.analytics.AnalyticsRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class NewBookingDetailViewModel @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    @IoDispatcher private val ioCoroutineDispatcher: CoroutineDispatcher
) :
    ViewModel() {

    var bookingListSize: Int? = null
    var bookingOrder: Int? = null

    fun trackBookingAcceptanceData(
        bookingId: String?,
        driverId: String?,
        status: String,
        sbVarieties: ArrayList<String>,
        errorMessage: String? = null,
        errorCode: Int? = null,
    ) {
        // The job runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // the repository call finishes.
        viewModelScope.launch(ioCoroutineDispatcher) {
            analyticsRepository.trackBookingAcceptanceData(
                bookingId = bookingId,
                driverId = driverId,
                status = status,
                sbVarieties = sbVarieties,
                errorMessage = errorMessage,
                errorCode = errorCode
            )
        }
    }
}
