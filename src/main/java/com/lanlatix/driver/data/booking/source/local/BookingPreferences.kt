/*
 * Defines the local store that keeps booking state for the driver app between sessions. Three
 * queues hold at most one entry per booking id: acknowledge, has-changed and add-to-load. Each
 * hands out its first entry as the earliest. Assigned and uberized bookings are dropped once their
 * timeout passes. Per-booking flags and timeouts live in maps keyed by booking id. The Pod id
 * lists report whether a save changed anything.
 */
package com.lanlatix.driver.data.booking.source.local

import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.EditBookingModel

interface BookingPreferences {

    fun saveAcknowledgeBookingList(bookingList: List<EditBookingModel>?)
    fun saveAcknowledgeBooking(booking: EditBookingModel)
    /**
     * Returns the first entry of the list after sorting, or null when nothing is stored.
     */
    fun getEarliestAcknowledgeBooking(): EditBookingModel?
    fun removeAcknowledgeBooking(bookingId: String)
    fun clearAcknowledgeBookingList()

    fun saveNewAssignBooking(booking: BookingModel)
    /**
     * The optional callback gets the id of each assigned booking that is found expired and dropped
     * during this read. The result holds only bookings that have not expired.
     */
    fun getValidAssignBookingList(unStuckBooking: ((String) -> Unit)? = null): List<BookingModel>
    fun getValidAssignBooking(bookingId: String, unStuckBooking: ((String) -> Unit)? = null): BookingModel?
    fun removeAssignBooking(bookingId: String)
    fun clearAssignBookingsList()

    fun isBookingFinished(bookingId: String): Boolean
    fun setBookingFinished(bookingId: String, isFinish: Boolean)
    fun getListBookingFinished(): List<String>
    fun removeListBookingFinished()

    fun saveBookingHasChanged(booking: EditBookingModel)
    fun getEarliestBookingHasChanged(): EditBookingModel?
    fun removeBookingHasChanged(bookingId: String)
    fun clearBookingHasChangedList()

    fun saveBookingAddToLoad(booking: BookingPushModel)
    fun getEarliestBookingAddToLoad(): BookingPushModel?
    fun removeBookingAddToLoad(bookingId: String)
    fun clearBookingAddToLoadList()

    fun isWaitingReimbursements(bookingId: String): Boolean
    fun setBookingWaitReimbursements(bookingId: String, isWaiting: Boolean)

    /**
     * A null or non-positive timeout clears the stored value for the booking instead of saving it.
     */
    fun setReimbursementTimeoutAt(bookingId: String, timeoutAt: Long?)
    fun getReimbursementTimeoutAt(bookingId: String): Long?
    fun setReportReimburseTimeoutAt(bookingId: String, timeoutAt: Long?)
    fun getReportReimburseTimeoutAt(bookingId: String): Long?
    fun setConfirmPopupReimburseTimeoutAt(bookingId: String, timeoutAt: Long?)
    fun getConfirmPopupReimburseTimeoutAt(bookingId: String): Long?

    fun saveUberizedBooking(booking: BookingModel?)
    /**
     * Returns null when nothing is stored or the stored booking has expired. An expired booking is
     * cleared, and its id goes to the callback.
     */
    fun getUberizedBookingValid(unStuckFirebase: ((String) -> Unit)? = null): BookingModel?
    fun removeUberizedBooking(bookingId: String)
    fun clearUberizedBooking()

    /**
     * Returns true only when the given ids differ from the stored ones when order is ignored. When
     * they match, nothing is written.
     */
    fun saveBookingPodUnSubmittedIds(bookingIds: List<String>?): Boolean
    fun getBookingPodUnSubmittedIds(): List<String>?
    fun hasBookingPodUnSubmittedDataChanged(): Boolean
    fun setBookingHasPodUnSubmittedDataChanged(isChange: Boolean)
    fun saveBookingPodUnverifiedIds(bookingIds: List<String>?): Boolean
    fun getBookingPodUnverifiedIds(): List<String>?
    fun saveReimbursementUploaded(bookingId: String, reimbursementImagePath: String)
    fun isReimbursementUploaded(bookingId: String, reimbursementImagePath: String):Boolean
}
