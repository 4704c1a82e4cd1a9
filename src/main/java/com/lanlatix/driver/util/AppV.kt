package com.lanlatix.driver.util

import com.lanlatix.driver.BuildConfig

/** The app's version, as the build wrote it. */
object AppV {
    const val versionName: String = BuildConfig.VERSION_NAME
    const val versionCode: Int = BuildConfig.VERSION_CODE
}
