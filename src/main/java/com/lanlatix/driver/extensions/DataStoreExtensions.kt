/*
 * Declares two Context extension DataStores for booking tracking: a typed one written through a
 * custom serializer, and a key-value Preferences one.
 */
package com.lanlatix.driver.extensions

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.lanlatix.driver.NewBookingTrackingList
import com.lanlatix.driver.data.tracking.serializer.NewBookingTrackingListSerializer

private const val NEW_BOOKING_TRACKING_LIST_FILE_NAME = "new_booking_tracking_list.pb"

private const val NEW_BOOKING_TRACKED_EVENT_KEYS = "new_booking_tracked_event_keys"

/**
 * The delegate keeps one DataStore per process for this file, so every caller must share this
 * property rather than open the same file separately.
 */
val Context.newBookingTrackingListStore: DataStore<NewBookingTrackingList> by dataStore(
    fileName = NEW_BOOKING_TRACKING_LIST_FILE_NAME,
    serializer = NewBookingTrackingListSerializer
)

/**
 * The name gets the Preferences file extension added, so it never clashes with the protobuf file
 * above.
 */
val Context.newBookingTrackedKeyStore: DataStore<Preferences> by preferencesDataStore(
    name = NEW_BOOKING_TRACKED_EVENT_KEYS
)
