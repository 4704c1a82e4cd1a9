/*
 * Shows a full-screen, non-cancelable dialog that guides the driver through granting either
 * location permission or, on Android 14+, the full-screen intent permission, depending on the
 * request type passed to newInstance. The dialog shows a header, an explanation and an
 * auto-scrolling carousel of guide images, picked by request type, OS version, app flavour and
 * language. The view model emits RequestPermission or ExitApp, and onEventChange turns these into
 * a runtime request, a settings screen or finishing the app. Grants are detected in
 * onRequestPermissionsResult and on every onResume. The first detection notifies the host
 * activity, which must implement RequestLocationPermListener, and then dismisses the dialog.
 */
package com.lanlatix.driver.ui.request_location_and_fullscreen_permissions

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.CustomDialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.FragmentRequestLocationAndFullscreenPermissionsBinding
import com.lanlatix.driver.ui.widget.HorizontalMarginItemDecorationForViewPager
import com.lanlatix.driver.util.LocationUpdateUtils
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.openApplicationSettings
import com.lanlatix.driver.util.extensions.openFullscreenNotificationSettings
import com.lanlatix.driver.util.push.FirebasePushHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import kotlin.math.abs

/**
 * Request type values for newInstance. Texts, images and event handling treat any value other than
 * REQUEST_LOCATION_PERMISSION as the full-screen case, while onResume rechecks only these two
 * values.
 */
const val REQUEST_LOCATION_PERMISSION = 0

const val REQUEST_FULL_SCREEN_PERMISSION = 1

class RequestLocationAndFullScreenPermissionsFragment : CustomDialogFragment() {
    private val viewModel by viewModel<RequestLocationAndFullScreenPermissionsViewModel>()
    private var listener: RequestLocationPermListener? = null
    /**
     * Set on the first grant detection, so the listener is called and dismiss runs only once, even
     * when both onResume and onRequestPermissionsResult see the grant.
     */
    private var isGrantHandled = false
    private lateinit var viewBinding: FragmentRequestLocationAndFullscreenPermissionsBinding
    /**
     * Stays REQUEST_LOCATION_PERMISSION when the fragment has no arguments.
     */
    private var requestType = 0
    /**
     * Bound to the looper of the thread that constructs the fragment; every auto-scroll step runs
     * there.
     */
    private val autoScrollHandler: Handler = Handler()
    /**
     * A step that reposts itself, reassigned on each startAutoScroll call. startAutoScroll must
     * have run before stopAutoScroll, because stopAutoScroll reads this lateinit property.
     */
    private lateinit var autoScrollRunnable: Runnable
    /**
     * Checked by the runnable before each step; when false, a pending step does nothing and does
     * not repost.
     */
    private var isAutoScrolling = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LanlatixCustomDialogV2Style)
        // Back presses and outside touches cannot close the dialog. Within this class it is
        // dismissed only after a detected grant, and exitApp finishes the task instead.
        isCancelable = false

        arguments?.let {
            requestType = it.getInt(ARG_REQUEST_TYPE)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The window feature is requested before the content is inflated, as Android requires; the
        // layout call makes the dialog fill the screen.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The view lifecycle owner is attached so bound observable data updates only while the
        // view exists.
        viewBinding =
            DataBindingUtil.inflate<FragmentRequestLocationAndFullscreenPermissionsBinding>(
                inflater,
                R.layout.fragment_request_location_and_fullscreen_permissions,
                container,
                false
            ).also { it.lifecycleOwner = viewLifecycleOwner }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitDataBinding()
        // Events from the view model arrive at onEventChange; onInitDataBinding exposes the view
        // model to the layout.
        observe(viewModel.event, ::onEventChange)

        // Initialize image carousel
        val adapter = ImageCarouselAdapter(requireContext(), initListImageGuideForLocationAccess())
        (viewBinding.viewPager.getChildAt(0) as RecyclerView).clearOnChildAttachStateChangeListeners()
        // The listener clearing before this line removes the child-attach listeners that
        // ViewPager2 registers on its inner RecyclerView. These include the check that every page
        // fills the whole pager, so item layouts of another size are accepted. The clearing
        // happens before the adapter is set.
        viewBinding.viewPager.adapter = adapter

        setupCarousel()
        viewBinding.indicator.attachToPager(viewBinding.viewPager)
        // The first step fires 2000 ms later. The loop continues until a touch stops it or
        // onDestroyView removes the callbacks.
        startAutoScroll()
        // Pause auto-scroll while the user touches the pager
        viewBinding.viewPager.getChildAt(0).setOnTouchListener { _, event ->
            when (event?.action) {
                // DOWN stops the loop and UP restarts it with a fresh 2000 ms delay, so the page
                // does not change automatically while it is held.
                MotionEvent.ACTION_DOWN -> stopAutoScroll()
                MotionEvent.ACTION_UP -> resumeAutoScroll()
            }
            // Returning false leaves the event unconsumed, so the pager still handles swipes.
            false
        }
    }

    private fun onInitDataBinding() {
        viewBinding.viewModel = viewModel
        // The location texts insert the brand name into the explanation's format string; every
        // other request type gets the full-screen texts.
        if (requestType == REQUEST_LOCATION_PERMISSION) {
            viewBinding.tvHeader.setText(getString(R.string.txt_location_access))
            viewBinding.tvContent.setText(
                String.format(
                    getString(R.string.txt_location_permission_explain),
                    getString(R.string.txt_brand_name)
                )
            )
        } else {
            viewBinding.tvHeader.setText(getString(R.string.txt_fullscreen_access))
            viewBinding.tvContent.setText(getString(R.string.txt_fullscreen_permission_explain))
        }
    }

    private fun onEventChange(event: RequestLocationAndFullScreenPermissionsViewEvent) {
        // RequestPermission is routed by requestType. ExitApp finishes this activity and those
        // below it that share its affinity.
        if (event == RequestLocationAndFullScreenPermissionsViewEvent.RequestPermission) {
            if (requestType == REQUEST_LOCATION_PERMISSION) {
                requestLocationPermission()
            } else {
                requestFullScreenPermission()
            }
        } else if (event == RequestLocationAndFullScreenPermissionsViewEvent.ExitApp) {
            exitApp()
        }
    }

    private fun requestLocationPermission() {
        // The grant made on the settings screen is noticed in onResume when the user returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 chỉ cho open setting
            openApplicationSettings(RC_LOCATION_PERMISSION)
        } else {
            // Below Android 11, the runtime dialog asks for the SDK-dependent permission set and
            // reports back in onRequestPermissionsResult under RC_LOCATION_PERMISSION.
            requestPermissions(LocationUpdateUtils.getLocationPermsBasedSdk(), RC_LOCATION_PERMISSION)
        }
    }

    private fun requestFullScreenPermission() {
        // Below Android 14 nothing happens here. On 14+ the user grants the permission in
        // settings, and onResume picks up the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14+ opens the full-screen intent settings
            openFullscreenNotificationSettings(RC_FULL_SCREEN_INTENT_PERMISSION)
        }
    }

    private fun exitApp() {
        activity?.finishAffinity()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Grant state is read again from the system instead of from grantResults, so the decision
        // follows hasLocationPermissions rather than the individual results.
        when (requestCode) {
            RC_LOCATION_PERMISSION -> {
                if (LocationUpdateUtils.hasLocationPermissions(requireContext())) {
                    onLocationPermissionGranted()
                } else {
                    // A denial sends the user round again: to app settings if no permission can
                    // still show a rationale, otherwise back to requestLocationPermission. On
                    // Android 11+ both branches end in app settings.
                    if (shouldOpenSettings()) {
                        openApplicationSettings(RC_LOCATION_PERMISSION)
                    } else {
                        requestLocationPermission()
                    }
                }
            }
            RC_FULL_SCREEN_INTENT_PERMISSION -> {
                // The full-screen case is rechecked with
                // NotificationManager.canUseFullScreenIntent, an Android 14 API, and the settings
                // screen reopens while the permission is still refused.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val notificationManager =
                        requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    if (notificationManager.canUseFullScreenIntent()) {
                        onFullScreenPermissionGranted()
                    } else {
                        openFullscreenNotificationSettings(RC_FULL_SCREEN_INTENT_PERMISSION)
                    }
                }
            }
        }
    }

    /**
     * Reconnects FirebasePushHandler with the current context if the fragment is still attached,
     * tells the host, then closes the dialog. The shared isGrantHandled flag means only the first
     * grant of either kind gets through.
     */
    private fun onLocationPermissionGranted() {
        if (isGrantHandled) return
        isGrantHandled = true
        context?.let {
            FirebasePushHandler.getInstance(it).reconnected()
        }
        listener?.onLocationPermissionGranted()
        dismiss()
    }

    /**
     * Uses the same once-only guard as the location path, but without the push reconnect.
     */
    private fun onFullScreenPermissionGranted() {
        if (isGrantHandled) return
        isGrantHandled = true
        listener?.onFullScreenPermissionGranted()
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Rechecking on every resume is how grants made on a settings screen are noticed when the
        // user returns. If the request-code path also sees the grant, isGrantHandled stops the
        // work from being repeated.
        when (requestType) {
            REQUEST_LOCATION_PERMISSION -> {
                if (LocationUpdateUtils.hasLocationPermissions(requireContext())) {
                    onLocationPermissionGranted()
                }
            }
            REQUEST_FULL_SCREEN_PERMISSION -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val notificationManager =
                        requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    if (notificationManager.canUseFullScreenIntent()) {
                        onFullScreenPermissionGranted()
                    }
                }
            }
        }
    }

    /**
     * Returns false as soon as any permission in the SDK-based set may still show a rationale.
     * True means none can, which Android reports after a permanent denial. Example: foreground
     * location denied once gives a rationale of true, so this returns false and the request is
     * asked again.
     */
    private fun shouldOpenSettings(): Boolean {
        for (perm in LocationUpdateUtils.getLocationPermsBasedSdk()) {
            if (shouldShowRequestPermissionRationale(perm)) {
                return false
            }
        }

        // all permission is denied forever
        return true
    }

    /**
     * The transformer pulls neighbouring pages toward the centre and shrinks them, so part of each
     * shows beside the current page. offscreenPageLimit 1 keeps one page on each side laid out so
     * they are present to show.
     */
    private fun setupCarousel() {
        viewBinding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            offscreenPageLimit = 1
        }

        val offsetPx = resources.getDimension(R.dimen.viewpager_next_item_visible) +
                resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        viewBinding.viewPager.setPageTransformer { page, position ->
            page.translationX = -offsetPx * position
            // Scale drops by a quarter per page of distance: 1 at the centre and 0.75 at position
            // ±1.
            page.scaleY = 1f - 0.25f * abs(position)
            page.scaleX = 1f - 0.25f * abs(position)
            page.alpha = 0.55f + (1f - abs(position))
        }

        // Gives items the current-item horizontal margin, the same dimension that forms part of
        // offsetPx.
        viewBinding.viewPager.addItemDecoration(
            HorizontalMarginItemDecorationForViewPager(
                requireContext(),
                R.dimen.viewpager_current_item_horizontal_margin
            )
        )
    }

    /**
     * Builds the carousel's drawable ids from the request type, Android version,
     * OutputUtil.isTransportifyApp and language. Location below Android 11 gets 2 images, location
     * on 11+ gets 4, and full-screen gets 2. Example: location on Android 12, language th, not the
     * isTransportifyApp flavour gives the four _th images.
     */
    private fun initListImageGuideForLocationAccess(): MutableList<Int> {
        val list: MutableList<Int> = mutableListOf()
        if (requestType == REQUEST_LOCATION_PERMISSION) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // Android 10
                if (OutputUtil.isTransportifyApp()) {
                    list.add(R.drawable.img_guide_android_10_step_1_ph)
                    list.add(R.drawable.img_guide_android_10_step_2_ph)
                } else {
                    // Language codes are compared in lowercase. "in" is the code java.util.Locale
                    // reports for Indonesian, and any other language falls back to the _en set.
                    when (getCurrentLanguage().lowercase(Locale.ROOT)) {
                        "in" -> {
                            list.add(R.drawable.img_guide_android_10_step_1_id)
                            list.add(R.drawable.img_guide_android_10_step_2_id)
                        }
                        "th" -> {
                            list.add(R.drawable.img_guide_android_10_step_1_th)
                            list.add(R.drawable.img_guide_android_10_step_2_th)
                        }
                        else -> {
                            list.add(R.drawable.img_guide_android_10_step_1_en)
                            list.add(R.drawable.img_guide_android_10_step_2_en)
                        }
                    }
                }
            } else {
                // Android 11+
                if (OutputUtil.isTransportifyApp()) {
                    list.add(R.drawable.img_guide_android_11_step_1_ph)
                    list.add(R.drawable.img_guide_android_11_step_2_ph)
                    list.add(R.drawable.img_guide_android_11_step_3_ph)
                    list.add(R.drawable.img_guide_android_11_step_4_ph)
                } else {
                    when (getCurrentLanguage().lowercase(Locale.ROOT)) {
                        "in" -> {
                            list.add(R.drawable.img_guide_android_11_step_1_id)
                            list.add(R.drawable.img_guide_android_11_step_2_id)
                            list.add(R.drawable.img_guide_android_11_step_3_id)
                            list.add(R.drawable.img_guide_android_11_step_4_id)
                        }
                        "th" -> {
                            list.add(R.drawable.img_guide_android_11_step_1_th)
                            list.add(R.drawable.img_guide_android_11_step_2_th)
                            list.add(R.drawable.img_guide_android_11_step_3_th)
                            list.add(R.drawable.img_guide_android_11_step_4_th)
                        }
                        else -> {
                            list.add(R.drawable.img_guide_android_11_step_1_en)
                            list.add(R.drawable.img_guide_android_11_step_2_en)
                            list.add(R.drawable.img_guide_android_11_step_3_en)
                            list.add(R.drawable.img_guide_android_11_step_4_en)
                        }
                    }
                }
            }
        } else {
            // Fullscreen permission
            if (OutputUtil.isTransportifyApp()) {
                list.add(R.drawable.img_guide_fullscreen_step_1_ph)
                list.add(R.drawable.img_guide_fullscreen_step_2_ph)
            } else {
                when (getCurrentLanguage().lowercase(Locale.ROOT)) {
                    "in" -> {
                        list.add(R.drawable.img_guide_fullscreen_step_1_id)
                        list.add(R.drawable.img_guide_fullscreen_step_2_id)
                    }
                    "th" -> {
                        list.add(R.drawable.img_guide_fullscreen_step_1_th)
                        list.add(R.drawable.img_guide_fullscreen_step_2_th)
                    }
                    else -> {
                        list.add(R.drawable.img_guide_fullscreen_step_1_en)
                        list.add(R.drawable.img_guide_fullscreen_step_2_en)
                    }
                }
            }
        }

        return list
    }

    /**
     * Takes the first entry of the default LocaleList on API 24+ and the default Locale otherwise,
     * and returns only the language code.
     */
    private fun getCurrentLanguage(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.getDefault().get(0).language // API 24+
        } else {
            Locale.getDefault().language // Fallback for API < 24
        }
    }

    /**
     * Each step moves one page with smooth scrolling, wraps from the last page to 0, and reposts
     * itself after 2000 ms while isAutoScrolling is true. Example: with 4 pages, current 3 gives
     * lastItem 3 and next 0, and current 1 gives next 2. With no adapter or 0 items, lastItem is
     * 0, so each step sets page 0.
     */
    private fun startAutoScroll() {
        autoScrollRunnable = Runnable {
            if (isAutoScrolling) {
                val itemCount = viewBinding.viewPager.adapter?.itemCount ?: 0
                val lastItem = if (itemCount > 0) itemCount - 1 else 0  // Determine the last index

                val nextItem = if (viewBinding.viewPager.currentItem == lastItem) {
                    0 // Lập lại từ đầu nếu đã chạm cuối
                } else {
                    viewBinding.viewPager.currentItem + 1
                }
                viewBinding.viewPager.setCurrentItem(nextItem, true)
                autoScrollHandler.postDelayed(
                    autoScrollRunnable,
                    2000
                ) // Gọi lại sau 2 giây mỗi lần
            }
        }
        autoScrollHandler.postDelayed(autoScrollRunnable, 2000) // Lần đầu tiên bắt đầu sau 2 giây
    }

    /**
     * removeCallbacks drops the pending step, and the cleared flag makes any step that still runs
     * do nothing and not repost.
     */
    private fun stopAutoScroll() {
        isAutoScrolling = false
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    private fun resumeAutoScroll() {
        // The flag must be set before startAutoScroll; otherwise the new first step would find it
        // false and end the loop.
        isAutoScrolling = true
        startAutoScroll() // Tiếp tục auto-scroll khi người dùng không chọn slide nữa
    }

    override fun onDestroyView() {
        // Removes every pending step before the view goes away, because the runnable reads
        // viewBinding and the handler outlives the view.
        autoScrollHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * The host context must implement RequestLocationPermListener; any other host makes attachment
     * throw IllegalArgumentException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RequestLocationPermListener) {
            listener = context
        } else {
            throw IllegalArgumentException("$context should be implemented RequestLocationPermListener")
        }
    }

    override fun onDetach() {
        // Cleared so that a grant detected after detachment notifies no host.
        listener = null
        super.onDetach()
    }

    /**
     * Implemented by the host activity. Each fragment instance makes at most one call across both
     * methods, followed by dismiss.
     */
    interface RequestLocationPermListener {
        fun onLocationPermissionGranted()
        fun onFullScreenPermissionGranted()
    }

    companion object {
        const val TAG = "RequestLocationPermissionFragment"

        private const val ARG_REQUEST_TYPE = "request_type"
        /**
         * These codes tag the runtime request and the settings launches, and they select the
         * branch in onRequestPermissionsResult. They are separate from the request type values 0
         * and 1.
         */
        private const val RC_LOCATION_PERMISSION = 1001
        private const val RC_FULL_SCREEN_INTENT_PERMISSION = 1002

        @JvmStatic
        fun newInstance(requestType: Int): RequestLocationAndFullScreenPermissionsFragment {
            val fragment = RequestLocationAndFullScreenPermissionsFragment()

            Bundle().apply {
                putInt(ARG_REQUEST_TYPE, requestType)
                fragment.arguments = this
            }

            return fragment
        }
    }
}
