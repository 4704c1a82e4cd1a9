/*
 * Parcelable pair of an id and a tracking number, both optional.
 */
package com.lanlatix.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PODPaperModel (
    var id: String? =null,
    var trackingNumber: String? = null
) : Parcelable
