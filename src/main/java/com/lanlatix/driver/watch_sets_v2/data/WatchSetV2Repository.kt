/*
 * Declares suspend operations to list, recheck, create, update and delete watch sets, each
 * returning its outcome wrapped in DataResult.
 */
package com.lanlatix.driver.watch_sets_v2.data

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.model.RecheckWatchSetModel
import com.lanlatix.driver.model.WatchSetModel
import com.lanlatix.driver.watch_sets_v2.data.model.ListWatchSetResponse
import com.lanlatix.driver.watch_sets_v2.data.model.WatchSetResponse

interface WatchSetV2Repository {
    suspend fun getListWatchSet(driverType: String): DataResult<ListWatchSetResponse>
    suspend fun getRecheckWatchSetStatus(driverType: String): DataResult<RecheckWatchSetModel>
    /**
     * The target set is chosen by watchSetId, apart from any id inside the model.
     */
    suspend fun updateWatchSet(
        watchSetId: Int,
        watchSetModel: WatchSetModel
    ): DataResult<WatchSetResponse>

    suspend fun createWatchSet(watchSetModel: WatchSetModel): DataResult<WatchSetResponse>
    /**
     * Deletion yields DataResult<Any>, so callers get no typed body.
     */
    suspend fun deleteWatchSet(watchSetId: Int): DataResult<Any>
}
