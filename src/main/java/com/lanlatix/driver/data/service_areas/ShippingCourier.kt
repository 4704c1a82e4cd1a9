/*
 * Holds one shipping courier, filled in by Gson from the snake_case keys carrier_name and
 * carrier_reference.
 */
package com.lanlatix.driver.data.service_areas

import com.google.gson.annotations.SerializedName

data class ShippingCourier(
    @SerializedName("carrier_name") val carrierName: String,
    @SerializedName("carrier_reference") val carrierReference: String,
)
