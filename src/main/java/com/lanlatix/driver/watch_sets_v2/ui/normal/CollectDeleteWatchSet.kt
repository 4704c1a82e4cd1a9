/*
 * Collects the delete flow for the current watch set's id, passing results to the fragment.
 */
package com.lanlatix.driver.watch_sets_v2.ui.normal

internal suspend fun NormalWatchSetDetailFragment.collectDeleteWatchSet() {
    // Does nothing when watchSetModel or its id is null, so no delete request starts.
    watchSetModel?.id?.let { id ->
        getViewModel().deleteWatchSetFlow(id)
            .collect(HeaderDeleteCollector(this))
    }
}
