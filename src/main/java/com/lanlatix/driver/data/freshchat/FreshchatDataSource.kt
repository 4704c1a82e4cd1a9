package com.lanlatix.driver.data.freshchat

import io.reactivex.Completable

/**
 * Interface to the Freshchat data layer.
 */
interface FreshchatDataSource {
    /**
     * Records the Freshchat restore id for this driver. Completes without emitting a value.
     */
    fun updateFreshchatRestoreId(driverId: String, restoreId: String): Completable
}
