/*
 * Reads and writes local location records for bookings through the DAO, exposed as RxJava Maybe
 * and Completable streams behind LocationDataSource. Reads and deletes pass straight through.
 * removeArrivedData reads a row, clears its arrival fields and writes it back through
 * updateLocation. removeLocalReimbursementData either clears fee fields or deletes the row, and
 * the three upload operations throw.
 */
package com.lanlatix.driver.data.locations.local

import com.lanlatix.driver.data.locations.LocationDataSource
import io.reactivex.Completable
import io.reactivex.Maybe

class LocationLocalDataSource(
    private val localLocationDataDao: LocalLocationDataDao
) : LocationDataSource {
    override fun getLocalLocationData(locationId: String): Maybe<LocalLocationData> {
        return localLocationDataDao.getLocation(locationId)
    }

    override fun getLocationsOfBooking(bookingId: String): Maybe<List<LocalLocationData>> {
        return localLocationDataDao.getLocationsOfBooking(bookingId)
    }

    override fun getAllLocalLocationData(): Maybe<List<LocalLocationData>> {
        return localLocationDataDao.getAllLocation()
    }

    override fun deleteLocationDataOfBooking(bookingId: String): Completable {
        return localLocationDataDao.deleteLocationOfBooking(bookingId)
    }

    override fun deleteLocationData(locationId: String): Completable {
        return localLocationDataDao.delete(locationId)
    }

    /**
     * Reads the row first; a missing row is replaced by a new LocalLocationData(locationId), so
     * the chain still reaches flatMapCompletable instead of completing empty.
     */
    override fun removeArrivedData(locationId: String): Completable {
        val localLocationData = getLocalLocationData(locationId)
            .defaultIfEmpty(LocalLocationData(locationId))

        return localLocationData.flatMapCompletable {
            // Writes only when some arrival value is set; for example arrivedAt null, arrivedLat
            // 0.0 and arrivedLng 12.5 still leads to an update that resets arrivedLng to 0.0.
            if ((it.arrivedAt.isNullOrEmpty() && it.arrivedLat == 0.0 && it.arrivedLng == 0.0)) {
                Completable.complete()
            } else {
                val response = it.copy(arrivedAt = null, arrivedLat = 0.0, arrivedLng = 0.0)
                updateLocation(response)
            }
        }
    }

    override fun updateLocation(data: LocalLocationData): Completable {
        return localLocationDataDao.update(data)
    }

    /**
     * Each upload method throws as soon as it is called rather than returning a failed
     * Completable, so the exception never reaches a subscriber's error handler.
     */
    override fun uploadDataBeforeBookingComplete(data: LocalLocationData): Completable {
        throw UnsupportedOperationException(OPERATION_IS_NOT_AVAILABLE)
    }

    override fun uploadSignature(data: LocalLocationData): Completable {
        throw UnsupportedOperationException(OPERATION_IS_NOT_AVAILABLE)
    }

    override fun uploadDataAfterBookingComplete(data: LocalLocationData): Completable {
        throw UnsupportedOperationException(OPERATION_IS_NOT_AVAILABLE)
    }

    override fun saveLocationOnLocal(data: LocalLocationData): Completable {
        // The value emitted by insert is dropped; callers only learn whether the insert finished
        // or failed.
        return localLocationDataDao.insert(data).flatMapCompletable { Completable.complete() }
    }

    override fun getReimbursementDataOfBooking(bookingId: String): Maybe<List<LocalLocationData>> {
        return localLocationDataDao.getLocationsOfBooking(bookingId).map { result ->
            result.filter {
                // Keeps a location when at least one fee URI is non-empty; fee amounts alone do
                // not count.
                !it.packingFeesUri.isNullOrEmpty() || !it.tollFeesUri.isNullOrEmpty()
            }
        }
    }

    override fun removeLocalReimbursementData(data: LocalLocationData): Completable {
        // This branch mutates the passed object in place, clearing both fees and both URIs before
        // updating; otherwise the whole row for locationId is deleted.
        return if (data.hasOtherReimbursementData()) {
            data.tollFees = 0.0
            data.packingFees = 0.0
            data.tollFeesUri = null
            data.packingFeesUri = null
            localLocationDataDao.update(data)
        } else {
            localLocationDataDao.delete(data.locationId)
        }
    }

    companion object {
        private const val OPERATION_IS_NOT_AVAILABLE = "Operation is not available!!"
        const val NAMED = "LocationLocalDataSource"
    }
}
