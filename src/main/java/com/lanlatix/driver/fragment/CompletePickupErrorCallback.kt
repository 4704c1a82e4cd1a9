/*
 * Handles a failed pickup-completion call through the shared error handler, which passes a parsed
 * error model to the lambda.
 */
package com.lanlatix.driver.fragment

import android.content.Context

import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.networking.ResponseHandler

class CompletePickupErrorCallback(
    private val context: Context,
    private val fragment: NewBookingDetailsFragment,
    private val currentLocation: LocationModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ResponseHandler.handleError(context, it, {
            // Code 450 still advances to the next location, passing true; any other code shows a
            // dialog with the error text that closes on an outside touch.
            if (it.code == 450) {
                fragment.moveToNextLocation(currentLocation, true)
            } else {
                val apiErrorDialog = LanlatixCustomDialogV2.Builder()
                    .setMessage(it.error)
                    .setIsCancelTouchOutside(true)
                    .build()
                apiErrorDialog.show(fragment.childFragmentManager, "apiErrorDialog")
            }
        })
    }
}
