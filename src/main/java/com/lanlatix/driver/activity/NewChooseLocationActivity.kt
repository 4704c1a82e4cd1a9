/*
 * Runs a location picker screen that shows a text-search fragment and a map fragment in one
 * container. `onCreate` copies the selection context from the intent extras into the view model.
 * It adds the text search as the root fragment, and the map button pushes the map fragment onto
 * the back stack. Back presses hide the keyboard, let the visible fragment save its data, and pop
 * the stack; if the activity is paused, the pop waits until `onResume`. Touch events are read
 * before dispatch: with two or more fingers the map's own gestures are switched off and pinch zoom
 * is driven here instead, and a double tap zooms in. Both detectors exist only after `onMapReady`.
 */
package com.lanlatix.driver.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseEventHandlerActivity
import com.lanlatix.driver.databinding.ActivityNewChooseLocationBinding
import com.lanlatix.driver.fragment.ChooseLocationViaMapFragment
import com.lanlatix.driver.fragment.ChooseLocationViaTextSearchFragment
import com.lanlatix.driver.lifecycle.KeyboardEventListener
import com.lanlatix.driver.model.GeoLocation
import com.lanlatix.driver.ui.util.getVisible
import com.lanlatix.driver.util.Utils
import com.lanlatix.driver.util.isKeyboardOpen
import com.lanlatix.driver.viewmodel.ChooseLocationViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.ln

class NewChooseLocationActivity : BaseEventHandlerActivity(),
    ChooseLocationViaTextSearchFragment.OnFragmentInteractionListener,
    ChooseLocationViaMapFragment.OnFragmentInteractionListener {

    private val viewModel: ChooseLocationViewModel by viewModel()
    private lateinit var binding: ActivityNewChooseLocationBinding

    /**
     * Set when a back press arrives while paused, so that `onResume` does the pop instead.
     */
    private var isNeedToPopStack: Boolean = false
    /**
     * True only between `onResume` and `onPause`.
     */
    private var isRunning: Boolean = false

    private var location: GeoLocation? = null
    private var isGoHomeSelection = false

    companion object {
        /**
         * Base of the logarithm in `getZoomValue`: a pinch whose span grows 1.55 times adds
         * exactly one zoom level.
         */
        private const val ZOOM_VALUE = 1.55f
        private const val DURATION_ANIMATE_CAMERA_ZOOM_IN = 400

        private const val DURATION_ANIMATE_CAMERA_ZOOM_BY_VALUE = 50
        /**
         * Minimum milliseconds between two zoom animations during one pinch.
         */
        private const val AVERAGE_TIME = 50
        private const val TIME_POST_DELAY = 50L
    }

    /**
     * Pointers currently down, counted by `dispatchTouchEvent`.
     */
    private var fingers = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A value of -1 means the current pinch has no reference span yet.
     */
    private var lastSpan: Float = -1f
    private var lastZoomTime: Long = 0
    private var scaleGestureDetector: ScaleGestureDetector? = null
    private var gestureDetector: GestureDetector? = null
    private lateinit var chooseLocationViaTextSearchFragment: ChooseLocationViaTextSearchFragment
    private lateinit var chooseLocationViaMapFragment: ChooseLocationViaMapFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_choose_location)
        val bundle = intent.extras
        if (bundle != null) {
            val posOfSelectingLocation = bundle.getInt("CURRENT_POSITION_IN_LOCATION_ADAPTER", 0)
            viewModel.locationIndex = posOfSelectingLocation
            isGoHomeSelection = bundle.getBoolean("BUNDLE_IS_GO_HOME_LOCATION", false)
            val isPickupLocation =
                bundle.getBoolean("BUNDLE_IS_PICK_UP_LOCATION", false)
            location = bundle.getParcelable("ARG_PICKUP_LOCATION")
            viewModel.isPickupLocation = isPickupLocation
        }
        initTopView()


        // Reuses an instance the fragment manager already holds, such as one restored after
        // recreation, and creates a new one only when none exists.
        chooseLocationViaMapFragment = supportFragmentManager.fragments
            .filterIsInstance<ChooseLocationViaMapFragment>().firstOrNull()
            ?: ChooseLocationViaMapFragment.newInstance(null)
        chooseLocationViaTextSearchFragment = supportFragmentManager.fragments
            .filterIsInstance<ChooseLocationViaTextSearchFragment>().firstOrNull()
            ?: ChooseLocationViaTextSearchFragment.newInstance(location, null)
        // Text search is the root and is not put on the back stack, so a back press with an empty
        // stack finishes the activity.
        replaceFragment(chooseLocationViaTextSearchFragment, false)

    }

    private fun onKeyboardOpened() {
        when (val currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)) {
            is ChooseLocationViaTextSearchFragment -> currentFragment.onKeyboardOpened()
            is ChooseLocationViaMapFragment -> currentFragment.onKeyboardOpened()
        }
    }

    private fun onKeyboardDismissed() {
        when (val currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)) {
            is ChooseLocationViaTextSearchFragment -> currentFragment.onKeyboardDismissed()
            is ChooseLocationViaMapFragment -> currentFragment.onKeyboardDismissed()
        }
    }

    /**
     * Pending transactions run first so that `isAdded` reflects earlier commits. An already added
     * fragment is ignored, so repeated taps add no duplicates. Fragments are added rather than
     * replaced, so `findFragmentById` returns the most recently added one.
     */
    private fun replaceFragment(fragment: Fragment, isAddToBackStack: Boolean = true) {
        supportFragmentManager.executePendingTransactions()
        if (fragment.isAdded) {
            return
        }
        if (isAddToBackStack) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .add(R.id.fragmentContainer, fragment)
                .addToBackStack(fragment::class.java.simpleName)
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, fragment)
                .commitAllowingStateLoss()
        }
    }

    private fun initTopView() {
        updatePageTitle()
        binding.imgbtnBack.setOnClickListener {
            onBackPressed()
        }
        binding.imgbtnViewMap.setOnClickListener {
            if (isKeyboardOpen()) {
                Utils.hideKeyboard(this)
            }
            // The map goes onto the back stack with slide animations, and its button is hidden
            // while the map is shown.
            replaceFragment(chooseLocationViaMapFragment)
            binding.imgbtnViewMap.visibility = View.GONE
            updatePageTitle()
        }

    }

    /**
     * For home selection, the title follows the map button: it is visible while text search shows
     * and gone while the map shows. Callers must therefore change the visibility before calling
     * this.
     */
    private fun updatePageTitle() {
        binding.tvTitle.text = when {
            isGoHomeSelection -> if (binding.imgbtnViewMap.getVisible()) {
                getString(R.string.txt_tilte_home_address)
            } else {
                getString(R.string.txt_tilte_select_home_address)
            }

            viewModel.isPickupLocation -> {
                getString(R.string.title_select_pickup_location)
            }

            else -> {
                getString(R.string.title_select_drop_off_location)
            }
        }
    }

    private fun isMapOpened(): Boolean {
        return supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ChooseLocationViaMapFragment
    }

    override fun onResume() {
        super.onResume()

        // A new listener is created on every resume, and it forwards open and close events to
        // whichever fragment is on top.
        KeyboardEventListener(this) {
            if (it) {
                Log.d("KeyboardListener", "Keyboard open")
                onKeyboardOpened()
            } else {
                Log.d("KeyboardListener", "Keyboard dismiss")
                onKeyboardDismissed()
            }
        }
        isRunning = true
        if (isNeedToPopStack) {
            isNeedToPopStack = false
            supportFragmentManager.popBackStack()
        }
    }

    override fun onPause() {
        super.onPause()
        isRunning = false
    }

    /**
     * If text search is already added, it lies under the map, so going back reveals it rather than
     * adding it again.
     */
    override fun onRequestTextSearch() {
        if (chooseLocationViaTextSearchFragment.isAdded) {
            onBackPressed()
        } else {
            replaceFragment(chooseLocationViaTextSearchFragment)
        }
    }

    override fun onRequestMapSearch() {

    }

    override fun onBackPressed() {
        if (isKeyboardOpen()) {
            Utils.hideKeyboard(this)
        }
        // This is read before the pop, so the button and title are set for the fragment that will
        // show afterwards.
        val isMapOpened = this.isMapOpened()
        if (isMapOpened) {
            binding.imgbtnViewMap.visibility = View.VISIBLE
        } else {
            binding.imgbtnViewMap.visibility = View.GONE
        }
        updatePageTitle()

        when (val currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)) {
            is ChooseLocationViaTextSearchFragment -> {
                currentFragment.updateDataBeforeExit()
            }
            is ChooseLocationViaMapFragment -> {
                currentFragment.updateDataBeforeExit()
            }
        }
        // A non-empty back stack here means the map sits on top of text search.
        if (supportFragmentManager.backStackEntryCount != 0) {
            if (isMapOpened) {
                if (!isKeyboardOpen()) {
                    chooseLocationViaTextSearchFragment.showSetLocationButton()
                }
            }
            // While paused the pop is only recorded, and `onResume` carries it out.
            if (!isRunning) {
                isNeedToPopStack = true
            } else {
                supportFragmentManager.popBackStack()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Masking with `ACTION_MASK` strips the pointer index, so `ACTION_POINTER_DOWN` and
     * `ACTION_POINTER_UP` match for any finger. For example, a second finger makes `fingers` 2,
     * which disables map gestures. With exactly one finger, neither branch changes anything.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(ev)
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                fingers = 1
            }
            MotionEvent.ACTION_POINTER_UP -> fingers--
            MotionEvent.ACTION_POINTER_DOWN -> fingers++
            MotionEvent.ACTION_UP -> fingers = 0
        }

        if (fingers > 1) {
            disableScrolling()
        } else if (fingers < 1) {
            enableScrolling()
        }

        // The scale detector's result is returned here, so multi-finger events never reach the
        // views.
        if (fingers > 1) {
            scaleGestureDetector?.let {
                return it.onTouchEvent(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Re-enabling waits 50 ms, and `disableScrolling` clears that pending task, so a new second
     * finger within the delay keeps the gestures off.
     */
    private fun enableScrolling() {
        if (chooseLocationViaMapFragment.map?.uiSettings?.isScrollGesturesEnabled == false) {
            handler.postDelayed({
                chooseLocationViaMapFragment.map?.uiSettings?.setAllGesturesEnabled(true)
            }, TIME_POST_DELAY)
        }
    }

    private fun disableScrolling() {
        // This clears every callback on this handler, including a pending re-enable.
        handler.removeCallbacksAndMessages(null)
        if (chooseLocationViaMapFragment.map?.uiSettings?.isScrollGesturesEnabled == true) {
            chooseLocationViaMapFragment.map?.uiSettings?.setAllGesturesEnabled(false)
        }
    }


    /**
     * The detectors are built only here, so before the map is ready `dispatchTouchEvent` just
     * counts fingers.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        initGestureDetetor(googleMap)
    }


    private fun initGestureDetetor(googleMap: GoogleMap?) {
        scaleGestureDetector =
            ScaleGestureDetector(this, object : ScaleGestureDetector.OnScaleGestureListener {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // The first scale event of a pinch only records its span, and zooming starts
                    // from the next event.
                    if (lastSpan == -1f) {
                        lastSpan = detector.currentSpan
                    } else if (detector.eventTime - lastZoomTime >= AVERAGE_TIME) {
                        lastZoomTime = detector.eventTime
                        googleMap?.animateCamera(
                            CameraUpdateFactory.zoomBy(
                                getZoomValue(
                                    detector.currentSpan, lastSpan
                                )
                            ), DURATION_ANIMATE_CAMERA_ZOOM_BY_VALUE, null
                        )
                        lastSpan = detector.currentSpan
                    }
                    return false
                }

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    lastSpan = -1f
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    lastSpan = -1f
                }
            })
        gestureDetector =
            GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    disableScrolling()
                    googleMap?.animateCamera(
                        CameraUpdateFactory.zoomIn(), DURATION_ANIMATE_CAMERA_ZOOM_IN, null
                    )
                    return true
                }
            })
    }

    /**
     * Turns a span ratio into zoom levels as the base-1.55 logarithm of current over last span.
     * For example, a span going from 100 to 200 gives ln 2 / ln 1.55 ≈ 0.693 / 0.438 ≈ 1.58 levels
     * in, and going from 100 to 50 gives about -1.58.
     */
    private fun getZoomValue(currentSpan: Float, lastSpan: Float): Float {
        val value: Double = (currentSpan / lastSpan).toDouble()
        return (ln(value) / ln(ZOOM_VALUE)).toFloat()
    }
}
