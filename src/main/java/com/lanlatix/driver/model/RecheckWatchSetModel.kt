/*
 * Holds a recheck schedule value and a Long time value read from JSON by Gson, and can be passed
 * as a Parcelable.
 */
package com.lanlatix.driver.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecheckWatchSetModel(

    @SerializedName("schedule_to_recheck")
    var schedule_to_recheck: Double = 0.0,
    @SerializedName("re_check_watch_set_at")
    var re_check_watch_set_at: Long = 0L

) : Parcelable
