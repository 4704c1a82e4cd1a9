package com.lanlatix.driver.fragment

import android.content.Context
import com.lanlatix.driver.networking.ResponseHandler

/**
 * Error callback for the finish-booking request: hands the error to
 * [ResponseHandler.handleErrorAndShowDialog] using the fragment's child fragment manager.
 */
internal class FinishBookingErrorHandler(
    private val ctx: Context,
    private val fragment: BookingManagerFragment
) : (Throwable) -> Unit {

    /**
     * The child fragment manager is used, so the error dialog is tied to this fragment rather than
     * to the activity.
     */
    override fun invoke(error: Throwable) {
        ResponseHandler.handleErrorAndShowDialog(
            ctx, error, fragment.childFragmentManager
        )
    }
}
