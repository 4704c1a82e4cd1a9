/*
 * Room access to the reimbursement table through RxJava types: an insert emits the new row id in a
 * Single, reads return a Maybe of a row list, and deletes complete without a value. Rows can be
 * read by location, location plus type, booking, or all at once.
 */
package com.lanlatix.driver.data.reimbursement.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlatix.driver.enums.ReimbursementType
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface LocalReimbursementDao {
    /**
     * An id of 0 counts as unset, so Room generates one; a matching stored id is replaced instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveReimbursement(reimbursement: LocalReimbursement): Single<Long>

    @Query("SELECT * FROM reimbursement WHERE location_id = :locationId")
    fun getReimbursementsOfLocation(locationId: String): Maybe<List<LocalReimbursement>>

    @Query("SELECT * FROM reimbursement WHERE location_id = :locationId AND type = :type")
    fun getReimbursementsOfLocation(locationId: String, type: ReimbursementType): Maybe<List<LocalReimbursement>>

    @Query("SELECT * FROM reimbursement WHERE booking_id = :bookingId")
    fun getReimbursementsOfBooking(bookingId: String): Maybe<List<LocalReimbursement>>

    @Query("SELECT * FROM reimbursement")
    fun getAllOfReimbursements(): Maybe<List<LocalReimbursement>>

    /**
     * Deleting an id with no stored row still completes normally.
     */
    @Query("DELETE FROM reimbursement WHERE id = :reimbursementId")
    fun removeReimbursement(reimbursementId: Int): Completable

    @Query("DELETE FROM reimbursement WHERE location_id = :locationId")
    fun removeReimbursementsOfLocation(locationId: String): Completable

    /**
     * Removes every row for the booking.
     */
    @Query("DELETE FROM reimbursement WHERE booking_id = :bookingId")
    fun removeReimbursementsOfBooking(bookingId: String): Completable
}
