/*
 * Models the booking requests screen as loading, loaded, one of two error states carrying an error
 * model, or booking accepted, with two flags derived by type check.
 */
package com.lanlatix.driver.ui.new_requests.v2

import com.lanlatix.driver.model.CommonErrorModel

sealed class BookingRequestsV2ViewState {
    object Loading : BookingRequestsV2ViewState()
    object Loaded : BookingRequestsV2ViewState()
    data class Error(val error: CommonErrorModel) : BookingRequestsV2ViewState()
    data class GetBookingErrorBalanceNegative(val error: CommonErrorModel) : BookingRequestsV2ViewState()
    object BookingAccepted : BookingRequestsV2ViewState()

    val isLoading: Boolean get() = this is Loading
    val isBookingAccepted: Boolean get() = this is BookingAccepted
}
