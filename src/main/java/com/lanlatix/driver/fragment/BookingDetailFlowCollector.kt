/*
 * Collects the states of the booking-detail request into the fragment. Loading shows the progress
 * bar. Success hides it and hands the booking model over. An error hides it and routes the
 * throwable to the shared error dialog.
 */
package com.lanlatix.driver.fragment

import android.view.View

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.model.apiresult.BookingResponse
import com.lanlatix.driver.networking.ResponseHandler

import kotlinx.coroutines.flow.FlowCollector

class BookingDetailFlowCollector(private val fragment: NewBookingDetailsFragment) : FlowCollector<DataResult<BookingResponse>> {
    override suspend fun emit(it: DataResult<BookingResponse>) {
        // The flag is true only during Loading, so Success or Error clears it before it is
        // handled.
        fragment.isCallingGetBookingDetailsApi = (it is DataResult.Loading)
        when (it) {
            is DataResult.Loading -> {
                fragment.binding?.progressBar?.visibility = View.VISIBLE
            }
            is DataResult.Success -> {
                fragment.binding?.progressBar?.visibility = View.GONE
                fragment.onGetBookingDetailSuccess(it.data.bookingModel)
            }
            is DataResult.Error -> {
                fragment.binding?.progressBar?.visibility = View.GONE
                ResponseHandler.handleError(fragment.requireContext(), it.throwable, fragment::showApiErrorDialog)
            }
        }
    }

}
