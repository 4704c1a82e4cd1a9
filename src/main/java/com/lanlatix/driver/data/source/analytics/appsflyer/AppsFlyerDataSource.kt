/*
 * Contract for reporting a driver's booking acceptance to AppsFlyer analytics.
 */
package com.lanlatix.driver.data.source.analytics.appsflyer

import android.content.Context
import com.lanlatix.driver.model.BookingModel

interface AppsFlyerDataSource {
    fun trackDriverAcceptBooking(context: Context, booking: BookingModel)
}
