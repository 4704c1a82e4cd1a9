package com.lanlatix.driver.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Adds fragment to the activity under tag, without a container (for dialog fragments and
 * headless fragments). commitAllowingStateLoss lets it run after the state was saved.
 */
fun addFragment(activity: FragmentActivity, fragment: Fragment, tag: String) {
    activity.supportFragmentManager
        .beginTransaction()
        .add(fragment, tag)
        .commitAllowingStateLoss()
}
