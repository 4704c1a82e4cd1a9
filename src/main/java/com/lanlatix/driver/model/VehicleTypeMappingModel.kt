/*
 * Links an area to a vehicle type by their ids, each with a text field, and is read from
 * snake_case JSON by Gson and parcelled through Parcelize.
 */
package com.lanlatix.driver.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleTypeMappingModel(@SerializedName("area_id") var areaId: String? = "",
                                   var area: String? = "",
                                   @SerializedName("vehicle_type_id") var vehicleTypeId: String? = "",
                                   @SerializedName("vehicle_type") var vehicleType: String? = "") : Parcelable
