/*
 * Implements the booking store on one private SharedPreferences file, with Hawk holding the
 * uploaded reimbursement paths. Every value is a Gson JSON string under a fixed key. Flags and
 * timeouts are maps keyed by booking id, and each queue is a whole list. Each change therefore
 * reads the full value, edits it in memory and writes all of it back. Most readers treat missing
 * or unparsable JSON as an empty map or list rather than failing. Readers of the assigned,
 * uberized, add-to-load and has-changed bookings drop entries whose timeout, stored in seconds,
 * has passed, and they write the pruned value back.
 */
package com.lanlatix.driver.data.booking.source.local

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.EditBookingModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import java.util.Collections

private const val PREFS_LIST_ASSIGN_BOOKING = "com.lanlatix.driver.PREFS_LIST_ASSIGN_BOOKING"
private const val PREFS_LIST_BOOKING_HAS_CHANGED = "com.lanlatix.driver.PREFS_LIST_BOOKING_HAS_CHANGED"
private const val PREFS_LIST_BOOKING_ADD_TO_LOAD = "com.lanlatix.driver.PREFS_LIST_BOOKING_ADD_TO_LOAD"
private const val PREFS_LIST_ACKNOWLEDGE_BOOKING = "com.lanlatix.driver.PREFS_LIST_ACKNOWLEDGE_BOOKING"
private const val PREFS_BOOKING_THAT_CS_CHANGES_LOCATION = "com.lanlatix.driver.PREFS_BOOKING_THAT_CS_CHANGES_LOCATION"
private const val PREFS_BOOKING_CONTAINS_DATA = "com.lanlatix.driver.PREFS_BOOKING_CONTAINS_DATA"
private const val PREFS_BOOKING_WAITING_REIMBURSEMENTS = "com.lanlatix.driver.PREFS_BOOKING_WAITING_REIMBURSEMENTS"
private const val PREFS_BOOKING_REIMBURSEMENT_TIMEOUT_AT = "com.lanlatix.driver.PREFS_BOOKING_REIMBURSEMENT_TIMEOUT_AT"
private const val PREFS_BOOKING_REPORT_REIMBURSE_TIMEOUT_AT = "com.lanlatix.driver.PREFS_BOOKING_REPORT_REIMBURSE_TIMEOUT_AT"
private const val PREFS_BOOKING_CONFIRM_POPUP_REIMBURSE_TIMEOUT_AT = "com.lanlatix.driver.PREFS_BOOKING_CONFIRM_POPUP_REIMBURSEM_TIMEOUT_AT"
private const val PREFS_UBERIZED_BOOKING = "com.lanlatix.driver.PREFS_UBERIZED_BOOKING"
private const val PREFS_LIST_ID_BOOKING_REQUIRE_SUBMIT_POD = "com.lanlatix.driver.PREFS_LIST_ID_BOOKING_REQUIRE_SUBMIT_POD"
private const val PREFS_LIST_BOOKING_REQUIRE_SUBMIT_POD_CHANGED = "com.lanlatix.driver.PREFS_LIST_BOOKING_REQUIRE_SUBMIT_POD_CHANGED"
private const val PREFS_LIST_ID_BOOKING_UNVERIFIED_POD = "com.lanlatix.driver.PREFS_LIST_ID_BOOKING_UNVERIFIED_POD"
/**
 * The booking id is appended to this prefix, so each booking gets its own Hawk entry.
 */
const val PREFS_PATH_REIMBURSEMENTS_SENT = "com.lanlatix.driver.PREFS_PATH_REIMBURSEMENTS_SENT_"

/**
 * Holds the same file name that the class opens in its constructor.
 */
const val BOOKING_SHARED_PREFERENCES =
    "com.lanlatix.driver.BOOKING_SHARED_PREFERENCES"

class BookingPreferencesImp(context: Context) : BookingPreferences {

    /**
     * Keys inside the preferences file. Each holds one JSON map or list, except the Pod changed
     * flag, which is a plain boolean.
     */
    companion object {
        private const val PREFS_BOOKING_SHARED_PREFERENCES = "com.lanlatix.driver.BOOKING_SHARED_PREFERENCES"
        private const val PREFS_BOOKING_WAITING_REIMBURSEMENTS =
            "com.lanlatix.driver.PREFS_BOOKING_WAITING_REIMBURSEMENTS"
        private const val PREFS_BOOKING_REIMBURSEMENT_TIMEOUT_AT =
            "com.lanlatix.driver.PREFS_BOOKING_REIMBURSEMENT_TIMEOUT_AT"
        private const val PREFS_BOOKING_CONFIRM_POPUP_REIMBURSE_TIMEOUT_AT =
            "com.lanlatix.driver.PREFS_BOOKING_CONFIRM_POPUP_REIMBURSEM_TIMEOUT_AT"
        private const val PREFS_BOOKING_REPORT_REIMBURSE_TIMEOUT_AT =
            "com.lanlatix.driver.PREFS_BOOKING_REPORT_REIMBURSE_TIMEOUT_AT"
        /**
         * Key of the id-to-true map read and written by setBookingFinished, isBookingFinished and
         * getListBookingFinished.
         */
        private const val PREFS_BOOKING_CONTAINS_DATA = "com.lanlatix.driver.PREFS_BOOKING_CONTAINS_DATA"
        private const val PREFS_UBERIZED_BOOKING = "com.lanlatix.driver.PREFS_UBERIZED_BOOKING"
        private const val PREFS_LIST_ACKNOWLEDGE_BOOKING = "com.lanlatix.driver.PREFS_LIST_ACKNOWLEDGE_BOOKING"
        private const val PREFS_LIST_ID_BOOKING_REQUIRE_SUBMIT_POD =
            "com.lanlatix.driver.PREFS_LIST_ID_BOOKING_REQUIRE_SUBMIT_POD"
        private const val PREFS_LIST_ID_BOOKING_UNVERIFIED_POD =
            "com.lanlatix.driver.PREFS_LIST_ID_BOOKING_UNVERIFIED_POD"
        private const val PREFS_LIST_BOOKING_REQUIRE_SUBMIT_POD_CHANGED =
            "com.lanlatix.driver.PREFS_LIST_BOOKING_REQUIRE_SUBMIT_POD_CHANGED"
        /**
         * The Hawk key is this prefix followed directly by the booking id, giving one stored list
         * of paths per booking.
         */
        private const val PREFS_PATH_REIMBURSEMENTS_SENT_ = "com.lanlatix.driver.PREFS_PATH_REIMBURSEMENTS_SENT_"
        private const val PREFS_LIST_ASSIGN_BOOKING = "com.lanlatix.driver.PREFS_LIST_ASSIGN_BOOKING"
        private const val PREFS_LIST_BOOKING_ADD_TO_LOAD = "com.lanlatix.driver.PREFS_LIST_BOOKING_ADD_TO_LOAD"
        private const val PREFS_LIST_BOOKING_HAS_CHANGED = "com.lanlatix.driver.PREFS_LIST_BOOKING_HAS_CHANGED"
    }
    /**
     * MODE_PRIVATE limits the file to this app. Every key except the reimbursement path lists is
     * stored here.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(
        PREFS_BOOKING_SHARED_PREFERENCES,
        Context.MODE_PRIVATE
    )

    /**
     * Only true is ever stored. Passing false deletes the id, so the map holds just the bookings
     * still waiting, and an absent id reads as false.
     */
    override fun setBookingWaitReimbursements(bookingId: String, isWaiting: Boolean) {
        val editor = preferences.edit()
        val json = preferences.getString(PREFS_BOOKING_WAITING_REIMBURSEMENTS, null)
        // A missing or empty string starts a fresh map. JSON that fails to parse is treated as
        // empty, so the next save replaces it.
        val mapWaitReimbursements: HashMap<String, Boolean> = try {
            if (json.isNullOrEmpty()) {
                hashMapOf()
            } else {
                val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
                Gson().fromJson(json, type)!!
            }
        } catch (e: Exception) {
            hashMapOf()
        }
        if (isWaiting) {
            mapWaitReimbursements[bookingId] = isWaiting
        } else {
            mapWaitReimbursements.remove(bookingId)
        }
        editor.putString(PREFS_BOOKING_WAITING_REIMBURSEMENTS, Gson().toJson(mapWaitReimbursements))
        // commit() writes to disk before returning. The list savers further down use apply(),
        // which writes in the background.
        editor.commit()
    }

    override fun isWaitingReimbursements(bookingId: String): Boolean {
        val json = preferences.getString(PREFS_BOOKING_WAITING_REIMBURSEMENTS, null)
        val mapWaitReimbursements: HashMap<String, Boolean> = try {
            if (json.isNullOrEmpty()) {
                hashMapOf()
            } else {
                val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
                Gson().fromJson(json, type)!!
            }
        } catch (e: Exception) {
            hashMapOf()
        }
        // Comparing with true turns an absent id, which gives null, into false.
        return mapWaitReimbursements[bookingId] == true
    }

    override fun setReimbursementTimeoutAt(bookingId: String, timeoutAt: Long?) {
        val editor = preferences.edit()
        val json = preferences.getString(PREFS_BOOKING_REIMBURSEMENT_TIMEOUT_AT, null)
        val mapReimbursementTimeoutAt: HashMap<String, Long> = try {
            if (json.isNullOrEmpty()) {
                hashMapOf()
            } else {
                // The TypeToken makes Gson parse the values as Long. A raw map type would give
                // Double values.
                val type = object : TypeToken<HashMap<String, Long>>() {}.type
                Gson().fromJson(json, type)!!
            }
        } catch (e: Exception) {
            hashMapOf()
        }
        // Example: a timeoutAt of 0, a negative value or null removes the id, so
        // getReimbursementTimeoutAt then returns null rather than 0.
        if (timeoutAt != null && timeoutAt > 0L) {
            mapReimbursementTimeoutAt[bookingId] = timeoutAt
        } else {
            mapReimbursementTimeoutAt.remove(bookingId)
        }
        editor.putString(
            PREFS_BOOKING_REIMBURSEMENT_TIMEOUT_AT,
            Gson().toJson(mapReimbursementTimeoutAt)
        )
        editor.commit()
    }

    override fun getReimbursementTimeoutAt(bookingId: String): Long? {
        val json = preferences.getString(PREFS_BOOKING_REIMBURSEMENT_TIMEOUT_AT, null)
        val mapReimbursementTimeoutAt: HashMap<String, Long> = try {
            if (json.isNullOrEmpty()) {
                hashMapOf()
            } else {
                val type = object : TypeToken<HashMap<String, Long>>() {}.type
                Gson().fromJson(json, type)!!
            }
        } catch (e: Exception) {
            hashMapOf()
        }
        // Null when no timeout is stored for this booking.
        return mapReimbursementTimeoutAt[bookingId]
    }

    /**
     * Same read-modify-write as setReimbursementTimeoutAt on its own key, so each of the three
     * timeouts of a booking is stored and cleared separately.
     */
    override fun setConfirmPopupReimburseTimeoutAt(bookingId: String, timeoutAt: Long?) {
        val editor = preferences.edit()
        val json = preferences.getString(PREFS_BOOKING_CONFIRM_POPUP_REIMBURSE_TIMEOUT_AT, null)
        val map: HashMap<String, Long> = try {
            if (json.isNullOrEmpty()) {
                hashMapOf()
            } else {
                val type = object : TypeToken<HashMap<String, Long>>() {}.type
                Gson().fromJson(json, type)!!
            }
        } catch (e: Exception) {
            hashMapOf()
        }
        if (timeoutAt != null && timeoutAt > 0L) {
            map[bookingId] = timeoutAt
        } else {
            map.remove(bookingId)
        }
        editor.putString(PREFS_BOOKING_CONFIRM_POPUP_REIMBURSE_TIMEOUT_AT, Gson().toJson(map))
        editor.commit()
    }

    override fun getConfirmPopupReimburseTimeoutAt(bookingId: String): Long? {
        val json = preferences.getString(PREFS_BOOKING_CONFIRM_POPUP_REIMBURSE_TIMEOUT_AT, null)
        val map: HashMap<String, Long> = try {
            if (json.isNullOrEmpty()) {
                hashMapOf()
            } else {
                val type = object : TypeToken<HashMap<String, Long>>() {}.type
                Gson().fromJson(json, type)!!
            }
        } catch (e: Exception) {
            hashMapOf()
        }
        return map[bookingId]
    }

    /**
     * Same pattern under the report key: a null or non-positive value clears the entry.
     */
    override fun setReportReimburseTimeoutAt(bookingId: String, timeoutAt: Long?) {
        val editor = preferences.edit()
        val json = preferences.getString(PREFS_BOOKING_REPORT_REIMBURSE_TIMEOUT_AT, null)
        val map: HashMap<String, Long> = try {
            if (json.isNullOrEmpty()) {
                hashMapOf()
            } else {
                val type = object : TypeToken<HashMap<String, Long>>() {}.type
                Gson().fromJson(json, type)!!
            }
        } catch (e: Exception) {
            hashMapOf()
        }
        if (timeoutAt != null && timeoutAt > 0L) {
            map[bookingId] = timeoutAt
        } else {
            map.remove(bookingId)
        }
        editor.putString(PREFS_BOOKING_REPORT_REIMBURSE_TIMEOUT_AT, Gson().toJson(map))
        editor.commit()
    }

    override fun getReportReimburseTimeoutAt(bookingId: String): Long? {
        val json = preferences.getString(PREFS_BOOKING_REPORT_REIMBURSE_TIMEOUT_AT, null)
        val map: HashMap<String, Long> = try {
            if (json.isNullOrEmpty()) {
                hashMapOf()
            } else {
                val type = object : TypeToken<HashMap<String, Long>>() {}.type
                Gson().fromJson(json, type)!!
            }
        } catch (e: Exception) {
            hashMapOf()
        }
        return map[bookingId]
    }

    /**
     * Finished ids map to true and unfinished ids are deleted, so the keys of the map are the
     * finished bookings.
     */
    override fun setBookingFinished(bookingId: String, isFinish: Boolean) {
        val editor = preferences.edit()
        val json = preferences.getString(PREFS_BOOKING_CONTAINS_DATA, null)
        val map: HashMap<String, Boolean> = try {
            if (json.isNullOrEmpty()) {
                hashMapOf()
            } else {
                val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
                Gson().fromJson(json, type)!!
            }
        } catch (e: Exception) {
            hashMapOf()
        }
        if (isFinish) {
            map[bookingId] = true
        } else {
            map.remove(bookingId)
        }
        editor.putString(PREFS_BOOKING_CONTAINS_DATA, Gson().toJson(map))
        editor.commit()
    }

    override fun isBookingFinished(bookingId: String): Boolean {
        val json = preferences.getString(PREFS_BOOKING_CONTAINS_DATA, null)
        val map: HashMap<String, Boolean> = try {
            if (json.isNullOrEmpty()) {
                hashMapOf()
            } else {
                val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
                Gson().fromJson(json, type)!!
            }
        } catch (e: Exception) {
            hashMapOf()
        }
        return map[bookingId] == true
    }

    override fun getListBookingFinished(): List<String> {
        val json = preferences.getString(PREFS_BOOKING_CONTAINS_DATA, null)
        val map: HashMap<String, Boolean> = try {
            if (json.isNullOrEmpty()) {
                hashMapOf()
            } else {
                val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
                Gson().fromJson(json, type)!!
            }
        } catch (e: Exception) {
            hashMapOf()
        }
        // Only the keys are returned, in HashMap order, which is not the order in which bookings
        // were marked.
        return map.keys.toList()
    }

    override fun removeListBookingFinished() {
        val editor = preferences.edit()
        // Putting null is the same as removing the key, so the next read starts from an empty map.
        editor.putString(PREFS_BOOKING_CONTAINS_DATA, null)
        editor.commit()
    }

    /**
     * Upsert by id. A stored booking with the same id is replaced whole and keeps its position,
     * while a new id is appended. This plain read does not prune expired entries.
     */
    override fun saveNewAssignBooking(booking: BookingModel) {
        val list = getAssignBookingList()

        val existBookingIndex = list.indexOfFirst { it.id == booking.id }
        if (existBookingIndex != -1) {
            list[existBookingIndex] = booking
        } else {
            list.add(booking)
        }
        saveAssignBookingList(list)
    }

    /**
     * Removes only the first match, and writes only when the id was found.
     */
    override fun removeAssignBooking(bookingId: String) {
        val list = getAssignBookingList()
        val index = list.indexOfFirst { it.id == bookingId }

        if (index != -1) {
            list.removeAt(index)
            saveAssignBookingList(list)
        }
    }

    /**
     * Goes through the pruning read, so asking for one booking can also drop other expired
     * bookings and report them through unStuckBooking.
     */
    override fun getValidAssignBooking(bookingId: String, unStuckBooking: ((String) -> Unit)?): BookingModel? {
        val list = getValidAssignBookingList(unStuckBooking = unStuckBooking)
        return list.find { it.id == bookingId }
    }

    override fun getValidAssignBookingList(unStuckBooking: ((String) -> Unit)?): List<BookingModel> {
        var isSave = false
        val list = getAssignBookingList()
        val iter = list.iterator()
        while (iter.hasNext()) {
            val booking = iter.next()
            // uberized_timeout_at is in seconds and is scaled to milliseconds. Example: a timeout
            // of 1,000 becomes 1,000,000 ms, and at now = 1,000,000 the booking already counts as
            // expired because the test is <=. Every stored booking needs a non-null timeout for
            // the !! to pass.
            val now = System.currentTimeMillis()
            if (booking.uberized_timeout_at!! * 1000 <= now) {
                // The callback runs once for each expired booking, before that booking is removed
                // from the list.
                unStuckBooking?.invoke(booking.id)
                iter.remove()
                isSave = true
            }
        }
        // Writes back only when something was dropped, so a read with nothing expired does not
        // touch storage.
        if (isSave) {
            saveAssignBookingList(list)
        }
        return list
    }

    override fun clearAssignBookingsList() {
        saveAssignBookingList(null)
    }

    /**
     * Holds at most one uberized booking. Saving replaces the previous one, and null clears the
     * key.
     */
    override fun saveUberizedBooking(booking: BookingModel?) {
        val editor = preferences.edit()
        editor.putString(PREFS_UBERIZED_BOOKING, if (booking == null) null else Gson().toJson(booking))
        editor.apply()
    }

    override fun removeUberizedBooking(bookingId: String) {
        // Reads through the validity check without a callback. An expired booking is cleared
        // whatever its id, and a valid one is cleared only when its id matches.
        getUberizedBookingValid()?.let { booking ->
            if (booking.id == bookingId) clearUberizedBooking()
        }
    }

    override fun getUberizedBookingValid(unStuckFirebase: ((String) -> Unit)?): BookingModel? {
        val json = preferences.getString(PREFS_UBERIZED_BOOKING, null)
        val booking = try {
            // Gson returns null for a null string, so a missing key gives a null booking without
            // an exception.
            Gson().fromJson(json, BookingModel::class.java)
        } catch (e: Exception) {
            null
        }
        if (booking != null) {
            val timeoutAt = booking.uberized_timeout_at!!.times(1000)
            val now = System.currentTimeMillis()
            // The booking is valid only while its timeout in milliseconds is strictly ahead of
            // now, so a timeout equal to now counts as expired.
            if (timeoutAt > now) {
                return booking
            }
        }
        // Reached for an expired booking, whose id goes to unStuckFirebase before the stored
        // booking is cleared. With nothing stored, this block is skipped.
        booking?.run {
            unStuckFirebase?.invoke(id)
            clearUberizedBooking()
        }
        return null
    }

    override fun clearUberizedBooking() {
        saveUberizedBooking(null)
    }

    /**
     * For a known id, only reviewChangesTimeoutAt is copied onto the stored entry, and the other
     * fields of the incoming booking are ignored. The list is then sorted by the model's own
     * ordering so that getEarliestBookingAddToLoad can take the first element.
     */
    override fun saveBookingAddToLoad(booking: BookingPushModel) {
        val list = getBookingAddToLoadList()
        val existBookingIndex = list.indexOfFirst { it.bookingId == booking.bookingId }
        if (existBookingIndex != -1) {
            list[existBookingIndex].reviewChangesTimeoutAt =
                booking.reviewChangesTimeoutAt
        } else {
            list.add(booking)
        }
        list.sort()
        saveBookingAddToLoadList(list)
    }

    override fun getEarliestBookingAddToLoad(): BookingPushModel? {
        // The read prunes expired entries first. The result is null when none remain.
        return getBookingAddToLoadList().firstOrNull()
    }

    override fun removeBookingAddToLoad(bookingId: String) {
        val list = getBookingAddToLoadList()
        val bookingIndex = list.indexOfFirst { it.bookingId == bookingId }

        if (bookingIndex != -1) {
            list.removeAt(bookingIndex)
            saveBookingAddToLoadList(list)
        }
    }

    override fun clearBookingAddToLoadList() {
        saveBookingAddToLoadList(null)
    }

    /**
     * Same upsert and sort as saveBookingAddToLoad, applied to the has-changed list.
     */
    override fun saveBookingHasChanged(booking: EditBookingModel) {
        val list = getBookingHasChangedList()
        val existBookingIndex = list.indexOfFirst { it.bookingId == booking.bookingId }
        if (existBookingIndex != -1) {
            list[existBookingIndex].reviewChangesTimeoutAt =
                booking.reviewChangesTimeoutAt
        } else {
            list.add(booking)
        }
        list.sort()
        saveBookingHasChangedList(list)
    }

    override fun getEarliestBookingHasChanged(): EditBookingModel? {
        return getBookingHasChangedList().firstOrNull()
    }

    override fun removeBookingHasChanged(bookingId: String) {
        val list = getBookingHasChangedList()
        val bookingIndex = list.indexOfFirst { it.bookingId == bookingId }

        if (bookingIndex != -1) {
            list.removeAt(bookingIndex)
            saveBookingHasChangedList(list)
        }
    }

    override fun clearBookingHasChangedList() {
        saveBookingHasChangedList(null)
    }

    /**
     * Upsert like the other queues. Sorting happens inside saveAcknowledgeBookingList, so a list
     * saved directly through that method is sorted as well.
     */
    override fun saveAcknowledgeBooking(booking: EditBookingModel) {
        val list = getAcknowledgeBookingList()
        val existBookingIndex = list.indexOfFirst { it.bookingId == booking.bookingId }
        if (existBookingIndex != -1) {
            list[existBookingIndex].reviewChangesTimeoutAt =
                booking.reviewChangesTimeoutAt
        } else {
            list.add(booking)
        }
        saveAcknowledgeBookingList(list)
    }

    override fun saveAcknowledgeBookingList(bookingList: List<EditBookingModel>?) {
        // Sorts the given list in place before writing. An empty or null list removes the key
        // instead of storing an empty array.
        bookingList?.run { Collections.sort(this) }

        val editor = preferences.edit()
        editor.putString(
            PREFS_LIST_ACKNOWLEDGE_BOOKING, if (bookingList.isNullOrEmpty()) null else Gson().toJson(bookingList)
        )
        editor.apply()
    }

    override fun getEarliestAcknowledgeBooking(): EditBookingModel? {
        // Unlike the add-to-load and has-changed queues, this list is never pruned by time, so an
        // entry stays until it is removed or the list is cleared.
        return getAcknowledgeBookingList().firstOrNull()
    }

    override fun removeAcknowledgeBooking(bookingId: String) {
        val list = getAcknowledgeBookingList()
        val bookingIndex = list.indexOfFirst { it.bookingId == bookingId }

        if (bookingIndex != -1) {
            list.removeAt(bookingIndex)
            saveAcknowledgeBookingList(list)
        }
    }

    override fun clearAcknowledgeBookingList() {
        saveAcknowledgeBookingList(null)
    }

    override fun saveBookingPodUnSubmittedIds(bookingIds: List<String>?): Boolean {
        // Writes only when isDifferent reports a change, and returns that result. Null and empty
        // count as equal, and an empty list clears the key.
        val isDifferent = isDifferent(getBookingPodUnSubmittedIds(), bookingIds)

        if (isDifferent) {
            val editor = preferences.edit()
            editor.putString(
                PREFS_LIST_ID_BOOKING_REQUIRE_SUBMIT_POD, if (bookingIds.isNullOrEmpty()) null else Gson().toJson(
                    bookingIds
                )
            )
            editor.apply()
        }
        return isDifferent;
    }

    override fun getBookingPodUnSubmittedIds(): List<String>? {
        // Returns null rather than an empty list when nothing is stored.
        var bookingList: List<String>? = null

        val json = preferences.getString(PREFS_LIST_ID_BOOKING_REQUIRE_SUBMIT_POD, null)
        if (json != null) {
            val type = object : TypeToken<List<String>>() {}.type
            bookingList = Gson().fromJson(json, type)
        }

        return bookingList
    }

    override fun saveBookingPodUnverifiedIds(bookingIds: List<String>?): Boolean {
        // Same compare-then-write as the unsubmitted ids, under the unverified key.
        val isDifferent = isDifferent(getBookingPodUnverifiedIds(), bookingIds)

        if (isDifferent) {
            val editor = preferences.edit()
            editor.putString(
                PREFS_LIST_ID_BOOKING_UNVERIFIED_POD, if (bookingIds.isNullOrEmpty()) null else Gson().toJson(bookingIds)
            )
            editor.apply()
        }
        return isDifferent;
    }

    override fun getBookingPodUnverifiedIds(): List<String>? {
        var bookingList: List<String>? = null

        val json = preferences.getString(PREFS_LIST_ID_BOOKING_UNVERIFIED_POD, null)
        if (json != null) {
            val type = object : TypeToken<List<String>>() {}.type
            bookingList = Gson().fromJson(json, type)
        }

        return bookingList
    }

    /**
     * A separate boolean that changes only through this method. saveBookingPodUnSubmittedIds does
     * not set it.
     */
    override fun setBookingHasPodUnSubmittedDataChanged(isChange: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(PREFS_LIST_BOOKING_REQUIRE_SUBMIT_POD_CHANGED, isChange)
        editor.apply()
    }

    override fun hasBookingPodUnSubmittedDataChanged(): Boolean {
        return preferences.getBoolean(PREFS_LIST_BOOKING_REQUIRE_SUBMIT_POD_CHANGED, false)
    }

    override fun saveReimbursementUploaded(bookingId: String, reimbursementImagePath: String) {
        val list = getPathReimbursementsUploaded(bookingId)
        // The path is appended without a duplicate check. The list is then stored in Hawk as a
        // JSON string under the key for this booking.
        list.add(reimbursementImagePath)
        val json = if (list.isEmpty()) null else Gson().toJson(list)
        Hawk.put("$PREFS_PATH_REIMBURSEMENTS_SENT_$bookingId", json)
    }

    override fun isReimbursementUploaded(bookingId: String, reimbursementImagePath: String): Boolean {
        // The path must match a stored path exactly, as a string.
        return getPathReimbursementsUploaded(bookingId).contains(reimbursementImagePath)
    }

    private fun getPathReimbursementsUploaded(bookingId: String): MutableList<String> {
        // A missing key makes Gson return null, which the !! turns into an exception caught below.
        // An unknown booking therefore yields an empty mutable list.
        val bookingList = try {
            val json = Hawk.get<String?>("$PREFS_PATH_REIMBURSEMENTS_SENT_$bookingId", null)
            val type = object : TypeToken<List<String>>() {}.type
            Gson().fromJson<MutableList<String>>(json, type)!!
        } catch (e: Exception) {
            mutableListOf<String>()
        }

        return bookingList
    }

    /**
     * An empty or null list removes the key, so clearing the list and removing the last booking
     * both leave no stored value.
     */
    private fun saveAssignBookingList(bookingList: List<BookingModel>?) {
        val editor = preferences.edit()
        editor.putString(
            PREFS_LIST_ASSIGN_BOOKING, if (bookingList.isNullOrEmpty()) null else Gson().toJson(bookingList)
        )
        editor.apply()
    }

    /**
     * Plain read with no time check. getValidAssignBookingList adds the expiry filter on top.
     */
    private fun getAssignBookingList(): MutableList<BookingModel> {
        val json = preferences.getString(PREFS_LIST_ASSIGN_BOOKING, null)
        return try {
            val type = object : TypeToken<List<BookingModel>>() {}.type
            Gson().fromJson<MutableList<BookingModel>>(json, type)!!
        } catch (e: Exception) {
            mutableListOf<BookingModel>()
        }
    }

    private fun saveBookingAddToLoadList(bookingList: List<BookingPushModel>?) {
        val json = if (bookingList.isNullOrEmpty()) null else Gson().toJson(bookingList)

        val editor = preferences.edit()
        editor.putString(PREFS_LIST_BOOKING_ADD_TO_LOAD, json)
        editor.apply()
    }

    private fun saveBookingHasChangedList(bookingList: List<EditBookingModel>?) {
        val json = if (bookingList.isNullOrEmpty()) null else Gson().toJson(bookingList)

        val editor = preferences.edit()
        editor.putString(PREFS_LIST_BOOKING_HAS_CHANGED, json)
        editor.apply()
    }

    /**
     * Prunes by acceptMatchingTimeoutAt in seconds with a strict test. Example: a value of 50 is
     * 50,000 ms, so the entry is kept at now = 50,000 and dropped at 50,001. The pruned list is
     * written back only when something was removed.
     */
    private fun getBookingAddToLoadList(): MutableList<BookingPushModel> {
        var isSaved = false
        val json = preferences.getString(PREFS_LIST_BOOKING_ADD_TO_LOAD, null)
        val bookingList = try {
            val type = object : TypeToken<List<BookingPushModel>>() {}.type
            Gson().fromJson<MutableList<BookingPushModel>>(json, type)!!
        } catch (e: Exception) {
            mutableListOf<BookingPushModel>()
        }
        val iter = bookingList.iterator()
        while (iter.hasNext()) {
            val booking = iter.next()
            val now = System.currentTimeMillis()
            if (booking.acceptMatchingTimeoutAt * 1000 < now) {
                iter.remove()
                isSaved = true
            }
        }
        if (isSaved) {
            saveBookingAddToLoadList(bookingList)
        }
        return bookingList
    }

    /**
     * Prunes by reviewChangesTimeoutAt, the field that saveBookingHasChanged updates. A timeout
     * equal to now is kept because the test is strict.
     */
    private fun getBookingHasChangedList(): MutableList<EditBookingModel> {
        var isSaved = false
        val json = preferences.getString(PREFS_LIST_BOOKING_HAS_CHANGED, null)
        val bookingList = try {
            val type = object : TypeToken<List<EditBookingModel>>() {}.type
            Gson().fromJson<MutableList<EditBookingModel>>(json, type)!!
        } catch (e: Exception) {
            mutableListOf<EditBookingModel>()
        }
        val iter = bookingList.iterator()
        while (iter.hasNext()) {
            val booking = iter.next()
            val now = System.currentTimeMillis()
            if (booking.reviewChangesTimeoutAt * 1000 < now) {
                iter.remove()
                isSaved = true
            }
        }
        if (isSaved) {
            saveBookingHasChangedList(bookingList)
        }
        return bookingList
    }

    private fun getAcknowledgeBookingList(): MutableList<EditBookingModel> {
        val json = preferences.getString(PREFS_LIST_ACKNOWLEDGE_BOOKING, null)
        return try {
            val type = object : TypeToken<List<EditBookingModel>>() {}.type
            Gson().fromJson<MutableList<EditBookingModel>>(json, type)!!
        } catch (e: Exception) {
            mutableListOf<EditBookingModel>()
        }
    }

    /**
     * Compares the lists ignoring order, with null equal to empty. Otherwise the sizes must match
     * and t1 must contain all of t2. Example: [a, b] against [b, a] gives false, and [a] against
     * [a, b] gives true.
     */
    private fun <T> isDifferent(t1List: List<T>?, t2List: List<T>?): Boolean {
        return when {
            (t1List.isNullOrEmpty() && t2List.isNullOrEmpty()) -> false
            (t1List.isNullOrEmpty() && t2List.isNullOrEmpty().not()) -> true
            (t1List.isNullOrEmpty().not() && t2List.isNullOrEmpty()) -> true
            else -> t1List!!.size != t2List!!.size || t1List.containsAll(t2List).not()
        }
    }

}
