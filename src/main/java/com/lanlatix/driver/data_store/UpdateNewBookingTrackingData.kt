/*
 * Adds a booking tracking element to a list after recording its tracking key in the new-request
 * key store through the context.
 */
package com.lanlatix.driver.data_store

import android.content.Context
import com.lanlatix.driver.NewBookingTracking
import com.lanlatix.driver.NewBookingTrackingList

internal suspend fun updateNewBookingTrackingData(
    context: Context,
    newElement: NewBookingTracking,
    list: NewBookingTrackingList
): NewBookingTrackingList {
    val trackedKey = NewBookingTrackingDataStore.getTrackingKey(newElement)
    // If storing the key throws, no updated list is returned.
    NewBookingTrackingDataStore.storeNewRequestTrackedKeys(context, trackedKey)
    // No duplicate check is made before adding.
    return list.toBuilder().addNewBookingTrackings(newElement).build()
}
