package com.lanlatix.driver.work_manager

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanlatix.driver.data.booking.BookingServices
import com.lanlatix.driver.model.eventbus_event.StrikeEvent
import com.lanlatix.driver.networking.retrofit_util.ServiceGenerator
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * Runs when an uberized booking offered to the driver times out (KEY_BOOKING_TIMEOUT, epoch
 * seconds): the server is told the driver skipped it, which is what counts as a strike, and a
 * StrikeEvent tells the request screen to reload the strike data. Started before the deadline,
 * it queues itself again for the time still left.
 */
class StrikeWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    override fun doWork(): Result {
        val bookingId = inputData.getString("KEY_BOOKING_ID")
        if (bookingId.isNullOrEmpty()) return Result.success()
        val remaining = inputData.getLong("KEY_BOOKING_TIMEOUT", 0L) * 1000 - System.currentTimeMillis()
        if (remaining > 0) {
            val request = OneTimeWorkRequest.Builder(StrikeWorker::class.java)
                .setInputData(inputData)
                .setInitialDelay(remaining, TimeUnit.MILLISECONDS)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .build()
            WorkManager.getInstance(applicationContext).enqueue(request)
            return Result.success()
        }
        val isCallApiSuccess = try {
            ServiceGenerator.createService(BookingServices::class.java, applicationContext)
                .trackingDriverSkipsBooking(bookingId)
                .blockingFirst()
                .isSuccessful
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        EventBus.getDefault().post(StrikeEvent(isCallApiSuccess))
        return Result.success()
    }
}
