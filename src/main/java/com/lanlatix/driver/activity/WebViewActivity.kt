/*
 * Hosts a WebView set up in onCreate from intent extras, which loads either inline HTML or a URL
 * and sends every navigation through handleUrl. In an onboarding session, handleUrl can start a
 * sign-in on WebViewViewModel, and observeViewModel turns the resulting state into a progress
 * dialog, an error dialog, or a saved driver plus a move to the booking screen. The page's pending
 * file chooser, held in mFilePathCallback, is answered by the camera launcher or the media picker,
 * and it is cancelled on every failure or back-out so the page can ask again. Downloads wait for a
 * storage permission check; each download's completion receiver is collected and unregistered in
 * onStop. The unread-chat badge observer is registered only between onResume and onPause.
 */
package com.lanlatix.driver.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.freshchat.consumer.sdk.Freshchat
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.base.BaseActivity
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.databinding.ActivityWebviewBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.ProgressDialogFragment
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.request_location_and_fullscreen_permissions.RequestLocationAndFullScreenPermissionsFragment
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.ChatUtils
import com.lanlatix.driver.util.DownloadFileManager
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.LocationUpdateUtils
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.startActivity
import com.lanlatix.driver.viewmodel.WebViewViewModel
import com.lanlatix.driver.viewstate.WebViewActivityViewState
import java.io.IOException
import java.util.Observer
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions

/**
 * Shows a web page (BUNDLE_WEBVIEW_URL) or an HTML text (BUNDLE_WEBVIEW_CONTENT) inside the app.
 * The page may pick files or take photos for its file inputs and download files. In a driver
 * onboarding session, a page that hands over an approval code signs the driver in.
 */
class WebViewActivity : BaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks,
    RequestLocationAndFullScreenPermissionsFragment.RequestLocationPermListener {

    /**
     * Set in onCreate before anything else reads it; the unread observer uses it only after
     * onResume, so it is always initialised by then.
     */
    lateinit var binding: ActivityWebviewBinding

    /**
     * Resolved through Koin; observeViewModel reacts to its state, and handleUrl starts its auto
     * sign-in.
     */
    private val webViewViewModel: WebViewViewModel by viewModel()

    /** The web page's pending file-chooser callback; it must get an answer, even an empty one. */
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    var takePhotoType = TakePhotoType.DEFAULT
    var isPHJotformSession = false
    /**
     * Stays -1 until takePhoto meets a missing storage permission and records the request code it
     * asks with.
     */
    var mCurrentRequestCode = -1

    /**
     * When both are given, initWebView loads webViewContent and ignores this URL.
     */
    private var webViewUrl: String? = null
    private var webViewContent: String? = null
    /**
     * When the page has no history left, this makes back show a confirmation dialog instead of
     * closing at once.
     */
    private var isPopupBeforeExit = false
    /**
     * Only when true does handleUrl look for approval_code in navigated URLs.
     */
    private var isOnboardingSession = false

    /**
     * Set just before the camera opens and read in takePhotoLauncher's callback: the camera writes
     * the image to this URI instead of returning it in the result.
     */
    private var currentPhotoUri: Uri? = null
    /**
     * Stored by the download listener so that downloadFile can still run after a permission prompt
     * has finished.
     */
    private var downloadFileUrl: String? = null
    private var downloadFileName: String? = null
    /**
     * The latest download's receiver; replaced receivers move into earlierReceivers so onStop can
     * unregister every one.
     */
    private var receiverDownloadCompleted: BroadcastReceiver? = null
    private val earlierReceivers = mutableListOf<BroadcastReceiver>()
    /**
     * Kept so that showPermissionDialog can dismiss the previous dialog before it shows another.
     */
    private var permissionDialog: CommonDialog? = null
    /**
     * Non-null exactly while a progress dialog is showing, which stops showProgress from stacking
     * dialogs.
     */
    private var progressDialogFragment: ProgressDialogFragment? = null
    /**
     * Kept in a field so that onBackPressed can offer the back press to it first.
     */
    private var chromeClient: WebViewChromeClient? = null

    /**
     * BaseObservable sends every notification to this observer, so it reacts only to the Freshchat
     * unread key. For example, data 3 shows the badge with "3", while null or a non-Int gives 0
     * and hides it.
     */
    private val unreadMessageObserver = Observer { observable, data ->
        if ((observable as BaseObservable).key.equals(ChatUtils.OBSERVER_NOTIFY_UNREAD_MESSAGE_FRESHCHAT, ignoreCase = true)) {
            val unreadMessage = data as? Int ?: 0
            binding.inclWebViewCallLayout.root.visibility = if (unreadMessage > 0) View.VISIBLE else View.GONE
            binding.inclWebViewCallLayout.numberTextview.text = unreadMessage.toString()
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val photoUri = currentPhotoUri
            // Cancel, or a missing URI, answers the chooser with nothing so the page's file input
            // does not stay blocked.
            if (result.resultCode == Activity.RESULT_OK && photoUri != null) {
                ActivityResultFilePathHandler(this).invoke(arrayOf(photoUri))
            } else {
                cancelFileChooser()
            }
        }

    /**
     * An empty list means the user left the picker without choosing anything.
     */
    private val pickMultipleMedia =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            if (uris.isEmpty()) {
                cancelFileChooser()
            } else {
                // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed
                // first.
                lifecycleScope.launch { compressPickedMedia(uris.toTypedArray()) }
            }
        }

    /**
     * In takePhoto, only FRONT_CAMERA changes the camera intent.
     */
    enum class TakePhotoType {
        DEFAULT,
        FRONT_CAMERA,
        CAMERA_FILE_OPTIONS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)

        // With no extras, an empty bundle lets every flag below fall back to its default (false,
        // null or "").
        val extras = intent.extras ?: Bundle()
        webViewUrl = extras.getString("BUNDLE_WEBVIEW_URL")
        webViewContent = extras.getString("BUNDLE_WEBVIEW_CONTENT")
        isPopupBeforeExit = extras.getBoolean("BUNDLE_WEBVIEW_POPUP_BEFORE_EXIT", false)
        isOnboardingSession = extras.getBoolean("BUNDLE_WEBVIEW_IS_ONBOARDING_SESSION", false)
        isPHJotformSession = extras.getBoolean("BUNDLE_WEBVIEW_IS_PH_JOTFORM_SESSION", false)

        binding.tvWebViewTitle.text = extras.getString("BUNDLE_WEBVIEW_TITLE", "")
        // Hiding the title bar also hides each control inside it: back, title and chat.
        if (extras.getBoolean("BUNDLE_WEBVIEW_SHOULD_HIDE_TITLE_BAR", false)) {
            binding.rlWebViewNavBar.visibility = View.GONE
            binding.btnWebViewBack.visibility = View.GONE
            binding.tvWebViewTitle.visibility = View.GONE
            binding.imvWebViewCallImage.visibility = View.GONE
            binding.rlWebViewCallLayout.visibility = View.GONE
        }
        if (extras.getBoolean("BUNDLE_WEBVIEW_SHOULD_HIDE_LOADING_BAR", false)) {
            binding.pgrWebViewLoadingBar.visibility = View.GONE
        }
        // The chat badge stays hidden until the unread observer reports a count above zero.
        binding.inclWebViewCallLayout.root.visibility = View.GONE
        binding.btnWebViewBack.setOnClickListener(this)
        binding.imvWebViewCallImage.setOnClickListener(this)

        initWebView(extras.getBoolean("BUNDLE_WEBVIEW_SHOULD_SET_USER_AGENT", false))
        observeViewModel()

        // The permission sheet appears only when the extra asks for it and location is not yet
        // granted.
        if (extras.getBoolean("BUNDLE_WEBVIEW_CHECK_LOCATION_PERMISSION_WHEN_STARTUP", false)
            && !LocationUpdateUtils.hasLocationPermissions(this)
        ) {
            RequestLocationAndFullScreenPermissionsFragment.newInstance(0)
                .show(supportFragmentManager, RequestLocationAndFullScreenPermissionsFragment.TAG)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(shouldSetUserAgent: Boolean) {
        val webView = binding.wvWebViewMainContent
        // JavaScript and DOM storage are both needed for script-driven pages; geolocation lets the
        // page request location through the chrome client.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowFileAccess = true
        webView.settings.setGeolocationEnabled(true)
        if (shouldSetUserAgent) {
            // Without the WebView marker the page treats the screen as a regular mobile browser.
            webView.settings.userAgentString = webView.settings.userAgentString.replace("; wv", "")
        }

        chromeClient = WebViewChromeClient(
            this,
            binding.nonVideoLayout,
            binding.videoLayout,
            binding.pgrWebViewLoadingBar,
            webView
        )
        webView.webChromeClient = chromeClient
        webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleUrl(request.url)

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Reads the intent extra each time, so a loading bar hidden by that extra stays
                // hidden on every page.
                if (!intent.getBooleanExtra("BUNDLE_WEBVIEW_SHOULD_HIDE_LOADING_BAR", false)) {
                    binding.pgrWebViewLoadingBar.visibility = View.VISIBLE
                }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                binding.pgrWebViewLoadingBar.visibility = View.GONE
            }
        }
        // The file name comes from the URL, the Content-Disposition header and the MIME type; for
        // example, "attachment; filename=\"report.pdf\"" gives "report.pdf". The download itself
        // waits for the storage permission check.
        webView.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            downloadFileUrl = url
            downloadFileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
            PermissionUtils.checkStoragePermission(this, 0, StoragePermissionRequest(this), DownloadOnPermissionGranted(this))
        }

        val content = webViewContent
        // Inline content takes precedence over the URL; if both are empty, the WebView stays
        // blank.
        when {
            !content.isNullOrEmpty() ->
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
            !webViewUrl.isNullOrEmpty() -> webView.loadUrl(webViewUrl!!)
        }
    }

    /**
     * Returns true when the URL is handled here instead of being loaded by the page. In an
     * onboarding session a URL carrying "approval_code" signs the driver in; links that are not
     * web pages (phone, mail, other apps) are opened by the system.
     */
    private fun handleUrl(uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase()
        if (isOnboardingSession && uri.isHierarchical) {
            val approvalCode = uri.getQueryParameter("approval_code")
            if (!approvalCode.isNullOrEmpty()) {
                webViewViewModel.autoSignIn(LanlatixGlobal.getCountry_code(this), approvalCode)
                return true
            }
        }
        // Only web pages are left to the WebView; any other scheme (tel:, mailto:, app links) goes
        // to the system.
        if (scheme == "http" || scheme == "https") return false
        try {
            // When no app can open the link, it is only logged, and true is still returned so the
            // WebView does not try to load it.
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "handleUrl: ", e)
        }
        return true
    }

    private fun observeViewModel() {
        // Observed with the activity as lifecycle owner, so updates stop when it is destroyed.
        webViewViewModel.state.observe(this) { state ->
            when (state) {
                is WebViewActivityViewState.Loading -> showProgress()
                is WebViewActivityViewState.OnHandleDriverResult -> {
                    hideProgress()
                    handleDriverResult(state.driverResult)
                }
                is WebViewActivityViewState.Error -> {
                    hideProgress()
                    ResponseHandler.handleErrorAndShowDialog(this, state.throwable, supportFragmentManager)
                }
            }
        }
    }

    /**
     * Saves the signed-in driver and opens the booking screen in the mode its status gives.
     */
    private fun handleDriverResult(result: DriverResultModel) {
        // Without a driver model nothing happens beyond the progress dialog already hidden, and
        // the activity stays open.
        val driverModel = result.driverModel ?: return
        LanlatixGlobal.tmp_Access_token = result.accessToken.toString()
        resetChatCountdownTimer()
        DriverUserManager.saveDriverUser(this, result)
        getWatchSet(driverModel)
        // A driver still waiting for approval opens the booking profile; any other status goes to
        // the default post-login screen, with a flag saying whether a fleet partner id is present.
        if (driverModel.approveStatus == DriverModel.APPROVE_STATUS_WAITING_APPROVED) {
            val bundle = Bundle()
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_profile")
            startActivity(BookingActivity::class.java, bundle)
        } else {
            goToDefaultScreenAfterLogin(!driverModel.fleetPartnerId.isNullOrEmpty())
        }
        MainApplication.getInstance().basicClient.login(null)
        // Finishing means back from the next screen does not return to the web form.
        finish()
    }

    private fun showProgress() {
        // No second dialog is shown, and none is shown while the activity is closing.
        if (progressDialogFragment != null || isFinishing) return
        progressDialogFragment = DialogUtil.getProgressDialogFragment(false).also {
            it.show(supportFragmentManager, "ProgressDialogFragment")
        }
    }

    private fun hideProgress() {
        // Uses dismissAllowingStateLoss so the dismissal still works after the state has been
        // saved.
        progressDialogFragment?.dismissAllowingStateLoss()
        progressDialogFragment = null
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.btnWebViewBack.id -> onBackPressed()
            binding.imvWebViewCallImage.id -> handleLiveChatClicked()
        }
    }

    override fun onResume() {
        // The count is requested here and comes back later through unreadMessageObserver.
        super.onResume()
        BaseObservable.getInstance().register(unreadMessageObserver)
        ChatUtils.getUnreadMessageCount(Freshchat.getInstance(applicationContext))
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with onResume, so the badge is never updated while the activity
        // is in the background.
        BaseObservable.getInstance().unregister(unreadMessageObserver)
    }

    override fun onStop() {
        super.onStop()
        // unregisterReceiver throws for a receiver that is not registered.
        earlierReceivers.forEach {
            try { unregisterReceiver(it) } catch (e: IllegalArgumentException) { Log.e(TAG, "onStop: ", e) }
        }
        earlierReceivers.clear()
        try {
            // Done after the earlier receivers so that the latest receiver is unregistered as
            // well.
            receiverDownloadCompleted?.let { unregisterReceiver(it) }
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "onStop: ", e)
        }
        receiverDownloadCompleted = null
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val webView = binding.wvWebViewMainContent
        when {
            // The chrome client can use the back press first; after that come the page history,
            // then the optional exit confirmation, then the exit itself.
            chromeClient?.onBackPressed() == true -> return
            webView.canGoBack() -> webView.goBack()
            isPopupBeforeExit -> showExitPopup()
            else -> exit()
        }
    }

    private fun showExitPopup() {
        val dialog = CommonDialog.getConfirmationDialog(this, "", getString(R.string.txt_exit_now))
        dialog.setPositiveButtonText(R.string.lanlatix_alert_dialog_lbl_yes) {
            it.dismiss()
            exit()
        }
        dialog.setNegativeButtonText(R.string.lanlatix_alert_dialog_lbl_no) { it.dismiss() }
        dialog.show()
    }

    private fun exit() {
        finish()
        // Called right after finish so the closing uses the slide-right animation.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    //region File chooser
    /** Answers the page's pending file chooser with nothing, so that it can open again. */
    private fun cancelFileChooser() {
        // Null tells the WebView the chooser was cancelled; clearing the field ensures the
        // callback is never answered twice.
        mFilePathCallback?.onReceiveValue(null)
        mFilePathCallback = null
    }

    fun showChooseFileDialog() {
        val options = arrayOf(
            getString(R.string.sign_lbl_take_new_image),
            getString(R.string.sign_lbl_choose_image)
        )
        // Set only when an option is picked, so a dismissal without a choice cancels the chooser.
        var isOptionChosen = false
        val dialog = CommonDialog.showOptionDialog(this, options, null) { _, position, _ ->
            isOptionChosen = true
            when (position) {
                // Position 0 opens the camera with request code 1; any other position opens the
                // picker for images only.
                0 -> takePhoto(1, TakePhotoType.DEFAULT)
                else -> pickMultipleMedia.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
        }
        dialog.setOnDismissListener { if (!isOptionChosen) cancelFileChooser() }
    }

    /**
     * Opens the camera for the page's file input; the photo is written to a file of the app's
     * FileProvider. FRONT_CAMERA asks the camera app to start with the front lens.
     */
    fun takePhoto(requestCode: Int, type: TakePhotoType) {
        // The first lambda runs when the storage permission is missing: it cancels the chooser
        // straight away, then shows a rationale dialog if the user has denied before, or else asks
        // the system directly.
        PermissionUtils.checkStoragePermission(this, requestCode, {
            cancelFileChooser()
            mCurrentRequestCode = requestCode
            if (shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
                showPermissionDialog(false, mCurrentRequestCode)
            } else {
                EasyPermissions.requestPermissions(
                    this, getString(R.string.lanlatix_request_storage_permission_without_setting),
                    mCurrentRequestCode, *NewConstants.STORAGE_PERMISSIONS
                )
            }
        }) {
            // If the image file cannot be created, the chooser is cancelled and no camera is
            // opened.
            val photoFile = try {
                ImageUtil.createImageFile(this)
            } catch (e: IOException) {
                Log.e(TAG, "takePhoto: ", e)
                null
            }
            if (photoFile == null) {
                cancelFileChooser()
                return@checkStoragePermission
            }
            // The authority must match the FileProvider declared for the app, or getUriForFile
            // throws.
            val photoUri = FileProvider.getUriForFile(this, "com.lanlatix.driver.provider", photoFile)
            currentPhotoUri = photoUri
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            // The grant flags let the camera app write to, and read, the app's provider URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (type == TakePhotoType.FRONT_CAMERA) {
                // These extras are not standard; a camera app that ignores them starts with its
                // default lens.
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
            }
            // Without a camera app the launch throws, and the chooser is cancelled.
            try {
                takePhotoLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e(TAG, "takePhoto: ", e)
                cancelFileChooser()
            }
        }
    }
    //endregion

    //region Download and permissions
    fun downloadFile() {
        // Does nothing unless a download URL has already been stored by the download listener.
        val url = downloadFileUrl ?: return
        // An earlier download's receiver is kept for onStop too.
        receiverDownloadCompleted?.let { earlierReceivers.add(it) }
        // The returned receiver is kept so that onStop can unregister it.
        receiverDownloadCompleted = DownloadFileManager(this, url, downloadFileName, null)
            .initDownloadCompleted(this)
    }

    /**
     * True when any of the given permissions should show a rationale, meaning the user has denied
     * it before.
     */
    fun shouldShowRationaleDialog(vararg perms: String): Boolean =
        perms.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }

    fun showPermissionDialog(isGoToSetting: Boolean, requestCode: Int) {
        permissionDialog?.dismiss()
        if (isFinishing) return
        // The settings variant opens the app's system settings page; the other variant asks for
        // the permissions again directly.
        val dialog = if (isGoToSetting) {
            CommonDialog.getConfirmationDialog(this, "", getString(R.string.lanlatix_request_storage_permission_with_setting)).apply {
                setPositiveButtonText(R.string.action_settings) {
                    it.dismiss()
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
                }
            }
        } else {
            CommonDialog.getConfirmationDialog(this, "", getString(R.string.lanlatix_request_storage_permission_without_setting)).apply {
                setPositiveButtonText(R.string.lanlatix_alert_dialog_lbl_ok) {
                    it.dismiss()
                    ActivityCompat.requestPermissions(this@WebViewActivity, NewConstants.STORAGE_PERMISSIONS, requestCode)
                }
            }
        }
        dialog.setNegativeButtonText(R.string.lanlatix_alert_dialog_lbl_cancel) { it.dismiss() }
        dialog.show()
        permissionDialog = dialog
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions turns the result into onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Only the download request is resumed; a camera request was already answered with
        // cancelFileChooser, so the page has to ask again.
        if (requestCode == RC_STORAGE_TO_DOWNLOAD_FILE) downloadFile()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial leads to the settings dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The storage permission is checked again, and the settings dialog appears only while
            // the permission is still missing.
            PermissionUtils.checkStoragePermission(this, 0, { showPermissionDialog(true, RC_PERMISSION_SETTING) }, PermissionDeniedNoOp)
        }
    }
    //endregion

    override fun onLocationPermissionGranted() {}

    /**
     * No follow-up is needed after the permission sheet reports a grant.
     */
    override fun onFullScreenPermissionGranted() {}

    companion object {
        private const val TAG = "WebViewActivity"
        /** The code StoragePermissionRequest asks the storage permission with, to download. */
        internal const val RC_STORAGE_TO_DOWNLOAD_FILE = 3
        private const val RC_PERMISSION_SETTING = 1001
    }
}
