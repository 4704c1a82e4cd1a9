package com.lanlatix.driver.activity

/** Starts the file download; the boolean argument is ignored. */
internal class DownloadOnPermissionGranted(private val activity: WebViewActivity) : Function1<Boolean, Unit> {
    override fun invoke(groupGranted: Boolean) = activity.downloadFile()
}
