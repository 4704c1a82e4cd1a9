/*
 * Retrofit endpoint that POSTs a tracking's fields, form-encoded, to position_trackings and
 * completes when the call succeeds.
 */
package com.lanlatix.driver.data.position_tracking

import io.reactivex.Completable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PositionTrackingService {

    @FormUrlEncoded
    @POST("position_trackings")
    fun trackingLocation(
        @FieldMap params: Map<String, String>
    ): Completable
}
