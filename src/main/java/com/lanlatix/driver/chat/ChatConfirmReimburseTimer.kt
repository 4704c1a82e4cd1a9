/*
 * Counts down the given milliseconds in one-second ticks and does nothing on each tick; when it
 * finishes, it leaves the chat screen as if Back were pressed.
 */
package com.lanlatix.driver.chat

import android.os.CountDownTimer

class ChatConfirmReimburseTimer(millisecond: Long, private val activity: MessageActivity) :
    CountDownTimer(millisecond, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        this.activity.runOnUiThread { this.activity.onBackPressed() }
    }
}
