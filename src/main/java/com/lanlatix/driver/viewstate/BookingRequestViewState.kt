/*
 * Represents booking request states as a closed set, so an exhaustive when must cover Error,
 * Loading, Loaded and UpdateQuickStartCheckListSuccess.
 */
package com.lanlatix.driver.viewstate

import com.lanlatix.driver.model.CommonErrorModel

sealed class BookingRequestViewState {

    data class Error(val error: CommonErrorModel) : BookingRequestViewState()

    object Loading : BookingRequestViewState()
    object Loaded : BookingRequestViewState()
    object UpdateQuickStartCheckListSuccess : BookingRequestViewState()
}
