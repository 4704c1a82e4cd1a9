/*
 * Builds the uploadPodTracking request for the booking id fixed at construction. Each invocation
 * gets a BookingServices client from ServiceGenerator using the stored context. It then returns
 * that client's observable for the given request body.
 */
package com.lanlatix.driver.networking.api_wapper

import android.content.Context

import com.lanlatix.driver.data.booking.BookingServices
import com.lanlatix.driver.networking.retrofit_util.ServiceGenerator

import io.reactivex.ObservableSource

import okhttp3.RequestBody
import okhttp3.ResponseBody

internal class UploadPodTrackingServiceCall(
    private val context: Context,
    private val bookingId: String,
) : (RequestBody) -> ObservableSource<out ResponseBody> {
    override fun invoke(info: RequestBody): ObservableSource<out ResponseBody> {
        return ServiceGenerator.createService(BookingServices::class.java, context)
            .uploadPodTracking(bookingId, info)
    }
}
