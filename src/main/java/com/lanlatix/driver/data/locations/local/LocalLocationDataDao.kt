/*
 * Room DAO over the LocalLocationData table, where rows are looked up or deleted singly by
 * locationId or all at once by bookingId; reads return RxJava Maybe and writes return Completable
 * or Maybe.
 */
package com.lanlatix.driver.data.locations.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
interface LocalLocationDataDao {
    @Query("SELECT * FROM LocalLocationData")
    fun getAllLocation(): Maybe<List<LocalLocationData>>

    @Query("SELECT * FROM LocalLocationData WHERE bookingId = :bookingId")
    fun getLocationsOfBooking(bookingId: String): Maybe<List<LocalLocationData>>

    /**
     * The Maybe completes empty when no row has this locationId.
     */
    @Query("SELECT * FROM LocalLocationData WHERE locationId = :locationId")
    fun getLocation(locationId: String): Maybe<LocalLocationData>

    /**
     * REPLACE removes a row that clashes on a unique key and inserts the new one, so inserting an
     * existing location overwrites it; the emitted Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(localLocationData: LocalLocationData): Maybe<Long>

    /**
     * Room matches the row to update by primary key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(localLocationData: LocalLocationData): Completable

    @Query("DELETE FROM LocalLocationData WHERE locationId = :locationId")
    fun delete(locationId: String): Completable

    /**
     * Removes every location row of the booking in one statement.
     */
    @Query("DELETE FROM LocalLocationData WHERE bookingId = :bookingId")
    fun deleteLocationOfBooking(bookingId: String): Completable

}
