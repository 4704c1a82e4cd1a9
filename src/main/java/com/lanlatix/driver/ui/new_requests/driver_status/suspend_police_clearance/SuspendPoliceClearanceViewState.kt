/*
 * Sealed set of view states for the suspended police clearance screen; its only case carries an
 * error.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_police_clearance

import com.lanlatix.driver.base.BaseViewState
import com.lanlatix.driver.model.CommonErrorModel

sealed class SuspendPoliceClearanceViewState : BaseViewState {
    data class Error(val error: CommonErrorModel) : SuspendPoliceClearanceViewState()
}
