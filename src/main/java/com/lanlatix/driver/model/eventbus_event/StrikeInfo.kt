/*
 * Parcelable strike counts, current and total, plus an optional resetAt Long. Parcelize generates
 * the parceling code.
 */
package com.lanlatix.driver.model.eventbus_event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StrikeInfo(
    val currentStrike: Int,
    val totalStrike: Int,
    val resetAt: Long?
) : Parcelable
