/*
 * Sends a single LocationTracking to the server through PositionTrackingService.
 * savePositionTracking flattens the record into string form fields, posts them, and on failure
 * hands the error stream to a shared retry handler from DisposableUtils.
 */
package com.lanlatix.driver.data.position_tracking

import android.content.Context
import com.lanlatix.driver.data.position_tracking.local.LocationTracking
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.extensions.DisposableUtils
import io.reactivex.Completable

class PositionTrackingRemoteDataSource(
    private val positionTrackingApi: PositionTrackingService
) : PositionTrackingDataSource {

    override fun savePositionTracking(
        context: Context,
        locationTracking: LocationTracking
    ): Completable {
        // Nothing is posted until the returned Completable is subscribed; retryWhen resubscribes,
        // and so posts the same params map again, each time the handler's stream emits, and it
        // stops when that stream completes or errors.
        return positionTrackingApi.trackingLocation(
            getParamsForTrackingLocation(
                context,
                locationTracking
            )
        ).retryWhen { errors ->
            DisposableUtils.getErrorRetryHandler(errors)
        }
    }

    private fun getParamsForTrackingLocation(
        context: Context,
        locationTracking: LocationTracking
    ): HashMap<String, String> {
        // Every value is turned into a string for the form fields, with object_type fixed to
        // "Location"; e.g. latitude 10.5 becomes "10.5" and isLastLocation true becomes "true".
        val params = HashMap<String, String>()
        params["object_id"] = locationTracking.locationId
        params["object_type"] = "Location"
        params["tracking_type"] = locationTracking.type.value
        params["tracked_at"] = TimestampUtils.getIsoTime(context, locationTracking.time)
        params["latitude"] = locationTracking.latitude.toString()
        params["longitude"] = locationTracking.longitude.toString()
        params["is_last_location"] = locationTracking.isLastLocation.toString()

        return params
    }

    companion object {
        const val NAMED = "PositionTrackingRemoteDataSource"
    }
}
