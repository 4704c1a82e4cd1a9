/*
 * Parcelable record of date, from, to and message strings, each defaulting to null.
 */
package com.lanlatix.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CSWorkingHourModel(
    var date: String? = null,
    var from: String? = null,
    var to: String? = null,
    var message: String? = null
) : Parcelable
