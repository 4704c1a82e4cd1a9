package com.lanlatix.driver.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A signature pad: draws the finger's strokes and gives them back as a bitmap. When a stroke
 * ends, the SignatureCallBack hears whether the drawing is big enough to be a readable signature.
 */
class SignatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = STROKE_WIDTH_DP * resources.displayMetrics.density
    }
    private val path = Path()
    private val drawnBounds = RectF()
    private var lastX = 0f
    private var lastY = 0f
    private var signCallBack: SignatureCallBack? = null

    /** True while nothing has been drawn since the view was created or cleared. */
    var isEmpty: Boolean = true
        private set

    /**
     * True when the strokes cover at least a tenth of the pad's width and of its height; a dot or
     * a short dash is not a readable signature.
     */
    val isValidSignature: Boolean
        get() = !isEmpty &&
            drawnBounds.width() >= width * MIN_COVERAGE &&
            drawnBounds.height() >= height * MIN_COVERAGE

    /** The signature on a white background, the size of the view. */
    val signatureBitmap: Bitmap
        get() = renderBitmap(Color.WHITE)

    /** The signature on a transparent background, the size of the view. */
    val signatureTransparencyBitmap: Bitmap
        get() = renderBitmap(Color.TRANSPARENT)

    fun setSignCallBack(callBack: SignatureCallBack) {
        signCallBack = callBack
    }

    fun clear() {
        path.reset()
        drawnBounds.setEmpty()
        isEmpty = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, strokePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                path.moveTo(x, y)
                // A tap alone still leaves a dot.
                path.lineTo(x + 0.1f, y)
                lastX = x
                lastY = y
                addToBounds(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                for (i in 0 until event.historySize) {
                    lineTo(event.getHistoricalX(i), event.getHistoricalY(i))
                }
                lineTo(x, y)
            }
            MotionEvent.ACTION_UP -> {
                lineTo(x, y)
                parent?.requestDisallowInterceptTouchEvent(false)
                signCallBack?.onSignValidResponse(isValidSignature)
            }
            MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
            else -> return false
        }
        isEmpty = false
        invalidate()
        return true
    }

    private fun lineTo(x: Float, y: Float) {
        // Quadratic curves through the midpoints give smooth strokes.
        path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
        lastX = x
        lastY = y
        addToBounds(x, y)
    }

    private fun addToBounds(x: Float, y: Float) {
        if (isEmpty) {
            drawnBounds.set(x, y, x, y)
        } else {
            drawnBounds.union(x, y)
        }
    }

    private fun renderBitmap(background: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(background)
        canvas.drawPath(path, strokePaint)
        return bitmap
    }

    interface SignatureCallBack {
        fun onSignValidResponse(isValid: Boolean)
    }

    private companion object {
        const val STROKE_WIDTH_DP = 3f
        const val MIN_COVERAGE = 0.1f
    }
}
