/*
 * Contract for sending one LocationTracking to a store, returning a Completable that ends when the
 * save succeeds or fails.
 */
package com.lanlatix.driver.data.position_tracking

import android.content.Context
import com.lanlatix.driver.data.position_tracking.local.LocationTracking
import io.reactivex.Completable

interface PositionTrackingDataSource {

    fun savePositionTracking(
        context: Context,
        locationTracking: LocationTracking
    ): Completable
}
