/*
 * Holds a load's stops, filled from JSON by the SerializedName keys and Parcelable so it can be
 * passed between Android components: a required pickup, a nullable last destination and a list of
 * destinations.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Addresses(
    @SerializedName("pickup")
    val pickup: LocationDetail,
    @SerializedName("lastDestination")
    val lastDestination: LocationDetail?,
    @SerializedName("destinations")
    val destinations: List<LocationDetail>
): Parcelable
