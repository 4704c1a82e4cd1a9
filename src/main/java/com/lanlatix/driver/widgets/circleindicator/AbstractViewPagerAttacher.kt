/*
 * Forwards a pager scroll to the indicator after clamping the offset into 0..1.
 */
package com.lanlatix.driver.widgets.circleindicator

abstract class AbstractViewPagerAttacher<T> : ScrollingPagerIndicator.PagerAttacher<T> {
    fun updateIndicatorOnPagerScrolled(
        indicator: ScrollingPagerIndicator,
        position: Int,
        positionOffset: Float
    ) {
        // For example, -0.2 becomes 0 and 1.3 becomes 1.
        var offset = positionOffset
        if (offset < 0) {
            offset = 0f
        } else if (positionOffset > 1) {
            offset = 1f
        }

        indicator.onPageScrolled(position, offset)
    }
}
