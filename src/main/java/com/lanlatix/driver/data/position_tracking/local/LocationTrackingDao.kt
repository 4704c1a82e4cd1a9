/*
 * Room data access for the location_tracking table, returning RxJava types so callers subscribe
 * rather than block. Rows are keyed by location id and type. Inserts overwrite, markSent flags
 * rows as sent, and deletions go by row, location or booking.
 */
package com.lanlatix.driver.data.position_tracking.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlatix.driver.enums.LocationTrackingType
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
interface LocationTrackingDao {
    /**
     * REPLACE means saving the same lid and type pair again overwrites the earlier row, including
     * its is_sent flag.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(locationTracking: LocationTracking): Maybe<Long>

    @Delete
    fun delete(locationTracking: LocationTracking): Completable

    @Query("SELECT * FROM location_tracking WHERE lid = :locationId AND type = :type")
    fun getLocationTracking(locationId: String, type: LocationTrackingType): Maybe<LocationTracking>

    @Query("SELECT * FROM location_tracking")
    fun getAllLocationTracking(): Maybe<List<LocationTracking>>

    @Query("SELECT * FROM location_tracking WHERE bid = :bookingId")
    fun getAllLocationTrackingOfBooking(bookingId: String): Maybe<List<LocationTracking>>

    /**
     * Returns rows of every type for this location, oldest first.
     */
    @Query("SELECT * FROM location_tracking WHERE lid = :locationId ORDER BY time ASC")
    fun getLocationTrackingList(locationId: String): Maybe<List<LocationTracking>>

    @Query("DELETE FROM location_tracking WHERE lid = :locationId")
    fun delete(locationId: String): Completable

    @Query("DELETE FROM location_tracking WHERE bid = :bookingId")
    fun deletePositionTrackingOfBooking(bookingId: String): Completable

    @Query("UPDATE location_tracking SET is_sent = 1 WHERE lid = :locationId AND type = :type")
    fun markSent(locationId: String, type: LocationTrackingType): Completable
}
