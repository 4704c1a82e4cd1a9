/*
 * Signals the booking tab view model emits: open quotes, scroll to items.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking

sealed class TabBookingViewEvent {
    object OpenTabQuotes : TabBookingViewEvent()
    object ScrollToItems : TabBookingViewEvent()
}
