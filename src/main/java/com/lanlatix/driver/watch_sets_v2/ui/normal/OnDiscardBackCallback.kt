/*
 * Back-press callback, enabled from construction, that sends back presses to the fragment's
 * discard handling instead of the default navigation.
 */
package com.lanlatix.driver.watch_sets_v2.ui.normal

import androidx.activity.OnBackPressedCallback

class OnDiscardBackCallback(
    private val fragment: NormalWatchSetDetailFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.onDiscardButtonClick()
    }
}
