package com.lanlatix.driver.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlatix.driver.R

/**
 * A dark rounded bubble with one line of white text and a small pointer, drawn into a map marker
 * bitmap. The pointer sits at the anchor the marker uses: (0.5, 0) puts it on top, (0.5, 1) at
 * the bottom, (0, 0.5) on the left and (1, 0.5) on the right, so it points at the map position.
 */
class MapTooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    private val pointerSize = POINTER_DP * density
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E6282828") }
    private val bubbleRect = RectF()
    private val pointerPath = Path()
    private var cornerRadius = 0f
    private var anchorX = 0.5f
    private var anchorY = 1f

    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        maxLines = 1
    }

    private val container = LinearLayout(context).apply {
        id = R.id.container
        gravity = Gravity.CENTER
        val horizontal = (12 * density).toInt()
        val vertical = (6 * density).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
        addView(textView)
    }

    init {
        setWillNotDraw(false)
        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * cornerRadius is in dp. The pointer side gets extra padding so the text stays inside the
     * bubble.
     */
    fun bindView(text: String, cornerRadius: Float, anchorX: Float, anchorY: Float) {
        textView.text = text
        this.cornerRadius = cornerRadius * density
        this.anchorX = anchorX
        this.anchorY = anchorY
        val p = pointerSize.toInt()
        setPadding(
            if (anchorX == 0f) p else 0,
            if (anchorY == 0f) p else 0,
            if (anchorX == 1f) p else 0,
            if (anchorY == 1f) p else 0
        )
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bubbleRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        val radius = minOf(cornerRadius, bubbleRect.height() / 2)
        canvas.drawRoundRect(bubbleRect, radius, radius, bubblePaint)

        val tipX = anchorX * width
        val tipY = anchorY * height
        pointerPath.reset()
        pointerPath.moveTo(tipX, tipY)
        when {
            anchorY == 0f -> { // pointer on top
                pointerPath.lineTo(tipX - pointerSize, bubbleRect.top)
                pointerPath.lineTo(tipX + pointerSize, bubbleRect.top)
            }
            anchorY == 1f -> { // pointer at the bottom
                pointerPath.lineTo(tipX - pointerSize, bubbleRect.bottom)
                pointerPath.lineTo(tipX + pointerSize, bubbleRect.bottom)
            }
            anchorX == 0f -> { // pointer on the left
                pointerPath.lineTo(bubbleRect.left, tipY - pointerSize)
                pointerPath.lineTo(bubbleRect.left, tipY + pointerSize)
            }
            else -> { // pointer on the right
                pointerPath.lineTo(bubbleRect.right, tipY - pointerSize)
                pointerPath.lineTo(bubbleRect.right, tipY + pointerSize)
            }
        }
        pointerPath.close()
        canvas.drawPath(pointerPath, bubblePaint)
    }

    private companion object {
        const val POINTER_DP = 6
    }
}
