/*
 * Parcelable id, rating and review text with an optional attachment list; every field is nullable.
 */
package com.lanlatix.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DriverFeedbackModel(
    var id: String? = "",
    var rating: String? = "",
    var review: String? = "",
    var attachments: List<BookingAttachmentModel>? = null
) : Parcelable
