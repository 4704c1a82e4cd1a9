/*
 * Declares operations for uploading locally stored booking data and removing a booking with its
 * data, using RxJava Completable, Single and Maybe; the Maybe variant may complete without any
 * list.
 */
package com.lanlatix.driver.util.upload_booking_data

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface BookingDataUpload {
    fun uploadAllLocalBookingData(context: Context): Completable
    fun removeBookingAndItsData(bookingId: String): Completable
    fun getListBookingFinishedButContainsDataNotUpload(): Single<List<String>>
    fun getListBookingContainsDataNotUpload(): Maybe<List<String>>
    fun uploadDataOfBooking(context: Context, bookingId: String): Completable
}
