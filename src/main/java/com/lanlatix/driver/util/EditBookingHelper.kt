package com.lanlatix.driver.util

import android.text.TextUtils
import com.lanlatix.driver.data.booking.BookingRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object EditBookingHelper : KoinComponent {
    private val bookingRepository by inject<BookingRepository>()

    fun canShowMinorChangePopup(bookingId: String): Boolean {
        // A minor change popup needs both the major change gate and the acknowledgment gate to
        // pass.
        return canShowMajorChangesPopup(bookingId) && canShowAcknowledgmentPopup(bookingId)
    }

    fun canShowAddToLoadReviewChangesPopup(bookingId: String): Boolean {
        val earliestBookingFromLocalDB = bookingRepository.getEarliestBookingAddToLoad()
        // Popups go one booking at a time: this booking must be the earliest stored one, or none
        // is stored.
        return earliestBookingFromLocalDB == null || earliestBookingFromLocalDB.bookingId == bookingId
    }

    fun canShowMajorChangesPopup(bookingId: String): Boolean {
        val editBookingModelFromLocalDB = bookingRepository.getEarliestBookingHasChanged()
        // Also blocked while any valid uberized or assigned booking exists.
        return (editBookingModelFromLocalDB == null || editBookingModelFromLocalDB.bookingId == bookingId) &&
                canIgnoreUberizedAndAssignBooking()
    }

    /**
     * Determines if an operation related to uberized or assigned bookings can be ignored.
     *
     * This method checks that there is no valid uberized booking and that the valid assigned
     * booking list is empty. Only when both conditions are met does the method return true.
     *
     * @return `true` if there is no valid uberized booking and no valid assigned booking,
     * `false` otherwise.
     */
    fun canIgnoreUberizedAndAssignBooking(): Boolean {
        return bookingRepository.getUberizedBookingValid() == null &&
                bookingRepository.getValidAssignBookingList()
                    .isNullOrEmpty()
    }

    fun canShowAcknowledgmentPopup(bookingId: String): Boolean {
        val editBookingModelFromLocalDB = bookingRepository.getEarliestAcknowledgeBooking()
        return editBookingModelFromLocalDB == null || editBookingModelFromLocalDB.bookingId == bookingId
    }

    fun isValueChanged(
        fieldsChanges: ArrayList<Any>?,
        position: Int = -1,
        field: String?,
    ): Boolean {
        // position -1, or one past the end, skips the positional check and searches the whole
        // list.
        if (fieldsChanges.isNullOrEmpty()) {
            return false
        }
        // Check given position first
        if (position != -1 && fieldsChanges.size > position) {
            val givenPositionValue = fieldsChanges[position]

            // Look for matching field if specified
            if (field != null) {
                return if (givenPositionValue is ArrayList<*>)
                    isArrayListContainString(
                        givenPositionValue,
                        field
                    ) // Recall function if its a single array
                else {
                    givenPositionValue == field
                }
            }

            // Otherwise just check if field isn't empty
            val isValueChanged = if (givenPositionValue is ArrayList<*>)
                givenPositionValue.isNotEmpty()
            else {
                if (givenPositionValue is String) {
                    !TextUtils.isEmpty(givenPositionValue)
                } else true
            }
            return isValueChanged
        }

        // Look for any non-empty fields
        if (field == null) {
            return fieldsChanges.any { item ->
                when (item) {
                    is String -> !TextUtils.isEmpty(item)
                    is ArrayList<*> -> item.isNotEmpty()
                    else -> true
                }
            }
        }

        // Recursively search through array for field with matching value
        return isArrayListContainString(fieldsChanges, field)
    }

    /**
     * Lists are searched at any depth. A whole Double is compared without its fraction, so 5.0
     * matches "5" while 5.5 matches "5.5". A null element compares as "null".
     */
    private fun isArrayListContainString(arrays: ArrayList<*>, string: String?): Boolean {
        return arrays.isNotEmpty() && arrays.any { value ->
            when {
                value is Double && value.compareTo(value.toLong().toDouble()) == 0 -> value.toLong()
                    .toString() == string

                value is ArrayList<*> -> isArrayListContainString(value, string) // Recall function if its a single array
                else -> value.toString() == string
            }
        }
    }

    /**
     * Recursively searches for a specific field in a nested data structure represented by ArrayLists and Maps.
     * If the field is found, it collects all occurrences of the field and returns them as an ArrayList.
     * If the field is not found at the current level, it continues the search in the nested structures.
     *
     * @param fieldsChanges The data structure to search within. It can be an ArrayList or a nested combination
     *                      of ArrayLists and Maps without knowing the depth or specific structure.
     * @param fieldName The name of the field to search for.
     * @return An ArrayList containing all occurrences of the field if found, or null if the field is not found.
     */
    fun findReferenceField(fieldsChanges: ArrayList<*>?, fieldName: String): ArrayList<Any>? {
        if (fieldsChanges == null) return null
        val fieldArray = ArrayList<Any>()
        fieldsChanges.forEach { fieldsChange ->
            if (fieldsChange is Map<*, *>) {
                // Loop through Map's value
                val field = fieldsChange as MutableMap<String, Any>
                // When the key is present, only a list value is taken and its items are flattened
                // in. Any other value type is ignored.
                if (field.containsKey(fieldName)) {
                    val reference = field[fieldName] as? ArrayList<*>
                    reference?.let { fieldArray.addAll(reference) }
                } else {
                    // Results from map values stay nested as one list each. Example:
                    // {a:[{ref:[1,2]}]} yields [[1,2]], while [[{ref:[1,2]}]] yields [1,2].
                    field.forEach { (_, value) ->
                        val valueArray = (value as? ArrayList<*>)
                        val result = valueArray?.let { findReferenceField(it, fieldName) }
                        result?.let { fieldArray.add(it) }
                    }
                }
            } else if (fieldsChange is ArrayList<*>) {
                // May be Array of Map or just Array
                val result = findReferenceField(fieldsChange, fieldName)
                result?.let { fieldArray.addAll(it) }
            }
        }
        // Callers get null rather than an empty list when nothing is found.
        return fieldArray.ifEmpty { null }
    }
}
