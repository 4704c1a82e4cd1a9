/*
 * Sends a driver's Freshchat restore id to the API. The update method packs both ids into a map,
 * passes it to FreshchatService and returns that call's Completable unchanged.
 */
package com.lanlatix.driver.data.freshchat

import io.reactivex.Completable

/**
 * Remote implementation that sends Freshchat data to the API.
 */
class FreshchatRemoteDataSource(
    private val freshchatApi: FreshchatService
) : FreshchatDataSource {
    override fun updateFreshchatRestoreId(driverId: String, restoreId: String): Completable {
        return freshchatApi.updateFreshchatRestoreId(
            getDataToUpdateFreshchatRestoreId(
                driverId,
                restoreId
            )
        )
    }

    /**
     * Builds the request body for the PUT. A fresh map is made on each call, and the keys
     * driver_id and restore_id become the body's field names.
     */
    private fun getDataToUpdateFreshchatRestoreId(driverId: String, restoreId: String): HashMap<String, Any> {
        val data = HashMap<String, Any>()
        data["driver_id"] = driverId
        data["restore_id"] = restoreId
        return data
    }
}
