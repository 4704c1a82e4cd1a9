package com.lanlatix.driver.viewmodel

import android.content.Context
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.storage.DriverUserManager
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Saves the fetched driver and maps it to its vehicle type id, empty when missing.
 */
internal class DriverInfoVehicleTypeMapper(
    private val context: Context
) : (DriverResultModel) -> SingleSource<out String> {

    override fun invoke(info: DriverResultModel): SingleSource<out String> {
        val model = info.driverModel
        // Saved before mapping, even when the model is null.
        DriverUserManager.saveDriverUser(context, model)
        // A missing driver or vehicle type gives an empty string instead of an error, so the chain
        // continues.
        return Single.just(model?.vehicleTypeId ?: "")
    }
}
