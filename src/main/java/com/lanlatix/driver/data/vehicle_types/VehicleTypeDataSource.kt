/*
 * RxJava contract for vehicle types: a list per service area and country, one type's details with
 * an optional time-check bypass, and clearing expiry times.
 */
package com.lanlatix.driver.data.vehicle_types

import com.lanlatix.driver.model.apiresult.VehicleTypeModel
import io.reactivex.Single

interface VehicleTypeDataSource {
    fun getListOfVehicleType(
        serviceAreaId: String?,
        countryCode: String
    ): Single<List<VehicleTypeModel>>

    fun getVehicleTypeDetails(
        vehicleTypeId: String,
        ignoreTimeCheck: Boolean = false
    ): Single<VehicleTypeModel>

    fun clearExpiredTime()
}
