/*
 * Wraps the onboarding response's vehicle_attribute_college list, which can be null. Parcelize
 * lets the model be passed between Android components.
 */
package com.lanlatix.driver.data.service_areas.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DriverOnboardingAttributesModel(
    @SerializedName("vehicle_attribute_college")
    val vehicleAttributeCollege: List<VehicleAttributeCollegeModel>?
) : Parcelable
