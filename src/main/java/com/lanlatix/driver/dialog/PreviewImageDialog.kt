/*
 * Shows one image full screen in a dialog, with no dim behind it and a background drawn from the
 * color resource cl_float_transparent. Four constructors build the same view and differ only in
 * the source: a URL string, Uri or File goes to ImageLoaderUtil, while a Bitmap is set directly.
 * Once constructed, the dialog uses an in animation on start and an out animation on close.
 * Closing is deferred while the out animation runs, and the real dismiss happens when the
 * animation ends. A gesture detector created in onStart watches every touch and closes the dialog
 * on a mostly vertical fling.
 */
package com.lanlatix.driver.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.lanlatix.driver.ui.widget.TouchImageView
import com.lanlatix.driver.util.ScreenshotUtil
import java.io.File

class PreviewImageDialog : Dialog, GestureDetector.OnGestureListener {
    /**
     * Assigned in every constructor; mDialogView is the container that the in and out animations
     * move.
     */
    private lateinit var mContext: Context
    private lateinit var mDialogView: View
    /**
     * Loaded by isEnableAnimation; when mAnimationOut is null, dismiss closes at once with no
     * deferral.
     */
    private var mAnimationIn: Animation? = null
    private var mAnimationOut: Animation? = null
    /**
     * Stays null until the first onStart, so touches before that skip gesture handling.
     */
    private var gestureDetector: GestureDetector? = null

    constructor(context: Context, imageUrl: String?) : super(
        context, android.R.style.Theme_Holo_Light_DarkActionBar
    ) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_preview_image)
        val window = window
        // Clearing FLAG_DIM_BEHIND leaves the content behind undimmed, and the window background
        // is replaced by the color resource.
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.cl_float_transparent
                )
            )
        )
        mContext = context
        // The out-animation listener reads mDialogView only when the animation ends, and
        // mDialogView is assigned on the next line.
        isEnableAnimation()
        mDialogView = findViewById(R.id.dialog_preview_image_container)
        val image = findViewById<TouchImageView>(R.id.activity_preview_imageview)
        val previewButton =
            findViewById<ImageButton>(R.id.activity_preview_close_button)
        previewButton.setOnClickListener { dismiss() }
        // A URL string is passed to ImageLoaderUtil together with the target view.
        ImageLoaderUtil.loadImageView(mContext, imageUrl, image)
    }

    constructor(context: Context, uri: Uri?) : super(
        context, android.R.style.Theme_Holo_Light_DarkActionBar
    ) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_preview_image)
        val window = window
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.cl_float_transparent
                )
            )
        )
        mContext = context
        isEnableAnimation()
        mDialogView = findViewById(R.id.dialog_preview_image_container)
        val image = findViewById<TouchImageView>(R.id.activity_preview_imageview)
        val previewButton =
            findViewById<ImageButton>(R.id.activity_preview_close_button)
        previewButton.setOnClickListener { dismiss() }
        // Same setup as the URL constructor, but a Uri is passed to the loader.
        ImageLoaderUtil.loadImageView(mContext, uri, image)
    }

    constructor(context: Context, file: File?) : super(
        context, android.R.style.Theme_Holo_Light_DarkActionBar
    ) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_preview_image)
        val window = window
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.cl_float_transparent
                )
            )
        )
        mContext = context
        isEnableAnimation()
        mDialogView = findViewById(R.id.dialog_preview_image_container)
        val image = findViewById<TouchImageView>(R.id.activity_preview_imageview)
        val previewButton =
            findViewById<ImageButton>(R.id.activity_preview_close_button)
        previewButton.setOnClickListener { dismiss() }
        // Same setup as the URL constructor, but a File is passed to the loader.
        ImageLoaderUtil.loadImageView(mContext, file, image)
    }

    constructor(context: Context, imageBitmap: Bitmap?) : super(
        context, android.R.style.Theme_Holo_Light_DarkActionBar
    ) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_preview_image)
        val window = window
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.cl_float_transparent
                )
            )
        )
        mContext = context
        isEnableAnimation()
        mDialogView = findViewById(R.id.dialog_preview_image_container)
        val image = findViewById<TouchImageView>(R.id.activity_preview_imageview)
        val previewButton =
            findViewById<ImageButton>(R.id.activity_preview_close_button)
        previewButton.setOnClickListener { dismiss() }
        // A bitmap goes straight into the view without ImageLoaderUtil.
        image.setImageBitmap(imageBitmap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
    }

    override fun onStart() {
        super.onStart()
        // The out animation's end sets the container to GONE, so showing the same instance again
        // needs it made visible here.
        mDialogView.visibility = View.VISIBLE
        if (mAnimationIn != null) {
            mDialogView.startAnimation(mAnimationIn)
        }
        // A fresh detector is built on each start, bound to this dialog as its listener.
        gestureDetector = GestureDetector(mContext, this)
    }

    /**
     * With an out animation, the real dismiss is deferred until that animation ends. When the view
     * is not attached to a visible window the animation cannot run, so the dismiss happens at once.
     */
    override fun dismiss() {
        // A started animation only reaches onAnimationEnd when the view is attached and its window
        // is visible; otherwise the dialog would never close, so it closes directly.
        if (mAnimationOut != null && mDialogView.isAttachedToWindow &&
            mDialogView.windowVisibility == View.VISIBLE
        ) {
            mDialogView.startAnimation(mAnimationOut)
        } else super.dismiss()
    }

    /**
     * Method which defines the animations.
     */
    private fun isEnableAnimation() {
        mAnimationIn =
            AnimationUtils.loadAnimation(mContext, R.anim.anim_dialog_in)
        mAnimationOut =
            AnimationUtils.loadAnimation(mContext, R.anim.anim_dialog_out)
        if (mAnimationOut != null) {
            mAnimationOut!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // Hiding first keeps the container from flashing back in its final state
                    // before the window goes away.
                    mDialogView.visibility = View.GONE
                    // super@PreviewImageDialog skips the overridden dismiss, which would start the
                    // out animation again; posting runs the real dismiss after this animation
                    // callback returns.
                    mDialogView.post { super@PreviewImageDialog.dismiss() }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onFling(
        e1: MotionEvent?, e2: MotionEvent, velocityX: Float,
        velocityY: Float
    ): Boolean {
        // A null start event makes e1!! throw; the exception is caught and logged, and the fling
        // is ignored.
        try {
            // A horizontal drift over 200 px means the gesture is not treated as vertical: from x
            // 100 to x 350 it is ignored.
            if (Math.abs(e1!!.x - e2.x) > 200f) return false

            // bottom to top
            if (e1.y - e2.y > 10f && Math.abs(velocityY) > 10f) {
                dismiss()
            } else if (e2.y - e1.y > 10f && Math.abs(velocityY) > 10f) {
                dismiss()
            }
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, "onFling: ", e)
        }
        // Returning false means a fling never consumes the event.
        return false
    }

    override fun onLongPress(e: MotionEvent) {}
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {}
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every listener callback here returns false, so the detector does not report events as
        // handled, and touches still reach super and the image view's own zoom and pan handling.
        return if (gestureDetector != null && gestureDetector!!.onTouchEvent(ev)) true else super.dispatchTouchEvent(
            ev
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only events that no view consumed arrive here, and they get the same detector check
        // before the default handling.
        return if (gestureDetector != null && gestureDetector!!.onTouchEvent(event)) true else super.onTouchEvent(
            event
        )
    }
}
