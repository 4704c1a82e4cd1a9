/*
 * Defines the view states of the suspend-for-non-payment screen, with an error state carrying a
 * CommonErrorModel.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_non_payment

import com.lanlatix.driver.base.BaseViewState
import com.lanlatix.driver.model.CommonErrorModel

sealed class SuspendNonPaymentViewState : BaseViewState {

    data class Error(val error: CommonErrorModel) : SuspendNonPaymentViewState()
}
