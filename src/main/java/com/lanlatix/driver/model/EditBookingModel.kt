/*
 * Describes a booking whose changes await review, parcelable, and ordered by the time its review
 * window closes.
 */
package com.lanlatix.driver.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditBookingModel(
    val bookingId: String? = "",
    val bookingCode: String? = "",
    @SerializedName("review_changes_timeout_at")
    var reviewChangesTimeoutAt: Long,
    @SerializedName("display_booking_number")
    var displayBookingNumber: String? = ""

) : Parcelable, Comparable<EditBookingModel> {
    /**
     * Orders by reviewChangesTimeoutAt ascending, so a sort puts the earliest deadline first, e.g.
     * 100 against 200 gives -1.
     */
    override fun compareTo(other: EditBookingModel): Int {
        return when {
            // Equal timeouts compare as 0 whatever the booking ids, so such bookings tie in a
            // sort.
            reviewChangesTimeoutAt == other.reviewChangesTimeoutAt -> {
                0
            }
            reviewChangesTimeoutAt < other.reviewChangesTimeoutAt -> {
                -1
            }
            else -> {
                1
            }
        }
    }
}
