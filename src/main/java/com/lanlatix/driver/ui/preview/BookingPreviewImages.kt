/*
 * Full-screen viewer for booking attachments that pages through their images and closes on the
 * close button, a tap on the background, back, or a vertical fling. onCreate copies the intent
 * extras into BookingPreviewViewModel through initData, then initViews reads them back to build
 * the pager, so that order matters. Each page is a PreviewImageFragment built from one
 * attachment's documentUrl. Every touch passes through the GestureDetector in dispatchTouchEvent
 * before any child view, so a fling over the pager can still close the screen.
 */
package com.lanlatix.driver.ui.preview

import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ActivityPreviewImagesBinding
import com.lanlatix.driver.model.BookingAttachmentModel
import com.lanlatix.driver.util.ScreenshotUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

class BookingPreviewImages : FragmentActivity(), ViewPager.OnPageChangeListener, View.OnClickListener,
    GestureDetector.OnGestureListener {
    private lateinit var binding: ActivityPreviewImagesBinding
    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null
    private val previewViewModel: BookingPreviewViewModel by viewModel()
    private var gestureDetector: GestureDetector? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        // Sets the opening animation; finishWithTransition uses the same pair when closing.
        overridePendingTransition(R.anim.anim_dialog_in, R.anim.anim_dialog_out)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview_images)
        binding.lifecycleOwner = this

        // initViews reads the list and position that initData stores, so initData must run first.
        initData()
        initViews()
    }

    private fun initData() {
        // Without extras the view model keeps position 0 and an empty list, so initViews only
        // wires the click listeners.
        intent.extras?.let {
            val pos = it.getInt("image_index", 0)
            val data =
                it.getParcelableArrayList<BookingAttachmentModel>("preview_image")
            previewViewModel.setSelectedPos(pos)
            // A missing list is stored as an empty list, never null.
            previewViewModel.setBookingAttachments(data ?: emptyList())
        }
    }

    private fun initViews() {
        binding.btnClose.setOnClickListener(this)
        binding.viewMain.setOnClickListener(this)
        // With no attachments there is no adapter and no gesture detector, so flings do nothing
        // and only the close button, background tap or back closes the screen.
        if (previewViewModel.getBookingAttachments().isNotEmpty()) {
            mSectionsPagerAdapter =
                SectionsPagerAdapter(supportFragmentManager, previewViewModel.getBookingAttachments())

            binding.pager.adapter = mSectionsPagerAdapter
            binding.pager.addOnPageChangeListener(this)
            binding.previewIndicator.setViewPager(binding.pager)
            onPageSelected(previewViewModel.getSelectedPos())
            // Set after the adapter is attached; ViewPager clamps an index past the end to the
            // last page.
            binding.pager.currentItem = previewViewModel.getSelectedPos()
            // A single image has nothing to page to, so the indicator is hidden.
            if (previewViewModel.getBookingAttachments().size <= 1) {
                binding.previewIndicator.visibility = View.GONE
            }
            gestureDetector = GestureDetector(this, this)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnClose -> onBackPressed()
            R.id.view_main -> onBackPressed()
        }
    }

    /**
     * Both click targets and every qualifying fling close through here, so the exit animation in
     * finishWithTransition always runs.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishWithTransition()
    }

    private fun finishWithTransition() {
        finish()
        // Called after finish so it sets the exit transition.
        overridePendingTransition(R.anim.anim_dialog_in, R.anim.anim_dialog_out)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) = onPageSelected(position)

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onFling(
        motionEvent1: MotionEvent?,
        motionEvent2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // motionEvent1 is nullable; if it is null the !! throws, the catch logs it, and the fling
        // is ignored instead of crashing.
        try {
            // ignore mostly horizontal swipes
            if (abs(motionEvent1!!.x - motionEvent2.x) > 200) {
                // Returning false lets dispatchTouchEvent pass the event on, so a swipe that moved
                // 250 px sideways reaches the pager for paging.
                return false
            }

            // down to up swipe
            if (motionEvent1.y - motionEvent2.y > 10 && abs(velocityY) > 10) {
                // For example, a fling from y 500 to y 300 at velocity -1200 moves 200 px up,
                // which passes both 10 thresholds and closes.
                onBackPressed()
            } else if (motionEvent2.y - motionEvent1.y > 10 && abs(velocityY) > 10) {
                // A downward fling closes the screen too, so either vertical direction works.
                onBackPressed()
            }
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "onFling: ", e)
        }
        // False even after closing, so normal dispatch still receives the event.
        return false
    }

    override fun onLongPress(e: MotionEvent) {}

    override fun onScroll(
        motionEvent: MotionEvent?,
        e1: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    /*
     * try to make sure the activity capture event calls this method before all other views
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The event is swallowed only when the detector reports it handled; otherwise it goes on
        // to the pager and buttons as usual.
        return if ((gestureDetector != null && gestureDetector!!.onTouchEvent(ev))) {
            true
        } else super.dispatchTouchEvent(ev)
    }

    /**
     * Only reached for touches no child consumed; they are fed to the detector as well.
     */
    public override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (gestureDetector?.onTouchEvent(event) == true) {
            true
        } else super.onTouchEvent(event)
    }

    /**
     * Pager adapter that returns one preview fragment per attachment.
     */
    inner class SectionsPagerAdapter(
        fm: FragmentManager?,
        private val bookingAttachmentModels: List<BookingAttachmentModel>
    ) : FragmentPagerAdapter(
        fm!!
    ) {
        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for that position, and
         * only for positions below getCount.
         */
        override fun getItem(position: Int): Fragment {
            return PreviewImageFragment.newInstance(bookingAttachmentModels[position].documentUrl)
        }

        /**
         * Fixed by the list passed at construction; later changes to the view model do not reach
         * the adapter.
         */
        override fun getCount(): Int {
            return bookingAttachmentModels.size
        }
    }
}
