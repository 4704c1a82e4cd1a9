/*
 * Maps any vehicle type result to an already completed Completable and ignores the model, so only
 * success or failure carries forward.
 */
package com.lanlatix.driver.viewmodel

import com.lanlatix.driver.model.apiresult.VehicleTypeModel
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal object VehicleTypeCompletableMapper : (VehicleTypeModel) -> CompletableSource {

    override fun invoke(model: VehicleTypeModel): CompletableSource {
        return Completable.complete()
    }
}
