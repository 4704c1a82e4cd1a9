/*
 * Flexbox layout manager whose list cannot scroll vertically, because canScrollVertically always
 * answers false.
 */
package com.lanlatix.driver.fragment

import androidx.fragment.app.FragmentActivity
import com.google.android.flexbox.FlexboxLayoutManager

class LanlatixAttachmentLayoutManager internal constructor(activity: FragmentActivity) :
        FlexboxLayoutManager(
                activity) {



    override fun canScrollVertically(): Boolean = false
}
