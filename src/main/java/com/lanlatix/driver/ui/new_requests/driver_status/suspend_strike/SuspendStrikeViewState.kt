/*
 * States the suspension countdown posts: CountdownFinish when time runs out, or Error holding a
 * CommonErrorModel.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_strike

import com.lanlatix.driver.base.BaseViewState
import com.lanlatix.driver.model.CommonErrorModel

sealed class SuspendStrikeViewState : BaseViewState {
    object CountdownFinish : SuspendStrikeViewState()
    data class Error(val error: CommonErrorModel) : SuspendStrikeViewState()
}
