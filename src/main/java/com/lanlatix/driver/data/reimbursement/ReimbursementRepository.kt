/*
 * Contract for reimbursements: reading, saving locally, uploading to a server and removing them by
 * id, location or booking, all through RxJava types.
 */
package com.lanlatix.driver.data.reimbursement

import com.lanlatix.driver.data.reimbursement.local.LocalReimbursement
import com.lanlatix.driver.enums.ReimbursementType
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface ReimbursementRepository {
    fun getAllOfReimbursements(): Maybe<List<LocalReimbursement>>
    /**
     * Because the type filter defaults to null, callers may ask for a location's reimbursements
     * without naming a type.
     */
    fun getReimbursementsOfLocation(locationId: String, type: ReimbursementType? = null): Maybe<List<LocalReimbursement>>
    fun getReimbursementsOfBooking(bookingId: String): Maybe<List<LocalReimbursement>>
    fun saveReimbursementOnLocal(reimbursement: LocalReimbursement): Single<Long>
    fun uploadReimbursementToServer(reimbursement: LocalReimbursement): Completable
    fun removeReimbursement(id: Int): Completable
    fun removeReimbursementsOfLocation(locationId: String): Completable
    fun removeReimbursementOfBooking(bookingId: String): Completable
}
