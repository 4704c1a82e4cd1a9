/*
 * Lets the create flow be collected straight into the fragment: each DataResult carrying a
 * WatchSetResponse is passed unchanged to handleWatchSetResponse, with no filtering or mapping, in
 * the order emitted.
 */
package com.lanlatix.driver.watch_sets_v2.ui.normal

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.watch_sets_v2.data.model.WatchSetResponse
import kotlinx.coroutines.flow.FlowCollector

class ViewCreateCollector(
    private val fragment: NormalWatchSetDetailFragment
) : FlowCollector<DataResult<WatchSetResponse>> {
    override suspend fun emit(value: DataResult<WatchSetResponse>) {
        fragment.handleWatchSetResponse(value)
    }
}
