/*
 * Holds one UI state for a booking tab at a time. Loading, Refreshing, AddLoading and Loaded are
 * singletons, and the re-upload results carry the booking id.
 */
package com.lanlatix.driver.ui.my_bookings

import com.lanlatix.driver.base.BaseViewState
import com.lanlatix.driver.model.CommonErrorModel

sealed class BaseBookingListViewState : BaseViewState {
    /**
     * Each getter is a type check, so only one of them is true for any state.
     */
    val isLoading get() = this is Loading
    val isRefreshing get() = this is Refreshing
    val isAddLoading get() = this is AddLoading
    val isLoaded get() = this is Loaded
    val isReUploadSuccess get() = this is ReUploadSuccess
    val isReUploadFailed get() = this is ReUploadFailed
    val isError get() = this is Error

    object Loading : BaseBookingListViewState()
    object Refreshing : BaseBookingListViewState()
    object AddLoading : BaseBookingListViewState()
    object Loaded : BaseBookingListViewState()
    class ReUploadSuccess(val bookingId: String) : BaseBookingListViewState()
    class ReUploadFailed(val bookingId: String, val error: CommonErrorModel) : BaseBookingListViewState()
    data class Error(val error: CommonErrorModel) : BaseBookingListViewState()
}
