/*
 * Runs as a background job that reads a JSON-encoded tracking entity from its input data and
 * parses it with Gson on the IO dispatcher. It then sends the entity into the shared update
 * channel held by NewBookingTrackingDataHelper. doWork waits on that send before it returns.
 */
package com.lanlatix.driver.work_manager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.lanlatix.driver.data_store.NewBookingTrackingDataHelper
import com.lanlatix.driver.tracking.data.entity.NewRequestTrackingEntity
import com.lanlatix.driver.util.Dlog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheNewBookingTrackingDataWorker(appContext: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(appContext, workerParameters) {

    private suspend fun updateNewBookingTrackingData(newRequestTrackingEntity: NewRequestTrackingEntity) {
        NewBookingTrackingDataHelper.updateNewBookingTrackingListStoreChannel.send(
            newRequestTrackingEntity
        )
    }

    override suspend fun doWork(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) {
            try {
                val jsonNewRequestTrackingEntity =
                    inputData.getString("NEW_REQUEST_TRACKING_ENTITY") ?: return@withContext ListenableWorker.Result.failure()
                val newRequestTrackingEntity = Gson().fromJson(
                    jsonNewRequestTrackingEntity,
                    NewRequestTrackingEntity::class.java
                )
                updateNewBookingTrackingData(newRequestTrackingEntity)
            } catch (e: JsonSyntaxException) {
                Dlog.d("CacheNewBookingTrackingDataWorker", "doWork: $e")
            }
            // The success result carries the original input data as its output.
            ListenableWorker.Result.success(inputData)
        }
    }
}
