/*
 * A Flexbox layout manager that wraps items into rows but never lets its RecyclerView scroll
 * vertically.
 */
package com.lanlatix.driver.ui.booking_detail.location_list

import androidx.fragment.app.FragmentActivity
import com.google.android.flexbox.FlexboxLayoutManager

class InstructionsLayoutManager(activity: FragmentActivity) : FlexboxLayoutManager(activity) {
    override fun canScrollVertically(): Boolean = false
}
