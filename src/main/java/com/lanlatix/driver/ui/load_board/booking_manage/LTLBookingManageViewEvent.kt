/*
 * Sealed event type for this screen; it declares no subtypes, so nothing can create one.
 */
package com.lanlatix.driver.ui.load_board.booking_manage

sealed class LTLBookingManageViewEvent {

}
