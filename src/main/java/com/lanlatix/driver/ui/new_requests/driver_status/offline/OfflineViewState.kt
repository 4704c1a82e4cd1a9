/*
 * Defines the three states of the offline screen, where an error carries its error model and
 * isLoading is true only for Loading.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.offline

import com.lanlatix.driver.base.BaseViewState
import com.lanlatix.driver.model.CommonErrorModel

sealed class OfflineViewState : BaseViewState {
    object Loading : OfflineViewState()
    object Loaded : OfflineViewState()
    data class Error(val error: CommonErrorModel) : OfflineViewState()

    val isLoading: Boolean
        get() = this is Loading
}
