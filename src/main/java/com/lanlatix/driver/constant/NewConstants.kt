package com.lanlatix.driver.constant

import android.Manifest
import android.os.Build

object NewConstants {
    /** The permissions that reading and saving the user's files needs on this Android version. */
    val STORAGE_PERMISSIONS: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** The deep link value that a deferred (install-time) link delivered, if any. */
    @JvmField
    var deferredDeepLinkData: String? = null

    fun getDeferredDeepLinkData(): String? = deferredDeepLinkData
}
