/*
 * DataStore serializer for the NewBookingTrackingList protobuf message. It uses the generated
 * parseFrom and writeTo methods, with the empty default instance as the initial value.
 */
package com.lanlatix.driver.data.tracking.serializer

import androidx.datastore.core.Serializer
import com.lanlatix.driver.NewBookingTrackingList
import java.io.InputStream
import java.io.OutputStream

object NewBookingTrackingListSerializer : Serializer<NewBookingTrackingList> {
    override val defaultValue: NewBookingTrackingList = NewBookingTrackingList.getDefaultInstance()
    override suspend fun readFrom(input: InputStream): NewBookingTrackingList {
        try {
            return NewBookingTrackingList.parseFrom(input)
        } catch (exception: Exception) {
            return NewBookingTrackingList.getDefaultInstance()
        }
    }

    override suspend fun writeTo(t: NewBookingTrackingList, output: OutputStream)
        = t.writeTo(output)
}
