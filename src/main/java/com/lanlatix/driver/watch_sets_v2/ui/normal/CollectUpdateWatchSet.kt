/*
 * Collects the view model's update flow for a model, handing each result to the fragment's
 * response handler.
 */
package com.lanlatix.driver.watch_sets_v2.ui.normal

import com.lanlatix.driver.model.WatchSetModel

internal suspend fun NormalWatchSetDetailFragment.collectUpdateWatchSet(model: WatchSetModel) {
    getViewModel().updateNormalWatchSetFlow(model)
        .collect(ViewUpdateCollector(this))
}
