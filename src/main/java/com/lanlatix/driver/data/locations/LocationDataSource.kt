/*
 * Declares storage, upload and deletion of LocalLocationData records as RxJava streams. Reads
 * return Maybe, which can complete without a value when nothing is found; every save, update,
 * upload and deletion returns Completable, signalling only success or error.
 */
package com.lanlatix.driver.data.locations

import com.lanlatix.driver.data.locations.local.LocalLocationData
import io.reactivex.Completable
import io.reactivex.Maybe

interface LocationDataSource {

    fun getLocalLocationData(locationId: String): Maybe<LocalLocationData>
    fun getAllLocalLocationData(): Maybe<List<LocalLocationData>>
    fun getLocationsOfBooking(id: String): Maybe<List<LocalLocationData>>
    fun saveLocationOnLocal(data: LocalLocationData): Completable
    fun updateLocation(data: LocalLocationData): Completable

    fun getReimbursementDataOfBooking(id: String): Maybe<List<LocalLocationData>>

    fun uploadDataBeforeBookingComplete(locationData: LocalLocationData): Completable
    fun uploadDataAfterBookingComplete(locationData: LocalLocationData): Completable
    fun uploadSignature(locationData: LocalLocationData): Completable
    fun deleteLocationData(locationId: String): Completable
    fun deleteLocationDataOfBooking(id: String): Completable
    fun removeArrivedData(id: String): Completable
    /**
     * Unlike the other deletions, which take a location or booking id, this one takes a whole
     * record.
     */
    fun removeLocalReimbursementData(localLocationData: LocalLocationData): Completable
}
