/*
 * Lists the states the suspended-driver screen can receive; only an error state exists here.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_normal

import com.lanlatix.driver.base.BaseViewState
import com.lanlatix.driver.model.CommonErrorModel

sealed class SuspendNormalViewState : BaseViewState {
    data class Error(val error: CommonErrorModel) : SuspendNormalViewState()
}
