package com.lanlatix.driver.util.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that knows its VideoEnabledWebChromeClient, so the screen can ask whether a video is
 * full screen.
 */
class VideoEnabledWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    var videoEnabledWebChromeClient: VideoEnabledWebChromeClient? = null
        internal set

    val isVideoFullscreen: Boolean
        get() = videoEnabledWebChromeClient?.isVideoFullscreen == true
}
