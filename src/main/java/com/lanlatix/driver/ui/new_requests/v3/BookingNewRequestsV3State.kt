/*
 * Lists the states a consumer can observe: loading, loaded, booking accepted, and two kinds of
 * error that each carry a CommonErrorModel.
 */
package com.lanlatix.driver.ui.new_requests.v3

import com.lanlatix.driver.model.CommonErrorModel

sealed class BookingNewRequestsV3State {
    object Loading : BookingNewRequestsV3State()
    object Loaded : BookingNewRequestsV3State()
    data class Error(val error: CommonErrorModel) : BookingNewRequestsV3State()
    object BookingAccepted : BookingNewRequestsV3State()

    data class ErrorBalanceNegative(val error: CommonErrorModel) : BookingNewRequestsV3State()

    /**
     * True only for Loading; every other state, including both error kinds, reads false.
     */
    val isLoading get() = this is Loading
}
