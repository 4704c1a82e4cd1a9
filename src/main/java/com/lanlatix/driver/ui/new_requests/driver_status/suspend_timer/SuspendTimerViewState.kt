/*
 * One-off outcomes from SuspendTimerViewModel: the countdown has ended, or the booking-count query
 * failed with a mapped error.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer

import com.lanlatix.driver.base.BaseViewState
import com.lanlatix.driver.model.CommonErrorModel

sealed class SuspendTimerViewState : BaseViewState {
    object CountdownFinish : SuspendTimerViewState()
    data class Error(val error: CommonErrorModel) : SuspendTimerViewState()
}
