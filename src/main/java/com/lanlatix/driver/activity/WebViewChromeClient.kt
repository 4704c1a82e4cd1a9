/*
 * Adapts WebView events for WebViewActivity. It hides the loading bar when a page finishes, turns
 * file-input requests into a camera capture or a file-choice dialog, and grants geolocation to
 * every origin. The pending file callback lives on the activity, where result handlers deliver the
 * URIs and clear it.
 */
package com.lanlatix.driver.activity

import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.lanlatix.driver.activity.WebViewActivity.TakePhotoType
import com.lanlatix.driver.util.webview.VideoEnabledWebChromeClient
import com.lanlatix.driver.util.webview.VideoEnabledWebView

internal class WebViewChromeClient(
    private val activity: WebViewActivity,
    nonVideoLayout: RelativeLayout,
    videoLayout: FrameLayout,
    loadingBar: ProgressBar,
    webView: VideoEnabledWebView
) : VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingBar, webView) {
    override fun onProgressChanged(view: WebView, progress: Int) {
        if (progress >= 100) {
            activity.binding.pgrWebViewLoadingBar.visibility = View.GONE
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // cancel any pending file chooser callback
        if (activity.mFilePathCallback != null) {
            // Answering the older callback with null cancels it, so it never stays unanswered once
            // replaced.
            activity.mFilePathCallback?.onReceiveValue(null)
        }
        activity.mFilePathCallback = filePathCallback
        // The session flag outranks accept types; for example [".back_file"] gives
        // CAMERA_FILE_OPTIONS, [".front"] gives FRONT_CAMERA, and anything else DEFAULT.
        activity.takePhotoType = if (activity.isPHJotformSession) {
            TakePhotoType.CAMERA_FILE_OPTIONS
        } else if (fileChooserParams?.acceptTypes?.contains(".front")!!) {
            TakePhotoType.FRONT_CAMERA
        } else if (fileChooserParams.acceptTypes?.contains(".back_file")!!) {
            TakePhotoType.CAMERA_FILE_OPTIONS
        } else if (fileChooserParams.acceptTypes?.contains(".back")!!) {
            TakePhotoType.DEFAULT
        } else {
            TakePhotoType.DEFAULT
        }
        if (activity.takePhotoType == TakePhotoType.FRONT_CAMERA || activity.takePhotoType == TakePhotoType.DEFAULT) {
            activity.takePhoto(1, activity.takePhotoType)
        } else {
            activity.showChooseFileDialog()
        }
        // True tells the WebView the activity will answer filePathCallback later.
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        // The final false means the grant is not retained, so the prompt can recur for that
        // origin.
        callback?.invoke(origin, true, false)
    }
}
