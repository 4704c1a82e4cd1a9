/*
 * Turns a WatchSetModel into the create-or-update body for a watch set. There are two variants:
 * one for the new-push flow and a general one that takes a default-watch-set flag. Both write into
 * a new map in place and call getInfoParamTimeType to add the "time_types" array to that same map.
 * Which pickup and destination keys are sent, and whether they hold real values or blanks, depends
 * on the model's isNewRequest, isHome and driverLocation flags and on the flag passed in.
 */
package com.lanlatix.driver.networking.request_params

import com.lanlatix.driver.model.WatchSetModel
import com.lanlatix.driver.model.WatchSetTimeTypeModel

object WatchSetParams {

    /**
     * A new request sends only the type, id, time types and vehicle ids. isNewRequest is passed as
     * the default flag, so every selected time type counts, "now" included. Location keys are
     * added only for requests that are not new.
     */
    fun getInfoParamToCreateOrUpdateWatchSetForNewPush(
        driverType: String,
        watchSetModel: WatchSetModel,
        isGoHomeStatusChange: Boolean
    ): HashMap<String, Any> = HashMap<String, Any>().apply {
        put("watchsetable_type", driverType)
        // An id of zero or below is treated as a new watch set, so no id key is sent.
        if (watchSetModel.id > 0) {
            put("id", watchSetModel.id)
        }

        if (watchSetModel.isNewRequest)
            getInfoParamTimeType(this, watchSetModel.timeTypeData, watchSetModel.isNewRequest)

        // Each vehicle id is converted with toInt() into an Int list; a null list leaves the key
        // out.
        watchSetModel.vehicleTypeIds?.also {
            val vehicleParams = ArrayList<Int>()
            for (id in it) {
                vehicleParams.add(id.toInt())
            }
            put("vehicle_type_ids", vehicleParams)
        }

        if (!watchSetModel.isNewRequest) {
            put("driver_location", watchSetModel.driverLocation)

            // The pickup keys are sent only when not going home. An empty pickup sends blank
            // coordinates. The radius, defaulting to 0, is added when there is a pickup or when
            // driverLocation is true.
            if (!watchSetModel.isHome) {
                put("pickup", watchSetModel.pickup ?: "")
                if (watchSetModel.pickup?.isNotEmpty() == true) {
                    put("pickup_latitude", watchSetModel.pickupLatitude)
                    put("pickup_longitude", watchSetModel.pickupLongitude)
                } else {
                    put("pickup_latitude", "")
                    put("pickup_longitude", "")
                }
                if (watchSetModel.pickup?.isNotEmpty() == true || watchSetModel.driverLocation) {
                    put("pickup_radius", watchSetModel.pickupRadius ?: 0)
                }
            }

            // A go-home status change skips this destination block. When isHome is set, the block
            // below writes the destination keys again, and its values, radius included, take
            // precedence.
            if (!isGoHomeStatusChange) {
                put("destination", watchSetModel.destination ?: "")
                if (watchSetModel.destination?.isNotEmpty() == true) {
                    put("destination_latitude", watchSetModel.destinationLatitude)
                    put("destination_longitude", watchSetModel.destinationLongitude)
                } else {
                    put("destination_latitude", "")
                    put("destination_longitude", "")
                }
                if (watchSetModel.destination?.isNotEmpty() == true) {
                    put("destination_radius", watchSetModel.destinationRadius ?: 0)
                }
            }

            if (watchSetModel.isHome) {
                put("destination", watchSetModel.destination ?: "")
                put("destination_latitude", watchSetModel.destinationLatitude)
                put("destination_longitude", watchSetModel.destinationLongitude)
                put("destination_radius", watchSetModel.destinationRadius ?: 0)
                put("enable", watchSetModel.isEnable)
            }
        }
    }

    /**
     * A default watch set forces driver_location to true and sends a blank pickup with radius 0,
     * whatever the model holds.
     */
    fun getInfoParamToCreateOrUpdateWatchSet(
        driverType: String,
        watchSetModel: WatchSetModel,
        defaultWatchset: Boolean
    ): HashMap<String, Any> = HashMap<String, Any>().apply {
        put("watchsetable_type", driverType)
        if (watchSetModel.id > 0) {
            put("id", watchSetModel.id)
        }

        getInfoParamTimeType(this, watchSetModel.timeTypeData, defaultWatchset)
        watchSetModel.extraRequirementData?.also { requirementList ->
            val requirementIDs = ArrayList<Int>()
            requirementList.forEach {
                if (it.isSelected) {
                    // A selected requirement without an id throws here, because of the non-null
                    // assertion.
                    requirementIDs.add(it.extraRequirementId!!.toInt())
                }
            }
            put("extra_requirement_ids", requirementIDs)
        }

        watchSetModel.vehicleTypeIds?.also { vehicleIds ->
            val vehicleParams = ArrayList<Int>()
            for (id in vehicleIds) {
                vehicleParams.add(id.toInt())
            }
            put("vehicle_type_ids", vehicleParams)
        }

        put("driver_location", if (defaultWatchset) true else watchSetModel.driverLocation)

        put("pickup", (if (defaultWatchset) "" else watchSetModel.pickup) ?: "")
        put("pickup_latitude", if (defaultWatchset) "" else watchSetModel.pickupLatitude)
        put("pickup_longitude", if (defaultWatchset) "" else watchSetModel.pickupLongitude)
        put("pickup_radius", if (defaultWatchset) 0 else watchSetModel.pickupRadius ?: 0)

        // The destination coordinates are always sent as they are in the model; the radius is sent
        // only when the destination is non-empty.
        put("destination", watchSetModel.destination ?: "")
        put("destination_latitude", watchSetModel.destinationLatitude)
        put("destination_longitude", watchSetModel.destinationLongitude)
        if (watchSetModel.destination?.isNotEmpty() == true) {
            put("destination_radius", watchSetModel.destinationRadius ?: 0)
        }
    }

    // The "now" time type is only sent for default watch sets.
    private fun getInfoParamTimeType(
        param: HashMap<String, Any>,
        timeTypeData: List<WatchSetTimeTypeModel>?,
        defaultWatchset: Boolean
    ) {
        // A null list adds no time_types key at all, while an empty list sends an empty array.
        timeTypeData?.also {
            val timeTypesParams = ArrayList<Int>()
            for (index in it) {
                // Trace: with defaultWatchset true, every selected entry is added. With it false,
                // a selected "now" is skipped and other selected entries are added; for example,
                // selected "now" and "later" give only the value of "later".
                if (defaultWatchset || index.name == "now") {
                    if (defaultWatchset && index.isSelected)
                        timeTypesParams.add(index.value)
                } else {
                    if (index.isSelected)
                        timeTypesParams.add(index.value)
                }
            }
            param["time_types"] = timeTypesParams
        }
    }
}
