package com.lanlatix.driver.data.load_board.model

import com.google.gson.annotations.SerializedName

/**
 * A service a customer may ask for at a pickup or delivery location, from the load board
 * configuration.
 */
data class LocationService(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
)
