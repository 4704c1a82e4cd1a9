/*
 * Posts the body map to devices. @JvmSuppressWildcards keeps the Java value type as Object rather
 * than a wildcard.
 */
package com.lanlatix.driver.data.devices

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.POST

interface DevicesService {
    @POST("devices")
    fun updateDevices(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Completable
}
