package com.lanlatix.driver.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that fits its image in the view and lets the user zoom it with two fingers
 * (1x to 4x) and pan it with one when zoomed. The image is never dragged past its own edges.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val imageMatrixValues = Matrix()
    private val lastTouch = PointF()
    private var currentScale = 1f
    private var isDragging = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val newScale = (currentScale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = newScale / currentScale
            currentScale = newScale
            imageMatrixValues.postScale(factor, factor, detector.focusX, detector.focusY)
            fixTranslation()
            imageMatrix = imageMatrixValues
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        if (changed) fitImage()
        return changed
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        fitImage()
    }

    /** Centres the whole image in the view at 1x. */
    private fun fitImage() {
        val image = drawable ?: return
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        if (viewWidth <= 0 || viewHeight <= 0 || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return
        imageMatrixValues.setRectToRect(
            RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat()),
            RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        currentScale = 1f
        imageMatrix = imageMatrixValues
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouch.set(event.x, event.y)
                isDragging = true
            }
            MotionEvent.ACTION_POINTER_DOWN -> isDragging = false
            MotionEvent.ACTION_MOVE -> if (isDragging && !scaleDetector.isInProgress && currentScale > MIN_SCALE) {
                imageMatrixValues.postTranslate(event.x - lastTouch.x, event.y - lastTouch.y)
                fixTranslation()
                imageMatrix = imageMatrixValues
                lastTouch.set(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> {
                isDragging = false
                // A tap on an image at 1x counts as a click on the view.
                if (currentScale == MIN_SCALE) performClick()
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> isDragging = false
        }
        // Keep the gesture while zoomed so the parent does not take it away.
        parent?.requestDisallowInterceptTouchEvent(currentScale > MIN_SCALE)
        return true
    }

    /** Pulls the image back so it covers the view where it can, or centres it where it is smaller. */
    private fun fixTranslation() {
        val image = drawable ?: return
        val rect = RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
        imageMatrixValues.mapRect(rect)
        val dx = correction(rect.left, rect.right, width.toFloat())
        val dy = correction(rect.top, rect.bottom, height.toFloat())
        imageMatrixValues.postTranslate(dx, dy)
    }

    private fun correction(start: Float, end: Float, viewSize: Float): Float {
        val contentSize = end - start
        return when {
            contentSize <= viewSize -> (viewSize - contentSize) / 2 - start
            start > 0 -> -start
            end < viewSize -> viewSize - end
            else -> 0f
        }
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 4f
    }
}
