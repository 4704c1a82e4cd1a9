/*
 * Display model for one item: its dimensions, weight, unit quantity, handling-unit name and add-on
 * names. Each Gson key matches its property name, so renaming a property in Kotlin leaves the JSON
 * form unchanged.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models

import com.google.gson.annotations.SerializedName

data class ItemUI(
    @SerializedName("id")
    val id: String,
    @SerializedName("additionalServices")
    val additionalServices: List<String>?,
    @SerializedName("handlingUnitName")
    val handlingUnitName: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("length")
    val length: Int,
    @SerializedName("weight")
    val weight: Double,
    @SerializedName("unitQuantity")
    val unitQuantity: Int,
)
