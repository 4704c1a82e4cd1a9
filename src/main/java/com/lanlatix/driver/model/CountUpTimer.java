/*
 * Turns Android's CountDownTimer into a count-up timer that reports elapsed time, offset by a
 * starting value, through onTickUp every second.
 */
package com.lanlatix.driver.model;

import android.os.CountDownTimer;

public abstract class CountUpTimer extends CountDownTimer {
    private static final long DURATION = 1000 * 1000;
    private static final long INTERVAL_MS = 1000;
    private final long millisStartTime;

    protected CountUpTimer(long millisStartTime) {
        super(DURATION, INTERVAL_MS);
        this.millisStartTime = millisStartTime;

    }

    public abstract void onTickUp(long millisElapsed);

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: a start of 5000 with 999000 ms left gives 5000 + 1000000 - 999000 = 6000.
        long elapsed = millisStartTime + DURATION - millisUntilFinished;
        onTickUp(elapsed);
    }

    @Override
    public void onFinish() {
        // Reports DURATION plus millisStartTime, matching onTick with nothing left.
        onTickUp(millisStartTime + DURATION);
    }
}
