/*
 * Builds a new tracking list from the given one with every booking tracking entry cleared.
 */
package com.lanlatix.driver.data_store

import com.lanlatix.driver.NewBookingTrackingList

internal suspend fun clearDataStore(list: NewBookingTrackingList): NewBookingTrackingList =
    list.toBuilder().clearNewBookingTrackings().build()
