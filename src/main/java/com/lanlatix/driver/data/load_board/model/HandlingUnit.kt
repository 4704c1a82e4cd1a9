package com.lanlatix.driver.data.load_board.model

import com.google.gson.annotations.SerializedName

/**
 * A handling unit of the load board configuration (pallet, carton…).
 */
data class HandlingUnit(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("pluralName")
    val pluralName: String?,
    @SerializedName("iconUrl")
    val iconUrl: String?
)
