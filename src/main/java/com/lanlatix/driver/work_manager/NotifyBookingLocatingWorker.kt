/*
 * Re-sends a booking notification broadcast about once a minute until the booking's expiry time
 * passes. startNotifyBooking enqueues a delayed one-time job carrying the booking data. doWork
 * copies that data into a broadcast intent for NotifyBookingReceiver and sends it. It then calls
 * startNotifyBooking again, so the job chains itself. The chain ends when the expiry is missing or
 * already reached; doWork then cancels the unique work, whose name is the notification id as a
 * string.
 */
package com.lanlatix.driver.work_manager

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanlatix.driver.receiver.NotifyBookingReceiver
import com.lanlatix.driver.util.extensions.getShortIdForNotification
import java.util.concurrent.TimeUnit

class NotifyBookingLocatingWorker(ctx: Context, params: WorkerParameters) :
    Worker(ctx, params) {
    override fun doWork(): Result {
        // Forward the booking data to the broadcast receiver
        val notiId = inputData.getInt("NOTIFICATION_ID", 0)
        val title = inputData.getString("com.lanlatix.driver.title")
        val msg = inputData.getString("com.lanlatix.driver.message")
        val bookingId = inputData.getString("com.lanlatix.driver.booking_id")
        // Epoch seconds; the default 0 means no expiry was given and is treated as expired below.
        val expiredTime = inputData.getLong("BUNDLE_TIME_EXPIRES", 0)
        val actionIntent = Intent(applicationContext, NotifyBookingReceiver::class.java)
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.title", title)
        bundle.putString("com.lanlatix.driver.message", msg)
        bundle.putString("com.lanlatix.driver.booking_id", bookingId)
        bundle.putLong("BUNDLE_TIME_EXPIRES", expiredTime)
        actionIntent.putExtras(bundle)
        // FLAG_UPDATE_CURRENT overwrites the extras of an existing PendingIntent with the same
        // request code, so each send carries this run's data; FLAG_IMMUTABLE exists only from API
        // 23.
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        val pendingIntent: PendingIntent =
            PendingIntent.getBroadcast(applicationContext, notiId, actionIntent, flag)

        // Example: with expiredTime 1000 and now 940 seconds, it sends and reschedules; at now
        // 1000 the check fails and the work is cancelled.
        val currentEpochInSecond = System.currentTimeMillis() / 1000
        // keep notifying while the booking has not expired yet
        if (expiredTime > 0 && currentEpochInSecond < expiredTime) {
            pendingIntent.send()

            // schedule the next run
            startNotifyBooking(applicationContext, title.toString(), msg.toString(), bookingId.toString(), expiredTime)
        } else {
            // expired: stop the repeating work
            cancelNotifyBookingLocating(applicationContext, notiId.toString())
        }
        // Returns success in both branches, so WorkManager never retries this job.
        return Result.success()
    }

    companion object {
        fun startNotifyBooking(
            context: Context,
            title: String,
            message: String,
            bookingId: String,
            timeOutAt: Long
        ) {
            // Delayed runs wait until a network connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // This value travels to the worker in its input data, and its string form becomes the
            // unique work name.
            val notiId = bookingId.getShortIdForNotification() + 500000
            val bundle = Data.Builder()
                .putInt("NOTIFICATION_ID", notiId)
                .putString("com.lanlatix.driver.title", title)
                .putString("com.lanlatix.driver.message", message)
                .putString("com.lanlatix.driver.booking_id", bookingId)
                .putLong("BUNDLE_TIME_EXPIRES", timeOutAt)
                .build()
            val request =
                OneTimeWorkRequest.Builder(NotifyBookingLocatingWorker::class.java)
                    .setConstraints(constraints).setInitialDelay(1, TimeUnit.MINUTES).setInputData(
                        bundle
                    )
                    .build()
            // REPLACE cancels any pending run under this name and starts a fresh one-minute delay,
            // so a repeated call restarts the countdown rather than adding a second chain.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    notiId.toString(),
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }

        /**
         * The id must be the notification id string used as the work name, not the booking id.
         */
        fun cancelNotifyBookingLocating(context: Context, id: String) {
            WorkManager.getInstance(context).cancelUniqueWork(id)
        }
    }
}
