/*
 * Schedules and runs a per-booking timeout job that clears the booking's local reimbursement
 * state. startReimbursementTimeoutWorker enqueues the job with the booking id as both its input
 * data and its unique work name. When the job fires, doWork deletes the reimbursement data, the
 * location data and the cached booking in order. It then clears the waiting flag and the timeout
 * timestamp, and starts UploadLocationDataWorker.
 */
package com.lanlatix.driver.work_manager

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.reimbursement.ReimbursementRepository
import com.lanlatix.driver.storage.BookingSQLiteHelper
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReimbursementTimeoutWorker(
    ctx: Context, params: WorkerParameters
) : Worker(ctx, params), KoinComponent {

    private val bookingRepository: BookingRepository by inject()
    private val bookingSQLiteHelper: BookingSQLiteHelper by inject()
    private val reimbursementRepository: ReimbursementRepository by inject()
    private val locationRepository: LocationRepository by inject()

    override fun doWork(): Result {
        // This key must match the one written by startReimbursementTimeoutWorker; without it the
        // job fails and touches nothing.
        val bookingId = inputData.getString("KEY_BOOKING_ID")
            ?: return Result.failure()

        // Remove local reimbursement data and the cached booking
        reimbursementRepository.removeReimbursementOfBooking(bookingId)
            .andThen(locationRepository.removeLocalReimbursementData(bookingId))
            .andThen(bookingSQLiteHelper.getDeleteCachedBookingSingle(bookingId))
            .subscribe({ }, { })

        // Update booking state
        bookingRepository.setBookingWaitReimbursements(bookingId, false)
        bookingRepository.setReimbursementTimeoutAt(bookingId, null)

        // Call next job
        UploadLocationDataWorker.startUploadLocationDataWorker(applicationContext)

        return Result.success()
    }

    companion object {

        const val ID = "ReimbursementTimeoutWorker"

        /**
         * The booking id is the unique name and the policy is REPLACE, so rescheduling a booking
         * cancels its pending timer; for example, a 30-minute timeout rescheduled with 10 minutes
         * fires 10 minutes after the second call.
         */
        fun startReimbursementTimeoutWorker(
            context: Context, bookingId: String, timeoutInMills: Long? = null,
            timeUnit: TimeUnit? = null
        ) {
            val constraint: Constraints = Constraints.Builder().build()

            val inputData =
                Data.Builder().putString("KEY_BOOKING_ID", bookingId).build()

            val builder = OneTimeWorkRequest.Builder(ReimbursementTimeoutWorker::class.java)
                .setConstraints(constraint)
                .setInputData(inputData)

            // Only customize delay when timeout option is not null and positive value
            if (timeoutInMills != null && timeUnit != null && timeoutInMills > 0) {
                // The amount is read in timeUnit. A null, zero or negative value sets no delay, so
                // the job runs as soon as WorkManager allows.
                builder.setInitialDelay(timeoutInMills, timeUnit)
            }

            val request = builder.build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(bookingId, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
