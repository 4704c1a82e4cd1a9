/*
 * Declares the only low-balance view state, an error that wraps a common error model.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.low_balance

import com.lanlatix.driver.base.BaseViewState
import com.lanlatix.driver.model.CommonErrorModel

sealed class LowBalanceViewState : BaseViewState {

    data class Error(
        val error: CommonErrorModel
    ) : BaseViewState, LowBalanceViewState()
}
