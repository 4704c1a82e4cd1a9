/*
 * Declares one-off screen events; OpenQuotes asks the view to show quotes.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details

sealed class LTLBookingDetailsViewEvent {
    object OpenQuotes: LTLBookingDetailsViewEvent(){}
}
