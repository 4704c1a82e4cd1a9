/*
 * A full-screen dialog that cannot be cancelled blocks the app until location permission is held,
 * and shows a carousel of guide images picked by SDK level, app flavor and device language. The
 * view model emits events that either ask for permission or exit through finishAffinity. On
 * Android 11 and later the request hands off to the settings extension, and on older versions it
 * uses a runtime request. Permission is rechecked in the result callback and in onResume, and a
 * flag makes the grant path notify the host activity and dismiss only once. The carousel advances
 * every two seconds on a handler, paused while the pager is touched.
 */
package com.lanlatix.driver.ui.request_location_permissions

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
import com.lanlatix.driver.databinding.FragmentRequestLocationPermissionBinding
import com.lanlatix.driver.ui.widget.HorizontalMarginItemDecorationForViewPager
import com.lanlatix.driver.util.LocationUpdateUtils
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.openApplicationSettings
import com.lanlatix.driver.util.push.FirebasePushHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import kotlin.math.abs

class RequestLocationPermissionFragment : CustomDialogFragment() {

    private val viewModel by viewModel<RequestLocationPermissionViewModel>()

    private lateinit var viewBinding: FragmentRequestLocationPermissionBinding

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * the posted runnable runs there.
     */
    private val autoScrollHandler = Handler()
    /**
     * Assigned only by startAutoScroll, so stopAutoScroll and onDestroyView rely on onViewCreated
     * having started scrolling first.
     */
    private lateinit var autoScrollRunnable: Runnable
    /**
     * Checked inside the runnable, so setting it false ends the self-posting chain even when a
     * post is already queued.
     */
    private var isAutoScrolling = true

    private var listener: RequestLocationPermListener? = null
    /**
     * Both onResume and the permission result can reach onPermissionGranted, so this keeps the
     * listener call and dismiss to one per fragment instance.
     */
    private var isGrantHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.LanlatixCustomDialogV2Style)
        // Back press and outside taps do nothing, so the dialog ends only through a grant or the
        // ExitApp event.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Done before the view is returned, because a window rejects feature requests once its
        // content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        viewBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_request_location_permission,
            container,
            false
        )
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitDataBinding()
        observe(viewModel.event, ::onEventChange)

        val ctx = requireContext()
        val arrImg = initListImageGuideForLocationAccess()
        val adapter = ImageCarouselAdapter(ctx, arrImg)
        (viewBinding.viewPager.getChildAt(0) as RecyclerView).clearOnChildAttachStateChangeListeners()
        viewBinding.viewPager.adapter = adapter
        setupCarousel()
        viewBinding.indicator.attachToPager(viewBinding.viewPager)
        startAutoScroll()
        // Pause auto scrolling while the user touches the pager
        viewBinding.viewPager.getChildAt(0).setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> stopAutoScroll()
                // Returning false below leaves the event to the pager, so swiping still works
                // while this only toggles scrolling.
                MotionEvent.ACTION_UP -> resumeAutoScroll()
            }
            false
        }
    }

    private fun onInitDataBinding() {
        viewBinding.viewModel = viewModel
        // Inserts the brand name string into the format placeholder of the explanation text.
        viewBinding.tvContent.text = String.format(
            getString(R.string.txt_location_permission_explain),
            getString(R.string.txt_brand_name)
        )
    }

    private fun onEventChange(event: RequestLocationPermissionViewEvent) {
        when (event) {
            RequestLocationPermissionViewEvent.RequestPermission -> requestPermission()
            RequestLocationPermissionViewEvent.ExitApp -> exitApp()
        }
    }

    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Passes the same request code as the runtime path, so both routes share one constant.
            openApplicationSettings(RC_LOCATION_PERMISSION)
        } else {
            requestPermissions(LocationUpdateUtils.getLocationPermsBasedSdk(), RC_LOCATION_PERMISSION)
        }
    }

    private fun exitApp() {
        activity?.finishAffinity()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            RC_LOCATION_PERMISSION -> {
                // Rechecks the actual permission state with LocationUpdateUtils and ignores
                // grantResults, so a partial grant counts only if that check passes.
                if (LocationUpdateUtils.hasLocationPermissions(requireContext())) {
                    onPermissionGranted()
                } else if (shouldOpenSettings()) {
                    openApplicationSettings(RC_LOCATION_PERMISSION)
                } else {
                    requestPermission()
                }
            }
        }
    }

    private fun onPermissionGranted() {
        if (isGrantHandled) return
        isGrantHandled = true
        // The context can be null once the fragment has detached, and then the push reconnect is
        // skipped while the listener and dismiss still run.
        context?.let {
            FirebasePushHandler.getInstance(it).reconnected()
        }

        listener?.onPermissionGranted()
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Catches a return from the settings screen, where the grant shows up only as the state
        // being checked again on resume.
        if (LocationUpdateUtils.hasLocationPermissions(requireContext())) {
            onPermissionGranted()
        }
    }

    private fun shouldOpenSettings(): Boolean {
        // Returns false at the first permission that wants a rationale, and an empty permission
        // list yields true.
        for (perm in LocationUpdateUtils.getLocationPermsBasedSdk()) {
            if (shouldShowRequestPermissionRationale(perm)) return false
        }
        return true
    }

    private fun setupCarousel() {
        viewBinding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps one neighbour page built on each side so it can be drawn peeking beside the
            // current one.
            offscreenPageLimit = 1
        }

        // The distance a neighbour is pulled toward the centre is the sum of the visible part of
        // the next item and the current item's margin.
        val nextItemVisibleOffset =
            (resources.getDimension(R.dimen.viewpager_next_item_visible) + resources.getDimension(
                R.dimen.viewpager_current_item_horizontal_margin
            ))

        val transformer = ViewPager2.PageTransformer { page, position ->
            page.translationX = -nextItemVisibleOffset * position
            page.scaleY = 1 - (0.25f * abs(position))
            page.scaleX = 1 - (0.25f * abs(position))
            page.alpha = 0.55f + (1 - abs(position))
        }
        viewBinding.viewPager.setPageTransformer(transformer)

        // Uses the same margin dimension that went into the offset above, so spacing and
        // translation stay matched.
        val itemDecoration = HorizontalMarginItemDecorationForViewPager(
            requireContext(),
            R.dimen.viewpager_current_item_horizontal_margin
        )
        viewBinding.viewPager.addItemDecoration(itemDecoration)
    }

    /**
     * Returns two drawable ids below Android 11 and four from Android 11 on, and the Transportify
     * flavor returns its own set before any language check.
     */
    private fun initListImageGuideForLocationAccess(): ArrayList<Int> {
        val arrImg = arrayListOf<Int>()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (OutputUtil.isTransportifyApp()) {
                arrImg.add(R.drawable.img_guide_android_10_step_1_ph)
                arrImg.add(R.drawable.img_guide_android_10_step_2_ph)
                return arrImg
            }
            // Only the codes "in" and "th" select localized images, and any other language gets
            // the English set.
            when (getCurrentLanguage().lowercase()) {
                "in" -> {
                    arrImg.add(R.drawable.img_guide_android_10_step_1_id)
                    arrImg.add(R.drawable.img_guide_android_10_step_2_id)
                }
                "th" -> {
                    arrImg.add(R.drawable.img_guide_android_10_step_1_th)
                    arrImg.add(R.drawable.img_guide_android_10_step_2_th)
                }
                else -> {
                    arrImg.add(R.drawable.img_guide_android_10_step_1_en)
                    arrImg.add(R.drawable.img_guide_android_10_step_2_en)
                }
            }
        } else {
            if (OutputUtil.isTransportifyApp()) {
                arrImg.add(R.drawable.img_guide_android_11_step_1_ph)
                arrImg.add(R.drawable.img_guide_android_11_step_2_ph)
                arrImg.add(R.drawable.img_guide_android_11_step_3_ph)
                arrImg.add(R.drawable.img_guide_android_11_step_4_ph)
                return arrImg
            }
            when (getCurrentLanguage().lowercase()) {
                "in" -> {
                    arrImg.add(R.drawable.img_guide_android_11_step_1_id)
                    arrImg.add(R.drawable.img_guide_android_11_step_2_id)
                    arrImg.add(R.drawable.img_guide_android_11_step_3_id)
                    arrImg.add(R.drawable.img_guide_android_11_step_4_id)
                }
                "th" -> {
                    arrImg.add(R.drawable.img_guide_android_11_step_1_th)
                    arrImg.add(R.drawable.img_guide_android_11_step_2_th)
                    arrImg.add(R.drawable.img_guide_android_11_step_3_th)
                    arrImg.add(R.drawable.img_guide_android_11_step_4_th)
                }
                else -> {
                    arrImg.add(R.drawable.img_guide_android_11_step_1_en)
                    arrImg.add(R.drawable.img_guide_android_11_step_2_en)
                    arrImg.add(R.drawable.img_guide_android_11_step_3_en)
                    arrImg.add(R.drawable.img_guide_android_11_step_4_en)
                }
            }
        }
        return arrImg
    }

    @Suppress("DEPRECATION")
    private fun getCurrentLanguage(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Takes the first entry of the user's locale preference list as the current language.
            LocaleList.getDefault()[0].language
        } else {
            Locale.getDefault().language
        }
    }

    private fun startAutoScroll() {
        // Each call builds a new runnable that advances one page and reposts itself, so scrolling
        // continues until the flag is cleared or callbacks are removed.
        autoScrollRunnable = Runnable {
            if (isAutoScrolling) {
                val itemCount = viewBinding.viewPager.adapter?.itemCount ?: 0
                val lastItemIndex = if (itemCount > 0) itemCount - 1 else 0
                // Wraps from the last page back to 0, so with 4 items page 3 goes to 0, and with
                // an empty adapter both values are 0, so it stays on 0.
                val nextItem = if (viewBinding.viewPager.currentItem == lastItemIndex) {
                    0
                } else {
                    viewBinding.viewPager.currentItem + 1
                }

                viewBinding.viewPager.setCurrentItem(nextItem, true)
                autoScrollHandler.postDelayed(autoScrollRunnable, 2000)
            }
        }
        autoScrollHandler.postDelayed(autoScrollRunnable, 2000)
    }

    private fun stopAutoScroll() {
        isAutoScrolling = false
        // Removes the queued post as well as clearing the flag, so a pending advance does not fire
        // mid-touch.
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    private fun resumeAutoScroll() {
        isAutoScrolling = true
        // Posts a fresh runnable, so the first advance after a touch comes a full two seconds
        // after release.
        startAutoScroll()
    }

    override fun onDestroyView() {
        // Removes pending posts so no advance runs against the pager after its view is gone.
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener, or attaching throws, so every shown
        // instance has a receiver for the grant.
        if (context is RequestLocationPermListener) {
            listener = context
        } else {
            throw IllegalArgumentException("$context should be implemented RequestLocationPermListener")
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    companion object {
        @JvmStatic
        fun newInstance(): RequestLocationPermissionFragment = RequestLocationPermissionFragment()

        const val TAG: String = "RequestLocationPermissionFragment"
        /**
         * Shared by the runtime request, the settings launch and the result branch that checks
         * them.
         */
        private const val RC_LOCATION_PERMISSION = 1001
    }

    interface RequestLocationPermListener {
        fun onPermissionGranted()
    }
}
