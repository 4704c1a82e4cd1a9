package com.lanlatix.driver.data.load_board.model

import com.google.gson.annotations.SerializedName

/**
 * A service a customer may ask for on an item, from the load board configuration.
 */
data class AdditionalService(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String?
)
