package com.lanlatix.driver.data_store

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.lanlatix.driver.NewBookingTracking
import com.lanlatix.driver.NewBookingTrackingList
import com.lanlatix.driver.extensions.newBookingTrackedKeyStore
import com.lanlatix.driver.extensions.newBookingTrackingListStore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/**
 * The two stores behind new-request tracking: the list of events waiting to be sent
 * (newBookingTrackingListStore) and the keys of the events already cached
 * (newBookingTrackedKeyStore), which keep an event for the same booking from being cached twice.
 */
object NewBookingTrackingDataStore {

    /** One key per event and booking, e.g. "viewed_booking_123". */
    fun getTrackingKey(event: String, bookingId: String?): String = "${event}_${bookingId.orEmpty()}"

    fun getTrackingKey(tracking: NewBookingTracking): String =
        getTrackingKey(tracking.event, tracking.bookingAttributes.bookingId)

    suspend fun storeNewRequestTrackedKeys(context: Context, key: String) {
        context.newBookingTrackedKeyStore.edit { setNewRequestTrackedKey(key, it) }
    }

    /** An unreadable key file counts as holding no keys. */
    suspend fun isTrackedKeyExisted(context: Context, key: String): Boolean =
        context.newBookingTrackedKeyStore.data
            .catch { emitEmptyPreferencesOnIoError(it) }
            .first()
            .contains(stringPreferencesKey(key))

    suspend fun addNewBookingTracking(context: Context, tracking: NewBookingTracking) {
        context.newBookingTrackingListStore.updateData { list ->
            updateNewBookingTrackingData(context, tracking, list)
        }
    }

    /**
     * Hands every waiting event to send and empties the list in the same update, so an event
     * added meanwhile is not lost. When send throws, the list is kept for the next run. The keys
     * are cleared afterwards.
     */
    suspend fun sendAndClear(context: Context, send: (NewBookingTracking) -> Unit) {
        context.newBookingTrackingListStore.updateData { list: NewBookingTrackingList ->
            list.newBookingTrackingsList.forEach(send)
            clearDataStore(list)
        }
        context.newBookingTrackedKeyStore.edit { clearNewRequestTrackedKeys(it) }
    }
}
