/*
 * Sends stored new-request tracking data to the analytics tracking data source from a periodic
 * background job. The companion schedules the worker as unique periodic work, with the interval
 * taken from LanlatixGlobal in minutes, and cancels it by the same unique name. On each run,
 * doWork hands trackNewRequestBookingEvent to NewBookingTrackingDataHelper as a callback, and the
 * helper decides which entities it passes through.
 */
package com.lanlatix.driver.work_manager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.source.analytics.aws.AWSAmplifyDataSource
import com.lanlatix.driver.data.source.analytics.aws.AWSAmplifyTrackingDataSource
import com.lanlatix.driver.data_store.NewBookingTrackingDataHelper
import com.lanlatix.driver.tracking.data.entity.NewRequestTrackingEntity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewRequestTrackingWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) :
    CoroutineWorker(appContext, workerParameters) {

    /**
     * Built on first use, so a run in which the helper never calls the callback creates no data
     * source.
     */
    private val awsAmplifyTrackingDataSource: AWSAmplifyDataSource by lazy {
        AWSAmplifyTrackingDataSource()
    }

    /**
     * Runs on the IO dispatcher and returns success once the helper returns, so WorkManager does
     * not retry the run.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        NewBookingTrackingDataHelper.trackNewRequestBookingData(::trackNewRequestBookingEvent)
        Result.success()
    }

    private fun trackNewRequestBookingEvent(newRequestTrackingEntity: NewRequestTrackingEntity) {
        awsAmplifyTrackingDataSource.trackNewRequestScreenEvent(newRequestTrackingEntity)
    }

    companion object {
        /**
         * Used as the unique work name by both enqueue and cancel, so the two always refer to the
         * same job.
         */
        private const val TAG = "TrackingWorker"
        fun enqueueUniquePeriodicWork(context: Context) {
            val repeatingRequest =
                PeriodicWorkRequest.Builder(
                    NewRequestTrackingWorker::class.java,
                    LanlatixGlobal.awsTrackingTimeInterval,
                    TimeUnit.MINUTES
                )
                    .build()
            // With KEEP, an existing schedule stays and this request is dropped, so calling this
            // on every start does not reset the interval; WorkManager raises periodic intervals
            // below 15 minutes to 15.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                repeatingRequest
            )
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(TAG)
        }
    }
}
