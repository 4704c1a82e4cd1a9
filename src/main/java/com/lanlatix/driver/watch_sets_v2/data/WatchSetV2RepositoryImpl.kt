/*
 * Implements the watch set repository by running each service call inside BaseRepository's
 * safeApiCall. Create, update and delete read the current driver's type from DriverUserManager,
 * and fall back to "Driver" when no user or type is present. Create and update build their request
 * map with getParamsToUpdateWatchSet. Update passes the model's isHome as the go-home flag, while
 * create always passes false.
 */
package com.lanlatix.driver.watch_sets_v2.data

import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.model.RecheckWatchSetModel
import com.lanlatix.driver.model.WatchSetModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.watch_sets_v2.data.model.ListWatchSetResponse
import com.lanlatix.driver.watch_sets_v2.data.model.WatchSetResponse

class WatchSetV2RepositoryImpl(
    private val watchSetV2Services: WatchSetV2Services
) : BaseRepository(),
    WatchSetV2Repository {
    override suspend fun getListWatchSet(driverType: String): DataResult<ListWatchSetResponse> = safeApiCall {
        watchSetV2Services.getListWatchSet(driverType = driverType)
    }

    /**
     * The return type is inferred from safeApiCall over the service call and must match the
     * interface's DataResult<RecheckWatchSetModel>.
     */
    override suspend fun getRecheckWatchSetStatus(driverType: String) = safeApiCall {
        watchSetV2Services.getRecheckWatchSetStatus(driverType = driverType)
    }

    override suspend fun updateWatchSet(
        watchSetId: Int,
        watchSetModel: WatchSetModel
    ): DataResult<WatchSetResponse> = safeApiCall {
        // Passing isHome as the go-home flag makes home-set updates skip the trailing destination
        // block, so the home branch's destination values stay as sent.
        val params =
            getParamsToUpdateWatchSet(
                DriverUserManager.getCurrentDriverUser()?.driverType ?: "Driver",
                watchSetModel = watchSetModel,
                watchSetModel.isHome
            )
        watchSetV2Services.updateWatchSet(watchSetId = watchSetId, params = params)
    }

    override suspend fun createWatchSet(watchSetModel: WatchSetModel): DataResult<WatchSetResponse> =
        safeApiCall {
            // Passing false means any model that is not a new request always gets its destination
            // keys rewritten by the trailing block.
            val params =
                getParamsToUpdateWatchSet(
                    DriverUserManager.getCurrentDriverUser()?.driverType ?: "Driver",
                    watchSetModel = watchSetModel,
                    false
                )
            watchSetV2Services.createWatchSet(params = params)
        }

    override suspend fun deleteWatchSet(watchSetId: Int): DataResult<Any> {
        return safeApiCall {
            // Delete sends only the id and driver type, with no parameter map.
            val driverType =
                DriverUserManager.getCurrentDriverUser()?.driverType ?: "Driver"
            watchSetV2Services.deleteWatchSet(id = watchSetId, driverType = driverType)
        }
    }

    /**
     * The keys included depend on isNewRequest, isHome and isGoHomeStatusChange, and absent keys
     * are simply left out of the map.
     */
    private fun getParamsToUpdateWatchSet(
        watchableType: String,
        watchSetModel: WatchSetModel,
        isGoHomeStatusChange: Boolean
    ): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["watchsetable_type"] = watchableType
        // The id is added only when it is positive, so zero or negative ids leave the key out.
        if (watchSetModel.id > 0) {
            // update exist watch set
            params["id"] = watchSetModel.id
        }
        // The time_types key is sent only for new requests with a non-empty list, copied into a
        // fresh mutable list.
        if (watchSetModel.isNewRequest) {
            val arrTimeTypeIds = watchSetModel.timeTypeIds
            if (!arrTimeTypeIds.isNullOrEmpty()) {
                val timeTypeIds =
                    mutableListOf<Int>().apply { addAll(arrTimeTypeIds) }
                params["time_types"] = timeTypeIds
            }
        }
        // A null list omits the key, an empty list sends an empty list, and every element is
        // converted with toInt().
        watchSetModel.vehicleTypeIds?.let {
            val vehicleTypeIds =
                it.map { vehicleTypeId -> vehicleTypeId.toInt() }.toMutableList()
            params["vehicle_type_ids"] = vehicleTypeIds
        }
        // Location, pickup and destination keys are sent only when the model is not a new request.
        if (!watchSetModel.isNewRequest) {
            params["driver_location"] = watchSetModel.driverLocation
            if (!watchSetModel.isHome) {
                // A null pickup is sent as an empty string, with blank coordinates.
                params["pickup"] = watchSetModel.pickup ?: ""
                if (!watchSetModel.pickup.isNullOrEmpty()) {
                    params["pickup_latitude"] = watchSetModel.pickupLatitude
                    params["pickup_longitude"] = watchSetModel.pickupLongitude
                } else {
                    params["pickup_latitude"] = ""
                    params["pickup_longitude"] = ""
                }
                // Radius only applies to a chosen pickup or to the driver's own location
                if (!watchSetModel.pickup.isNullOrEmpty() || watchSetModel.driverLocation) {
                    params["pickup_radius"] = watchSetModel.pickupRadius ?: 0
                }
                params["pickup_enable_bar"] = watchSetModel.pickupEnableBar
                params["destination_enable_bar"] = watchSetModel.destinationEnableBar
            } else {
                params["destination"] = watchSetModel.destination ?: ""
                params["destination_latitude"] = watchSetModel.destinationLatitude
                params["destination_longitude"] = watchSetModel.destinationLongitude
                params["destination_radius"] = watchSetModel.destinationRadius ?: 0
                params["enable"] = watchSetModel.isEnable
                params["enable_leave_home"] = watchSetModel.enableLeaveHome
            }
            // On create with isHome true and a null destination, the home branch sets the real
            // coordinates and a radius, then this block overwrites the coordinates with "" but
            // keeps destination_radius.
            if (!isGoHomeStatusChange) {
                params["destination"] = watchSetModel.destination ?: ""
                if (!watchSetModel.destination.isNullOrEmpty()) {
                    params["destination_latitude"] = watchSetModel.destinationLatitude
                    params["destination_longitude"] = watchSetModel.destinationLongitude
                } else {
                    params["destination_latitude"] = ""
                    params["destination_longitude"] = ""
                }
                // When the destination is empty, destination_radius is absent unless the home
                // branch already set it.
                if (!watchSetModel.destination.isNullOrEmpty()) {
                    // Has select go home location
                    params["destination_radius"] = watchSetModel.destinationRadius ?: 0
                }
            }
        }
        return params
    }
}
