/*
 * Runs the delete collection while the fragment is at least CREATED, restarting it whenever that
 * state is re-entered.
 */
package com.lanlatix.driver.watch_sets_v2.ui.normal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun NormalWatchSetDetailFragment.observeDeleteWatchSet() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectDeleteWatchSet()
    }
}
