package com.lanlatix.driver.util

/**
 * Simple handler class to handle continuous clicks for exact number
 * of clicks in a certain period of time
 *
 * @param clicksCount Number of desired clicks for success
 * @param maxInterval Max time interval for success
 */
class ContinuousClicksHandler(
        private val clicksCount: Int,
        maxInterval: Long) {
    /**
     * Whether this watchdog fires is decided by TimerWatchDog; this class only refreshes and
     * cancels it.
     */
    private val timerWatchDog = TimerWatchDog(maxInterval)
    private var currentClicks = 0

    /**
     * Stays null until registerCallback is called; until then success and failure pass without
     * notice.
     */
    private var callback: ContinuousClicksCallback? = null

    /**
     * It's called when user click to the target view
     */
    fun click(): Int {
        currentClicks += 1
        if (currentClicks == clicksCount) {
            timerWatchDog.cancel()
            // Reset before the callback, so a success returns 0 and the next click starts a new
            // sequence.
            currentClicks = 0
            callback?.onContinuousClicksSuccessful()
            return currentClicks
        }

        //Refresh the timer and check fail timeout
        timerWatchDog.refresh {
            // A timeout drops the partial count, so the clicks must come again from the start.
            currentClicks = 0
            callback?.onContinuousClicksFailed()
        }
        return currentClicks
    }

    fun registerCallback(callback: ContinuousClicksCallback) {
        this.callback = callback
    }

    interface ContinuousClicksCallback {
        fun onContinuousClicksSuccessful()
        fun onContinuousClicksFailed()
    }
}
