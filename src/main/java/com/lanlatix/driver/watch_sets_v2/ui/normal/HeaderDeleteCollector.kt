/*
 * Forwards every result of the delete flow to the fragment's handleWatchSetResponse; the star
 * projection accepts results with any payload type.
 */
package com.lanlatix.driver.watch_sets_v2.ui.normal

import com.lanlatix.driver.data.DataResult
import kotlinx.coroutines.flow.FlowCollector

class HeaderDeleteCollector(
    private val fragment: NormalWatchSetDetailFragment
) : FlowCollector<DataResult<*>> {
    override suspend fun emit(value: DataResult<*>) {
        fragment.handleWatchSetResponse(value)
    }
}
