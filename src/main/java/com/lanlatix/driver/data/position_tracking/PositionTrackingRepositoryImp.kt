/*
 * Serves position trackings by passing local storage and queries to LocationTrackingDao and server
 * uploads to a PositionTrackingDataSource. Before sending an auto-depart tracking that is not the
 * last location, saveOnServer checks whether the booking's reimbursement timeout has already
 * passed; if it has, it fails instead of sending. The recorded-type checks build on
 * getLocationTrackingList and turn the stored rows for a location into a single yes or no answer.
 */
package com.lanlatix.driver.data.position_tracking

import android.content.Context
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.position_tracking.local.LocationTracking
import com.lanlatix.driver.data.position_tracking.local.LocationTrackingDao
import com.lanlatix.driver.enums.LocationTrackingType
import com.lanlatix.driver.exceptions.ReimburseTimeoutException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class PositionTrackingRepositoryImp(
    private val bookingRepository: BookingRepository,
    private val locationTrackingDao: LocationTrackingDao,
    private val remotePositionTrackingDS: PositionTrackingDataSource
) : PositionTrackingRepository {

    override fun saveOnServer(
        context: Context,
        locationTracking: LocationTracking,
    ): Completable {


        // Auto-depart rows flagged as the last location skip the timeout check and are always
        // sent.
        val isAutoDepart =
            locationTracking.type == LocationTrackingType.LOCATION_AUTO_DEPART && !locationTracking.isLastLocation
        // Only looked up for auto-depart trackings
        val isOutOfTime by lazy {
            // The booking lookup runs only when isAutoDepart is true, since && skips the lazy
            // value otherwise. It runs while saveOnServer builds its result, not when the
            // Completable is subscribed.
            val reimbursementTimeoutAt =
                bookingRepository.getReimbursementTimeoutAt(locationTracking.bookingId)
            // A null timeout never counts as out of time. The check is inclusive, so a timeout at
            // 1000 ms with the clock at 1000 ms gives 0 <= 0 and already counts as out of time.
            reimbursementTimeoutAt != null && (reimbursementTimeoutAt - System.currentTimeMillis() <= 0)
        }
        return when {
            // The timeout reaches the caller as an error only once the returned Completable is
            // subscribed.
            isAutoDepart && isOutOfTime -> Completable.error(ReimburseTimeoutException())
            else -> remotePositionTrackingDS.savePositionTracking(context, locationTracking)
        }
    }

    override fun saveOnLocal(locationTracking: LocationTracking): Maybe<Long> =
        locationTrackingDao.insert(locationTracking)

    override fun deletePositionTrackingOfBooking(bookingId: String): Completable =
        locationTrackingDao.deletePositionTrackingOfBooking(bookingId)

    override fun delete(locationTracking: LocationTracking): Completable =
        locationTrackingDao.delete(locationTracking)

    override fun delete(locationId: String): Completable = locationTrackingDao.delete(locationId)

    override fun markSent(locationId: String, type: LocationTrackingType): Completable =
        locationTrackingDao.markSent(locationId, type)

    override fun getAllLocationTracking(): Maybe<List<LocationTracking>> =
        locationTrackingDao.getAllLocationTracking()

    override fun getAllLocationTrackingOfBooking(bookingId: String): Maybe<List<LocationTracking>> =
        locationTrackingDao.getAllLocationTrackingOfBooking(bookingId)

    override fun getLocationTracking(
        locationId: String,
        type: LocationTrackingType
    ): Maybe<LocationTracking> {
        return locationTrackingDao.getLocationTracking(locationId, type)
    }

    override fun getLocationTrackingList(
        locationId: String
    ): Maybe<List<LocationTracking>> {
        return locationTrackingDao.getLocationTrackingList(locationId)
    }

    /**
     * Without the empty-list default, flatMapSingle would fail with no element when the DAO emits
     * nothing; with it, a location with no rows yields false.
     */
    override fun isLocationTrackingRecorded(
        locationId: String,
        vararg types: LocationTrackingType
    ): Single<Boolean> =
        locationTrackingDao.getLocationTrackingList(locationId)
            .defaultIfEmpty(listOf())
            .flatMapSingle { data ->
                Single.just(data.any { tracking ->
                    types.any { type ->
                        tracking.type == type
                    }
                })
            }


    /**
     * A row of any one of the three arrival types counts as recorded.
     */
    override fun isLocalRecordedIHAData(locationId: String): Single<Boolean> =
        isLocationTrackingRecorded(
            locationId,
            LocationTrackingType.LOCATION_HAVE_ARRIVED,
            LocationTrackingType.LOCATION_HAVE_ARRIVED_AUTOMATIC,
            LocationTrackingType.LOCATION_HAVE_ARRIVED_UNVERIFIED
        )

    override fun isLocalRecordedAutoDepart(locationId: String): Single<Boolean> =
        isLocationTrackingRecorded(locationId, LocationTrackingType.LOCATION_AUTO_DEPART)


}
