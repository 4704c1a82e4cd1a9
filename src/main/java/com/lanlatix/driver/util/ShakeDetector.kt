package com.lanlatix.driver.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.math.sqrt

/**
 * Hears the phone being shaken: registered with the SensorManager for the accelerometer, it runs
 * the listener's hearShake when most of the samples in the last half second are strong
 * accelerations.
 */
class ShakeDetector(private val listener: Listener) : SensorEventListener {

    interface Listener {
        fun hearShake()
    }

    private val samples = ArrayDeque<Pair<Long, Boolean>>()

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        val accelerating = sqrt(x * x + y * y + z * z) > ACCELERATION_THRESHOLD
        val now = event.timestamp
        samples.addLast(now to accelerating)
        while (samples.isNotEmpty() && now - samples.first().first > WINDOW_NANOS) {
            samples.removeFirst()
        }
        val accelerated = samples.count { it.second }
        if (samples.size >= MIN_SAMPLES && accelerated * 4 >= samples.size * 3) {
            samples.clear()
            listener.hearShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private companion object {
        const val ACCELERATION_THRESHOLD = 13f
        const val WINDOW_NANOS = 500_000_000L
        const val MIN_SAMPLES = 4
    }
}
