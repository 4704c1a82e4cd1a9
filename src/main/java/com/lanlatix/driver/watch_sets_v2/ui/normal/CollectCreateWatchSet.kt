/*
 * Collects the view model's create flow for a model, handing each result to the fragment's
 * response handler.
 */
package com.lanlatix.driver.watch_sets_v2.ui.normal

import com.lanlatix.driver.model.WatchSetModel

internal suspend fun NormalWatchSetDetailFragment.collectCreateWatchSet(model: WatchSetModel) {
    getViewModel().createNormalWatchSetFlow(model)
        .collect(ViewCreateCollector(this))
}
