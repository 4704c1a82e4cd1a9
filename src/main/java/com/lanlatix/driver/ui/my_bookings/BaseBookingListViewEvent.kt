/*
 * Defines the closed set of navigation and dialog events that a booking list screen can emit. Each
 * subtype has a matching flag on the base class, and that flag is only a type check of this, so
 * observers can test an event's kind without a when. Events with no data are singleton objects,
 * and the rest carry a booking or an id.
 */
package com.lanlatix.driver.ui.my_bookings

import com.lanlatix.driver.model.BookingModel

sealed class BaseBookingListViewEvent {
    val isShowBookingRequest get() = this is ShowBookingRequest

    /**
     * Because this is an object, every ShowBookingRequest is the same instance and equals only
     * itself.
     */
    object ShowBookingRequest : BaseBookingListViewEvent()

    val isOpenLoadBoardBookingDetails get() = this is OpenLoadBoardBookingDetails

    data class OpenLoadBoardBookingDetails(val id: String) : BaseBookingListViewEvent()

    val isShowBookingCanceledDialog get() = this is ShowBookingCanceledDialog

    object ShowBookingCanceledDialog : BaseBookingListViewEvent()

    val isShowBookingHasMajorChangeDialog get() = this is ShowBookingHasMajorChangeDialog

    data class ShowBookingHasMajorChangeDialog(val booking: BookingModel) :
        BaseBookingListViewEvent()

    /**
     * This flag is true only for instances of ShowBookingHasReviewAddToLoadDialog.
     */
    val isShowBookingHasReviewChangeAddToLoadDialog get() = this is ShowBookingHasReviewAddToLoadDialog

    data class ShowBookingHasReviewAddToLoadDialog(val booking: BookingModel) :
        BaseBookingListViewEvent()

    val isShowBookingDetails get() = this is ShowBookingDetails

    data class ShowBookingDetails(val booking: BookingModel) : BaseBookingListViewEvent()

    val isShowReimbursementScreen get() = this is ShowReimbursementScreen

    /**
     * isShowConfirmPopup defaults to false, so ShowReimbursementScreen(booking) builds an event
     * with that flag off.
     */
    data class ShowReimbursementScreen(
        val booking: BookingModel,
        val isShowConfirmPopup: Boolean = false
    ) : BaseBookingListViewEvent()

    val isShowBookingManageActivity get() = this is ShowBookingManageActivity

    data class ShowBookingManageActivity(val booking: BookingModel) : BaseBookingListViewEvent()
}
