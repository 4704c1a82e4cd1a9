/*
 * Declares the operations on position trackings: sending one to the server, plus keeping
 * LocationTracking rows locally, where they can be marked sent, deleted and queried by location or
 * booking. It also declares checks on whether certain tracking types were recorded for a location.
 */
package com.lanlatix.driver.data.position_tracking

import android.content.Context
import com.lanlatix.driver.data.position_tracking.local.LocationTracking
import com.lanlatix.driver.enums.LocationTrackingType
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface PositionTrackingRepository {

    fun saveOnServer(
        context: Context,
        locationTracking: LocationTracking
    ): Completable

    /**
     * Emits the Long that the local insert gives back; the implementation passes it straight
     * through from the DAO.
     */
    fun saveOnLocal(locationTracking: LocationTracking): Maybe<Long>
    fun markSent(locationId: String, type: LocationTrackingType): Completable

    fun delete(locationTracking: LocationTracking): Completable
    fun delete(locationId: String): Completable


    fun getAllLocationTracking(): Maybe<List<LocationTracking>>
    fun getAllLocationTrackingOfBooking(bookingId: String): Maybe<List<LocationTracking>>
    fun deletePositionTrackingOfBooking(bookingId: String): Completable
    fun getLocationTracking(
        locationId: String,
        type: LocationTrackingType
    ): Maybe<LocationTracking>

    fun getLocationTrackingList(locationId: String): Maybe<List<LocationTracking>>
    /**
     * Emits true when any stored tracking of the location has one of the given types; passing no
     * types, or having no stored rows, gives false.
     */
    fun isLocationTrackingRecorded(
        locationId: String,
        vararg types: LocationTrackingType
    ): Single<Boolean>

    fun isLocalRecordedIHAData(locationId: String): Single<Boolean>

    fun isLocalRecordedAutoDepart(locationId: String): Single<Boolean>
}
