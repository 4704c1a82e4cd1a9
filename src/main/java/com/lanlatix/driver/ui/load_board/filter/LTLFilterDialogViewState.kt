/*
 * Closed set of states the LTL filter dialog can render: loading, loaded, error, or updated
 * selection counts for location types and handling units.
 */
package com.lanlatix.driver.ui.load_board.filter

import com.lanlatix.driver.base.BaseViewState

sealed class LTLFilterDialogViewState :
    BaseViewState {

    /**
     * True only for the Loading object; every other state yields false.
     */
    val isLoading: Boolean
        get() = this is Loading

    data class Error(val throwable: Throwable) : LTLFilterDialogViewState()

    object Loading : LTLFilterDialogViewState()

    object Loaded : LTLFilterDialogViewState()

    /**
     * Both counts are passed as given, for example 2 of 5.
     */
    data class TotalLocationTypeSelectedChange(
        val totalSelected: Int,
        val totalItem: Int
    ) : LTLFilterDialogViewState()

    data class TotalHandlingUnitSelectedChange(
        val totalSelected: Int,
        val totalItem: Int
    ) : LTLFilterDialogViewState()
}
