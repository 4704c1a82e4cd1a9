/*
 * Gson model for a strike count and its reset time; both are nullable.
 */
package com.lanlatix.driver.data.booking.model

import com.google.gson.annotations.SerializedName

data class StrikeDataResponse(
    @SerializedName("strikes_count")
    val strikeCount: Int?,
    @SerializedName("strikes_reset_at")
    val strikeResetAt: Long?
)
