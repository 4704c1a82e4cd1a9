/*
 * DataStore serializer for the NewBookingTracking protobuf message. It uses the generated
 * parseFrom and writeTo methods, with the empty default instance as the initial value.
 */
package com.lanlatix.driver.data.tracking.serializer

import androidx.datastore.core.Serializer
import com.lanlatix.driver.NewBookingTracking
import java.io.InputStream
import java.io.OutputStream

object NewBookingTrackingSerializer : Serializer<NewBookingTracking> {
    override val defaultValue: NewBookingTracking = NewBookingTracking.getDefaultInstance()
    override suspend fun readFrom(input: InputStream): NewBookingTracking {
        try {
            return NewBookingTracking.parseFrom(input)
        } catch (exception: Exception) {
            return NewBookingTracking.getDefaultInstance()
        }
    }

    override suspend fun writeTo(t: NewBookingTracking, output: OutputStream)
        = t.writeTo(output)
}
