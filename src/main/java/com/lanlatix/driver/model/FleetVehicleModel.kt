package com.lanlatix.driver.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The fleet vehicle a fleet driver is signed in with.
 */
@Parcelize
data class FleetVehicleModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("plate_number") var plateNumber: String? = null,
    @SerializedName("vehicle_type_id") var vehicleTypeId: String? = null,
    @SerializedName("vehicle_type_name") var vehicleTypeName: String? = null
) : Parcelable
