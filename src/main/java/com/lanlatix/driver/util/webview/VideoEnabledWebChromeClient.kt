package com.lanlatix.driver.util.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

/**
 * A WebChromeClient that plays web videos full screen: when a page asks for full screen, the
 * video's view is put into videoLayout and nonVideoLayout is hidden, and the other way round when
 * it ends. loadingView is the screen's page-loading bar; it stays where it is.
 */
open class VideoEnabledWebChromeClient(
    private val nonVideoLayout: View,
    private val videoLayout: ViewGroup,
    @Suppress("UNUSED_PARAMETER") loadingView: View?,
    private val webView: VideoEnabledWebView
) : WebChromeClient() {

    private var videoView: View? = null
    private var videoViewCallback: CustomViewCallback? = null

    /** True while a video is shown full screen. */
    val isVideoFullscreen: Boolean
        get() = videoView != null

    init {
        webView.videoEnabledWebChromeClient = this
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        if (videoView != null) {
            // Only one full-screen video at a time.
            callback.onCustomViewHidden()
            return
        }
        videoView = view
        videoViewCallback = callback
        nonVideoLayout.visibility = View.INVISIBLE
        videoLayout.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        videoLayout.visibility = View.VISIBLE
    }

    override fun onHideCustomView() {
        val view = videoView ?: return
        videoLayout.visibility = View.INVISIBLE
        videoLayout.removeView(view)
        nonVideoLayout.visibility = View.VISIBLE
        videoViewCallback?.onCustomViewHidden()
        videoView = null
        videoViewCallback = null
    }

    /**
     * Leaves full screen if a video is shown. Returns true when it did, so the back press is used
     * up.
     */
    fun onBackPressed(): Boolean {
        if (!isVideoFullscreen) return false
        onHideCustomView()
        return true
    }
}
