/*
 * Runs one-time background work that fetches the MoEngage inbox, builds the messages for a given
 * message id and saves them through the notification repository. The companion puts the id into
 * the input data, may add a start delay, and enqueues the request as unique work named by that id.
 * doWork reads the id back, starts the async fetch, and blocks on a latch until the save coroutine
 * finishes. It returns retry when the save reports an error.
 */
package com.lanlatix.driver.work_manager

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.repository.notification_center.NotificationRepository
import com.lanlatix.driver.ui.notification_center.model.getListMessagesFromDataMoe
import com.moengage.inbox.core.MoEInboxHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@SuppressLint("RestrictedApi")
class NotificationCenterWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params), KoinComponent {
    companion object {
        const val ID = "ReimbursementTimeoutWorker"

        fun startAddMessageNCWorker(
            context: Context,
            messageId: String,
            timeoutInMills: Long? = null,
            timeUnit: TimeUnit? = null
        ) {
            val workManager = WorkManager.getInstance(context)
            val constraints: Constraints = Constraints.Builder().build()
            val data: Data = Data.Builder().putString("KEY_MESSAGE_ID", messageId).build()
            val oneTimeUpload: OneTimeWorkRequest.Builder =
                OneTimeWorkRequest.Builder(NotificationCenterWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(data)
            // The delay applies only when both values are given and the timeout is positive, so a
            // null or 0 timeout runs the work without delay.
            if (timeoutInMills != null && timeUnit != null && timeoutInMills > 0) {
                oneTimeUpload.setInitialDelay(timeoutInMills, timeUnit)
            }
            val workRequest: OneTimeWorkRequest = oneTimeUpload.build()
            // Because the message id names the work, scheduling the same id again replaces the
            // earlier request for that id.
            workManager.enqueueUniqueWork(
                messageId,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }

    private val notificationRepository: NotificationRepository by inject()

    override fun doWork(): Result {
        val messageId = inputData.getString("KEY_MESSAGE_ID")
        // Without an id the work fails at once and is not retried.
        messageId ?: return Result.failure()
        // The work waits until the messages are stored, and is retried when storing fails.
        val stored = CountDownLatch(1)
        // The coroutine writes this value before counting down, so the read after await sees it.
        var result = Result.success()
        MoEInboxHelper.getInstance().fetchAllMessagesAsync(applicationContext, { inboxResponse ->
            val listMessage = getListMessagesFromDataMoe(inboxResponse?.inboxMessages, messageId)
            GlobalScope.launch {
                // An empty list skips saving, so the work still succeeds.
                if (listMessage.isNotEmpty()) {
                    if (notificationRepository.addMessageFromMoe(listMessage) is DataResult.Error) result = Result.retry()
                }
                stored.countDown()
            }
        })
        stored.await()
        return result
    }
}
