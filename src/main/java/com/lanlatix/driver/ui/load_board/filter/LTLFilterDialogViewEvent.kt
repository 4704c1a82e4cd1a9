/*
 * Closed set of user actions the LTL filter dialog emits, so a `when` over them is exhaustive;
 * Save and Reset carry a FilterQuery.
 */
package com.lanlatix.driver.ui.load_board.filter

import com.lanlatix.driver.data.load_board.model.FilterQuery
import com.lanlatix.driver.ui.load_board.filter.model.LocationFilterUI

sealed class LTLFilterDialogViewEvent {

    object Back : LTLFilterDialogViewEvent()

    data class Save(val filter: FilterQuery) : LTLFilterDialogViewEvent()

    data class Reset(val filter: FilterQuery) : LTLFilterDialogViewEvent()

    /**
     * Carries the type string, list position and UI item together.
     */
    data class SelectLocation(
        val type: String,
        val position: Int,
        val locationFilterUI: LocationFilterUI
    ) : LTLFilterDialogViewEvent()
}
