/*
 * Schedules a delayed one-off background job that switches the driver back to available, and lets
 * callers cancel it. The start function enqueues the job under a unique name and stores its
 * request id in Hawk. The remove function reads that id to cancel the job. When the job runs, it
 * updates the saved driver user and posts an EventBus event with the outcome.
 */
package com.lanlatix.driver.work_manager

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.storage.DriverUserManager
import com.orhanobut.hawk.Hawk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID
import java.util.concurrent.TimeUnit

class ForceUnmuteDriverWorker(context: Context, params: WorkerParameters) : Worker(context, params), KoinComponent {
    /**
     * Resolved lazily through Koin, so the data source must be registered in the Koin graph before
     * doWork runs.
     */
    private val driverDataSource: DriverDataSource by inject()

    override fun doWork(): Result {
        unmuteDriverStatus()
        // Success is returned right after subscribing, so the unmute call's outcome is reported
        // only through the event.
        return Result.success()
    }

    companion object {
        /**
         * Serves both as the unique work name and as the Hawk key for the stored request id.
         */
        const val workerID = "ForceUnmuteDriverWorker"

        fun startForceUnmuteDriverWorker(
            context: Context,
            forceUnmuteAfterHours: Long
        ) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val forceUnmuteDriverWorkRequest =
                OneTimeWorkRequestBuilder<ForceUnmuteDriverWorker>()
                    .setConstraints(constraints)
                    .setInitialDelay(forceUnmuteAfterHours, TimeUnit.HOURS)
                    .build()

            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    workerID,
                    ExistingWorkPolicy.REPLACE,
                    forceUnmuteDriverWorkRequest
                )

            Hawk.put(workerID, forceUnmuteDriverWorkRequest.id)
        }

        fun removeForceUnmuteDriverWorker(context: Context) {
            // If no id was stored, nothing is cancelled, and the stored id is not cleared after
            // cancelling.
            val forceUnmuteWorkRequestID = Hawk.get<UUID>(workerID) ?: return
            WorkManager
                .getInstance(context)
                .cancelWorkById(forceUnmuteWorkRequestID)
        }
    }

    private fun unmuteDriverStatus() {
        driverDataSource.switchAvailableMode(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    DriverUserManager.getCurrentDriverUser(applicationContext)?.let {
                        it.isAvailable = true
                        DriverUserManager.saveDriverUser(applicationContext, it)
                    }
                    // The event payload is true here and false on error, so listeners can react to
                    // either outcome.
                    EventBus.getDefault().post(BaseEvent("EVENT_FORCE_UNMUTE_DRIVER", true))
                },{
                    EventBus.getDefault().post(BaseEvent("EVENT_FORCE_UNMUTE_DRIVER", false))
                })
    }
}
