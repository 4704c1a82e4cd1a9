/*
 * Lists the states the suspend-inactivity screen can show, with helpers the view can query; only
 * Error carries data, the CommonErrorModel from a failed request.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity

import com.lanlatix.driver.base.BaseViewState
import com.lanlatix.driver.model.CommonErrorModel

sealed class SuspendInactivityViewState : BaseViewState {

    fun isLoading(): Boolean = this is Loading

    fun isLoadDataFail(): Boolean = this is Error

    object Loading : SuspendInactivityViewState()
    object LoadDataSuccess : SuspendInactivityViewState()
    data class Error(val error: CommonErrorModel) : SuspendInactivityViewState()
}
