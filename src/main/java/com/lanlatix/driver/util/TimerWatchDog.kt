package com.lanlatix.driver.util

import java.util.Timer
import java.util.TimerTask

/**
 *
 * @param timeout timeout in milliseconds
 */
class TimerWatchDog(private val timeout: Long) {

    private var timer: Timer? = null

    /**
     * Refresh the timer with a new job
     * @param job the job to execute when the timer expires
     */
    fun refresh(job: () -> Unit) {
        // Each refresh drops the pending job and restarts the full countdown; the job runs on the
        // Timer's thread.
        timer?.cancel()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    job.invoke()
                }
            }, timeout)
        }
    }

    fun cancel() = timer?.cancel()
}
