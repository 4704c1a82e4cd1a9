package com.lanlatix.driver.fragment

import com.lanlatix.driver.constant.Constants
import com.lanlatix.driver.dialog.ProgressDialogFragment
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.ui.util.DialogUtil
import io.reactivex.schedulers.Schedulers

/**
 * Success callback for the tally update request: copies the returned status and
 * estimate values into the current booking, refreshes the tally layout and bottom
 * buttons, and caches the returned booking.
 */
internal class TallyUpdateSuccessAction(
    private val dialog: ProgressDialogFragment,
    private val currentBooking: BookingModel,
    private val fragment: BookingManagerFragment
) : (BookingModel?) -> Unit {

    override fun invoke(bookingModel: BookingModel?) {
        // The dialog is dismissed first, so it goes away even if a later step throws.
        DialogUtil.dismissDialog(dialog)
        currentBooking.status = bookingModel?.status
        currentBooking.current_estimate_status = bookingModel?.current_estimate_status
        currentBooking.current_estimate_values = bookingModel?.current_estimate_values
        currentBooking.original_estimate_values = bookingModel?.original_estimate_values
        // A null response clears the status and estimate fields above and resets this timestamp to
        // 0.
        currentBooking.last_drop_off_arrived_at = bookingModel?.last_drop_off_arrived_at ?: 0L
        fragment.showTallyLayout(currentBooking)
        fragment.updateBottomButtons()
        // The result code is set whether or not the response is null.
        fragment.activity?.setResult(Constants.KEY_BOOKING_MANAGER_ACTIVITY_RESULT_NEED_TO_REFRESH)
        // Only a non-null booking is cached, and the save runs on the io scheduler.
        if (bookingModel != null) {
            fragment.bookingSQLiteHelper
                .getSaveCachedBookingSingle(bookingModel)
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })
        }
    }
}
