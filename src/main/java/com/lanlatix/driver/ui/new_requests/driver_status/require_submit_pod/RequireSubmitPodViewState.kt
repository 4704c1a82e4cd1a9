/*
 * Three screen states: loading, loaded, or failed with an error model. isLoading lets bindings
 * test for Loading without a type check.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.require_submit_pod

import com.lanlatix.driver.base.BaseViewState
import com.lanlatix.driver.model.CommonErrorModel

sealed class RequireSubmitPodViewState : BaseViewState {
    fun isLoading() = this is Loading

    data class Error(val error: CommonErrorModel) : RequireSubmitPodViewState()
    object Loading : RequireSubmitPodViewState()
    object Loaded : RequireSubmitPodViewState()
}
