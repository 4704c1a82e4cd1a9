/*
 * Builds booking display text: the label and clipboard value for a booking identifier, and a
 * full-day label whose amount uses a highlight template when that field was edited. Both fill
 * string templates from the given context with String.format.
 */
package com.lanlatix.driver.util.extensions

import android.content.Context
import android.text.Spanned
import com.lanlatix.driver.R
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.util.EditBookingHelper

fun BookingModel.getDisplayIdAndCopyId(context: Context): Pair<String, String> {
    // The copy value defaults to the display booking number, and only the full-day branch replaces
    // it.
    var copyId = displayBookingNumber.toString()
    val displayId = run {
        when {
            // Full-day bookings show the raw id with no template and copy that same id.
            isFullDayBooking -> {
                copyId = id.toString()
                return@run (id.toString())
            }
            isBookingReviewMatching && !bookingCodeBeforeMatching.isNullOrEmpty() -> {
                return@run context.getString(R.string.txt_booking_id)
                    .format(copyId)
            }
            // Example: a code before matching of "123" and a booking number of "456" fill the
            // template with "PL123" and "456", while "456" is still copied. If the number already
            // contains the code, the single-id template is used.
            !isBookingReviewMatching && !bookingCodeBeforeMatching.isNullOrEmpty() && !copyId.contains(bookingCodeBeforeMatching!!) -> {
                // Show the code before matching together with the current booking number
                return@run context.getString(R.string.txt_booking_id_old_and_new)
                    .format("PL$bookingCodeBeforeMatching", copyId)
            }
            else -> {
                return@run context.getString(R.string.txt_booking_id)
                    .format(copyId)
            }
        }
    }
    return Pair(displayId, copyId)
}

fun BookingModel.getTypeForFullDay(context: Context?): Spanned? {

    val isChanged = EditBookingHelper.isValueChanged(
        fields_changes, -1, "full_day_selected_amount"
    )
    var fullDayTypeText: Spanned? = null
    if (isChanged) {
        // A null context yields null in both branches, which differ only in the template they use.
        fullDayTypeText = if (context == null) {
            null
        } else {
            (context.getString(R.string.fullday) + " " + String.format(
                context.getString(
                    R.string.txt_x_amount_highlight
                ),
                full_day_selected_amount.toString()
            )).toSpanned()
        }
    } else {
        fullDayTypeText = if (context == null) {
            null
        } else {
            (context.getString(R.string.fullday) + " " + String.format(
                context.getString(
                    R.string.txt_x_amount
                ),
                full_day_selected_amount.toString()
            )).toSpanned()
        }
    }
    return fullDayTypeText

}
