package com.lanlatix.driver.activity

import android.net.Uri

/** Delivers the compressed picker URIs to the pending file-chooser callback, then clears it. */
internal class PickedMediaFilePathHandler(private val activity: WebViewActivity) : Function1<Array<Uri>?, Unit> {
    override fun invoke(uris: Array<Uri>?) {
        activity.mFilePathCallback?.onReceiveValue(uris)
        activity.mFilePathCallback = null
    }
}
