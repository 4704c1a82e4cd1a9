/*
 * Runs the update collection each time the lifecycle reaches CREATED and cancels it below that
 * state. Each restart calls updateNormalWatchSetFlow again with the same model.
 */
package com.lanlatix.driver.watch_sets_v2.ui.normal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lanlatix.driver.model.WatchSetModel

internal suspend fun NormalWatchSetDetailFragment.observeUpdateWatchSet(model: WatchSetModel) {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectUpdateWatchSet(model)
    }
}
