/*
 * Carries optional duration and reward strings, both defaulting to empty, as Parcelable.
 */
package com.lanlatix.driver.mission_cards

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KvPar(
    val duration: String? = "",
    val reward: String? = "",
) : Parcelable
