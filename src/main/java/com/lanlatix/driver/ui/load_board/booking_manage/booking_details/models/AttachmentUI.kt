/*
 * Describes one attachment for display, with a loading flag that starts false.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models

data class AttachmentUI(
    val url: String,
    val type: String,
    val name: String,
    val isMyBooking: Boolean,
    val isLoading: Boolean = false
)
