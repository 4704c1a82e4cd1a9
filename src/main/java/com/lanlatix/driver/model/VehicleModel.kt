/*
 * Describes a vehicle record that Gson fills from snake_case JSON keys and that Parcelize lets
 * Android pass in a Bundle or Intent. Every field is nullable and defaults to an empty string,
 * zero or null. Two lookups scan the loosely typed attribute list rather than the fixed fields, so
 * findPlateNumber can differ from plateNumber. Both return the value of the first matching key,
 * but with different rules.
 */
package com.lanlatix.driver.model

import android.os.Parcelable
import android.text.TextUtils
import com.lanlatix.driver.model.apiresult.ValuesAttribute
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties only, so state added in the
 * class body would not survive parcelling.
 */
@Parcelize
data class VehicleModel(var id: String? = "",
                        @SerializedName("plate_number") var plateNumber: String? = "",
                        @SerializedName("number_passenger_seat") var numberPassengerSeat: Int? = 0,
                        @SerializedName("carge_length") var cargeLength: Int? = 0,
                        var length: Int? = 0,
                        var height: Int? = 0,
                        var width: Int? = 0,
                        @SerializedName("created_at") var createdAt: Long? = 0L,
                        @SerializedName("updated_at") var updatedAt: Long? = 0L,
                        @SerializedName("vehicle_type_id") var vehicleTypeId: String? = "",
                        @SerializedName("vehicle_type_name") var vehicleTypeName: String? = "",
                        @SerializedName("driver_id") var driverId: String? = "",
                        @SerializedName("fleet_partner_id") var fleetPartnerId: String? = "",
                        @SerializedName("vehicle_attributes_array") var vehicleAttributesArray: ArrayList<ValuesAttribute>? = null,
                        var photos: ArrayList<AttributePhotoModel>? = null) : Parcelable {

    // First non-empty "plate_number" value among the vehicle attributes, or null.
    val findPlateNumber: String? get() {
        // vehicleAttributesArray defaults to null, in which case there is no plate to find.
        for (item in vehicleAttributesArray ?: return null) {
            // compareTo equal to zero means an exact, case-sensitive match. An entry whose value
            // is null or empty is skipped, so for keys [plate_number="", plate_number="B 12"] the
            // result is "B 12".
            if (item.key != null && item.key?.compareTo("plate_number") == 0
                    && !TextUtils.isEmpty(item.value))
                return item.value
        }
        return null
    }

    // Value of the "vehicle_brand_name" attribute (key matched case-insensitively), or null.
    fun getFindVehicleBrandName(): String? {
        for (item in vehicleAttributesArray ?: return null) {
            // Unlike the plate lookup, this ends at the first matching key even if its value is
            // null or empty.
            if (item.key != null && item.key.equals("vehicle_brand_name", true)) {
                return item.value
            }
        }
        return null
    }
}
