/*
 * View states the banned-app suspension screen can emit: `Loading`, or `Error` carrying an error
 * model.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_banned_app

import com.lanlatix.driver.base.BaseViewState
import com.lanlatix.driver.model.CommonErrorModel

sealed class SuspendBannedAppViewState : BaseViewState {
    object Loading : SuspendBannedAppViewState()
    data class Error(val error : CommonErrorModel) : SuspendBannedAppViewState()
}
