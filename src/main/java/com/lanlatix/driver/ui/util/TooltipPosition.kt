package com.lanlatix.driver.ui.util

/**
 * The side of a map point on which a tooltip is drawn.
 */
enum class TooltipPosition {
    TOP, BOTTOM, LEFT, RIGHT
}
