/*
 * Declares the repository contract for location data, with reads, local and server updates, and
 * deletions as RxJava streams. Updates accept either a LocalLocationDataRequestUpdate or a full
 * LocalLocationData, and the reimbursement lookup returns LocalReimbursement rather than location
 * records.
 */
package com.lanlatix.driver.data.locations

import com.lanlatix.driver.data.locations.local.LocalLocationData
import com.lanlatix.driver.data.locations.local.LocalLocationDataRequestUpdate
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursement
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface LocationRepository {

    fun getLocalLocationData(locationId: String): Maybe<LocalLocationData>
    fun getAllLocalLocationData(): Maybe<List<LocalLocationData>>
    fun getLocationsOfBooking(id: String): Maybe<List<LocalLocationData>>
    fun updateLocationOnLocal(data: LocalLocationDataRequestUpdate): Completable

    fun getLocalReimbursementDataOfBooking(id: String): Maybe<List<LocalReimbursement>>

    /**
     * Because the defaulted saveOnLocalIfFailed comes first here, a caller that leaves it out must
     * pass data as a named argument.
     */
    fun updateLocationOnServer(saveOnLocalIfFailed: Boolean = false, data: LocalLocationDataRequestUpdate): Completable
    fun updateLocationOnServer(localLocationData: LocalLocationData, saveOnLocalIfFailed: Boolean = false): Completable

    fun deleteLocationData(locationId: String): Completable
    fun deleteLocationDataOfBooking(bookingId: String): Completable

    fun removeArrivedData(locationId: String): Completable
    fun removeLocalReimbursementData(bookingId: String): Completable
    /**
     * A Single emits either a Boolean or an error, so unlike the Maybe lookups it never completes
     * empty.
     */
    fun isLocalRecordedArrivedData(locationId: String): Single<Boolean>
}
