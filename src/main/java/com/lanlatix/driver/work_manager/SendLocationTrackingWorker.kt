/*
 * Sends one recorded location tracking event to the server from a background job.
 * startSendLocationTrackingWorker serialises the LocationTracking to JSON in the input data and
 * enqueues a job that waits for a network connection. doWork restores the event, saves it on the
 * server and marks it sent. For an automatic depart, it also updates the location's depart time on
 * the server. Errors go to analytics, and the job reports success either way.
 */
package com.lanlatix.driver.work_manager

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.locations.local.LocalLocationDataRequestUpdate
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository
import com.lanlatix.driver.data.position_tracking.local.LocationTracking
import com.lanlatix.driver.enums.LocationTrackingType
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.lanlatix.driver.util.TimestampUtils
import com.google.gson.Gson
import io.reactivex.Completable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendLocationTrackingWorker(
    ctx: Context, params: WorkerParameters
) : Worker(ctx, params), KoinComponent {

    private val positionTrackingRepository: PositionTrackingRepository by inject()
    private val locationRepository: LocationRepository by inject()

    override fun doWork(): Result {
        // This key must match the one used in startSendLocationTrackingWorker; a missing value
        // fails the job without sending anything.
        val locationTrackingStr = inputData.getString("EXTRA_LOCATION_TRACKING")
            ?: return Result.failure()
        val locationTracking =
            Gson().fromJson(locationTrackingStr, LocationTracking::class.java)

        val trackingFlow = positionTrackingRepository.saveOnServer(
            applicationContext, locationTracking
        ).andThen(
            positionTrackingRepository.markSent(
                locationTracking.locationId, locationTracking.type
            )
        )
        val updateLocationAtDepart =
            if (locationTracking.type == LocationTrackingType.LOCATION_AUTO_DEPART) {
                val updatingData = LocalLocationDataRequestUpdate(
                    locationId = locationTracking.locationId,
                    bookingId = locationTracking.bookingId,
                    departAt = TimestampUtils.getCurrentISO8601Time(applicationContext)
                )
                locationRepository.updateLocationOnServer(true, updatingData)
            } else {
                Completable.complete()
            }

        // The steps run in order: save, mark sent, then the depart update. The first error skips
        // the remaining steps and goes to the error handler.
        trackingFlow.andThen(updateLocationAtDepart)
            .subscribe({
                // DO NOTHING
            }, {
                FirebaseAnalyticsHelper.trackingErrorEvent(
                    it,
                    locationTracking.bookingId,
                    locationTracking.locationId,
                    "position_trackings",
                    "Get error when update position tracking at SendLocationTrackingWorker"
                )
            })

        return Result.success()
    }

    companion object {
        fun startSendLocationTrackingWorker(
            context: Context, locationTracking: LocationTracking
        ) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val inputData = Data.Builder()
                .putString(
                    "EXTRA_LOCATION_TRACKING",
                    Gson().toJson(locationTracking)
                )
                .build()

            val request = OneTimeWorkRequest.Builder(SendLocationTrackingWorker::class.java)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()

            // This uses a plain enqueue rather than unique work, so each call queues its own
            // request, even for the same location.
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
