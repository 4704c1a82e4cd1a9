/*
 * Works out where a map tooltip may be placed around a point. `getCenterRect` shrinks the map
 * rectangle by the room a tooltip of the given size needs on each side, then shifts it by scroll.
 * `getPossiblePosition` sorts a point into one of nine regions around that rectangle and lists the
 * sides it can open toward. `getTrailingTextAnchor` gives anchor fractions for text placed on a
 * chosen side.
 */
package com.lanlatix.driver.ui.util

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import com.lanlatix.driver.util.convertDpToPx
import java.util.ArrayList

object MapTooltipUtils {
    /**
     * Expressed in dp and converted to pixels through `convertDpToPx` at each use.
     */
    private const val PADDING_BUFFER = 10f
    /**
     * Example: BOTTOM with map (0,0,1000,2000), tooltip 200×100, and padding of 20px (10dp at
     * density 2). Insets are left 100, right 100, top 20 and bottom 120, which gives (100,
     * 20+scrollY, 900, 1880+scrollY).
     */
    fun getCenterRect(context: Context, currentTooltipPosition: TooltipPosition, mapRect: Rect, tooltipHeight: Float, tooltipWidth: Float, scrollY: Int): Rect {
        // Left inset: half the width for TOP or BOTTOM, because the tooltip is centered on the
        // point. LEFT reserves the full width plus padding, because the tooltip extends leftward.
        // RIGHT needs only the padding.
        val widthOffset = when (currentTooltipPosition) {
            TooltipPosition.BOTTOM, TooltipPosition.TOP -> {
                tooltipWidth / 2
            }

            TooltipPosition.LEFT -> {
                tooltipWidth + context.convertDpToPx(PADDING_BUFFER)
            }

            else -> context.convertDpToPx(PADDING_BUFFER)
        }

        // Right inset mirrors the left: the full width plus padding is reserved only for RIGHT.
        val widthFooterOffset = when (currentTooltipPosition) {
            TooltipPosition.BOTTOM, TooltipPosition.TOP -> {
                tooltipWidth / 2
            }

            TooltipPosition.RIGHT -> {
                tooltipWidth + context.convertDpToPx(PADDING_BUFFER)
            }

            else -> context.convertDpToPx(PADDING_BUFFER)
        }

        // Top inset: the full height plus padding for TOP, because the tooltip sits above the
        // point. Half the height for LEFT or RIGHT, which center it vertically. Padding only for
        // BOTTOM.
        val heightOffset = when (currentTooltipPosition) {
            TooltipPosition.TOP -> {
                tooltipHeight + context.convertDpToPx(PADDING_BUFFER)
            }

            TooltipPosition.RIGHT, TooltipPosition.LEFT -> {
                tooltipHeight / 2
            }

            else -> context.convertDpToPx(PADDING_BUFFER)
        }

        // Bottom inset mirrors the top: the full height plus padding only for BOTTOM.
        val heightFooterOffset = when (currentTooltipPosition) {
            TooltipPosition.BOTTOM -> {
                tooltipHeight + context.convertDpToPx(PADDING_BUFFER)
            }

            TooltipPosition.RIGHT, TooltipPosition.LEFT -> {
                tooltipHeight / 2
            }

            else -> context.convertDpToPx(PADDING_BUFFER)
        }

        // `toInt` truncates each offset. `scrollY` is added to both top and bottom, so the
        // rectangle moves down without changing height.
        return Rect(
            mapRect.left + widthOffset.toInt(), mapRect.top + heightOffset.toInt() + scrollY,
            mapRect.right - widthFooterOffset.toInt(), mapRect.bottom - heightFooterOffset.toInt() + scrollY
        )
    }

    /**
     * Each pair gives the horizontal and vertical fractions of the text box at which it is
     * anchored; for example, TOP gives (0.5, 1), the bottom center. The `when` has no else, so a
     * new `TooltipPosition` value fails to compile here.
     */
    fun getTrailingTextAnchor(trailingTextPosition: TooltipPosition) = when(trailingTextPosition) {
        TooltipPosition.TOP -> Pair(0.5f, 1f)
        TooltipPosition.BOTTOM -> Pair(0.5f, 0f)
        TooltipPosition.LEFT -> Pair(1f, 0.5f)
        TooltipPosition.RIGHT -> Pair(0f, 0.5f)
    }

    /**
     * Returns a new list each call. Corners offer both inward sides, edge bands offer the one
     * inward side, and a point inside the rectangle offers all four. Example: point (50,10)
     * against (100,20,900,1880) is in the top-left corner, giving BOTTOM, RIGHT.
     */
    fun getPossiblePosition(point: Point, centerRect: Rect): ArrayList<TooltipPosition> {
        return when {
            // Corner tests use strict comparisons, while the center bands use inclusive ranges. A
            // point exactly on a boundary, such as x == left with y above top, therefore lands in
            // a center band.
            point.x < centerRect.left && point.y < centerRect.top -> { // top left corner
                arrayListOf(
                    TooltipPosition.BOTTOM,
                    TooltipPosition.RIGHT
                )
            }

            point.x in centerRect.left..centerRect.right && point.y < centerRect.top -> { // top center
                arrayListOf(
                    TooltipPosition.BOTTOM
                )
            }

            point.x > centerRect.right && point.y < centerRect.top -> { // top right corner
                arrayListOf(
                    TooltipPosition.BOTTOM,
                    TooltipPosition.LEFT,
                )
            }

            point.y in centerRect.top..centerRect.bottom && point.x > centerRect.right -> { // right center
                arrayListOf(
                    TooltipPosition.LEFT
                )
            }

            point.x < centerRect.left && point.y > centerRect.bottom -> { // bottom left corner
                arrayListOf(
                    TooltipPosition.TOP,
                    TooltipPosition.RIGHT
                )
            }

            point.x in centerRect.left..centerRect.right && point.y > centerRect.bottom -> { // bottom center
                arrayListOf(
                    TooltipPosition.TOP
                )
            }

            point.x > centerRect.right && point.y > centerRect.bottom -> { // bottom right corner
                arrayListOf(
                    TooltipPosition.TOP,
                    TooltipPosition.LEFT
                )
            }

            point.y in centerRect.top..centerRect.bottom && point.x < centerRect.left -> { // left center
                arrayListOf(
                    TooltipPosition.RIGHT
                )
            }
            else -> {
                // Reached only when the point lies inside or on the rectangle's edges in both
                // axes.
                arrayListOf(
                    TooltipPosition.TOP,
                    TooltipPosition.BOTTOM,
                    TooltipPosition.LEFT,
                    TooltipPosition.RIGHT
                )
            }
        }
    }
}
