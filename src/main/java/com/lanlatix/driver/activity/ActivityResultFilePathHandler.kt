package com.lanlatix.driver.activity

import android.net.Uri

/** Delivers the activity-result URIs to the pending file-chooser callback, then clears it. */
internal class ActivityResultFilePathHandler(private val activity: WebViewActivity) : Function1<Array<Uri>, Unit> {
    override fun invoke(uris: Array<Uri>) {
        activity.mFilePathCallback?.onReceiveValue(uris)
        activity.mFilePathCallback = null
    }
}
