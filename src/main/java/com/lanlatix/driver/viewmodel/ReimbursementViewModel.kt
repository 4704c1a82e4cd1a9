/*
 * Backs the reimbursement screens for one booking: the caller sets booking and isFullDay, which
 * feed isFullDayOneLocation, while reimbursementList holds the items shown in Compose. Saved
 * reimbursements go to reimbursementRepository, and reads come back as a Flow built from an Rx
 * stream that runs on the IO scheduler. The per-booking timeout timestamps, the waiting flag and
 * local deletion are passed straight through to bookingRepository, keyed by bookingId, so this
 * class keeps no copy of them.
 */
package com.lanlatix.driver.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.reimbursement.ReimbursementRepository
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursement
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.features.reimbursement.data.ReimbursementModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.util.Dlog
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow

class ReimbursementViewModel(
    private val bookingRepository: BookingRepository,
    private val settingRepository: SettingRepository,
    private val reimbursementRepository: ReimbursementRepository
) : ViewModel() {

    /**
     * Null until the caller assigns it; while it is null, isFullDayOneLocation is false because
     * its check on locations fails.
     */
    var booking: BookingModel? = null
    var isFullDay: Boolean = false
    /**
     * Created on first access; because it is a snapshot list, changes to it are seen by the
     * Compose UI that reads it.
     */
    val reimbursementList: SnapshotStateList<ReimbursementModel> by lazy { SnapshotStateList() }
    var freeReimbursementsCapFullDay: Double= 0.0
    /**
     * Read once when the view model is built and never reloaded here.
     */
    var localSettings: SettingsModel? = settingRepository.getLocalSettings()

    // A full-day booking whose two locations share the same coordinates
    val isFullDayOneLocation: Boolean
        get() = isFullDay &&
                booking?.locations != null &&
                booking?.locations?.size == 2 &&
                booking?.locations?.get(0)?.latitude == booking?.locations?.get(1)?.latitude &&
                booking?.locations?.get(0)?.longitude == booking?.locations?.get(1)?.longitude

    /**
     * The returned flow is cold, so the save runs only when the flow is collected, and again on
     * each new collection.
     */
    fun saveReimbursementOnLocal(localReimbursement: LocalReimbursement) = flow{
        emit(reimbursementRepository.saveReimbursementOnLocal(localReimbursement))
    }

    fun getReimbursementsOfBooking(bookingId : String): Flow<List<LocalReimbursement>> {
        // Errors are logged through Dlog and still passed on to whoever collects the flow.
        return reimbursementRepository.getReimbursementsOfBooking(bookingId).subscribeOn(Schedulers.io()).toObservable().doOnError { Dlog.e(it.message) }.asFlow()
    }

    /**
     * The reimbursement, report and confirm-popup timeouts are three separate values, each read
     * and written through bookingRepository for the given booking.
     */
    fun getReimbursementTimeoutAt(bookingId: String): Long? =
        bookingRepository.getReimbursementTimeoutAt(bookingId)

    fun setReimbursementTimeoutAt(bookingId: String, timeoutAt: Long?) =
        bookingRepository.setReimbursementTimeoutAt(bookingId, timeoutAt)

    fun getReportReimburseTimeoutAt(bookingId: String): Long? =
        bookingRepository.getReportReimburseTimeoutAt(bookingId)

    fun setReportReimburseTimeoutAt(bookingId: String, timeoutAt: Long?) =
        bookingRepository.setReportReimburseTimeoutAt(bookingId, timeoutAt)

    fun getConfirmPopupReimburseTimeoutAt(bookingId: String): Long? =
        bookingRepository.getConfirmPopupReimburseTimeoutAt(bookingId)

    fun setConfirmPopupReimburseTimeoutAt(bookingId: String, timeoutAt: Long?) =
        bookingRepository.setConfirmPopupReimburseTimeoutAt(bookingId, timeoutAt)

    fun setBookingWaitReimbursements(bookingId: String, isWaiting: Boolean) {
        bookingRepository.setBookingWaitReimbursements(bookingId, isWaiting)
    }

    fun deleteLocalBooking(bookingId: String) {
        bookingRepository.deleteLocalBooking(bookingId)
    }
}
