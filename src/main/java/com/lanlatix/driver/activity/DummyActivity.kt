package com.lanlatix.driver.activity

import android.app.Activity
import android.os.Bundle

/**
 * Target of the "driver app is running" notification: opening it brings the app's task to the
 * front, and this activity steps aside at once so the screen the driver was on shows.
 */
class DummyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
