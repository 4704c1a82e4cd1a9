package com.lanlatix.driver.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks whether any of the app's activities is on screen, and which one came last.
 */
class Foreground private constructor() : Application.ActivityLifecycleCallbacks {
    private var resumed = 0

    /** The class name of the activity that was resumed last; empty before any. */
    var foregroundActivity: String = ""
        private set

    val isBackground: Boolean
        get() = resumed == 0

    override fun onActivityResumed(activity: Activity) {
        resumed++
        foregroundActivity = activity.javaClass.name
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed > 0) resumed--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private var instance: Foreground? = null

        @JvmStatic
        fun init(application: Application): Foreground =
            instance ?: Foreground().also {
                instance = it
                application.registerActivityLifecycleCallbacks(it)
            }

        @JvmStatic
        fun get(): Foreground = instance ?: throw IllegalStateException("Foreground is not initialised")
    }
}
