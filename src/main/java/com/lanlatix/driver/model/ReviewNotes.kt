/*
 * Wraps an optional list of UnApproveNote entries so it can be parcelled.
 */
package com.lanlatix.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReviewNotes(
    var notes: ArrayList<UnApproveNote>? = null
) : Parcelable {

}
