package com.lanlatix.driver.work_manager

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanlatix.driver.util.upload_booking_data.BookingDataUpload
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Uploads the booking data kept locally after a failed send (reimbursements, location data and
 * position trackings). With a booking id only that booking's reimbursements and locations are
 * sent; without one, everything stored is sent. Screens watch the unique work
 * "UploadLocationDataWorker" to learn when the upload has ended.
 */
class UploadLocationDataWorker(
    ctx: Context, params: WorkerParameters
) : Worker(ctx, params), KoinComponent {

    private val bookingDataUpload: BookingDataUpload by inject()

    override fun doWork(): Result {
        val bookingId = inputData.getString(KEY_BOOKING_ID)
        val upload = if (bookingId.isNullOrEmpty()) {
            bookingDataUpload.uploadAllLocalBookingData(applicationContext)
        } else {
            bookingDataUpload.uploadDataOfBooking(applicationContext, bookingId)
        }
        // The worker thread is already a background thread, so the upload is awaited here.
        val error = upload.blockingGet()
        return if (error == null) {
            Result.success()
        } else {
            error.printStackTrace()
            Result.failure()
        }
    }

    companion object {
        const val ID = "UploadLocationDataWorker"
        private const val KEY_BOOKING_ID = "KEY_BOOKING_ID"

        /**
         * Runs once a network is available. A new request replaces one still pending, so the
         * latest booking id is the one uploaded.
         */
        @JvmStatic
        @JvmOverloads
        fun startUploadLocationDataWorker(context: Context, bookingId: String? = null) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val inputData = Data.Builder().putString(KEY_BOOKING_ID, bookingId).build()
            val request = OneTimeWorkRequest.Builder(UploadLocationDataWorker::class.java)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(ID, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
