/*
 * Linear layout manager that reports no vertical scrolling, so its RecyclerView never scrolls
 * vertically itself.
 */
package com.lanlatix.driver.fragment

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLayoutManager(context: Context?): LinearLayoutManager(context)  {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
