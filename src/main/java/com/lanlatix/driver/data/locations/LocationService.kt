/*
 * Declares Retrofit endpoints that send a location's updates to the server as HTTP PUT requests to
 * locations/{id}, each returning an RxJava Completable that completes once the call succeeds.
 */
package com.lanlatix.driver.data.locations

import io.reactivex.Completable
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface LocationService {

    /**
     * Sends a multipart body: the PartMap holds named text parts, files carries ready-made file
     * parts, and each id list goes out as repeated array-style parts.
     */
    @Multipart
    @PUT("locations/{id}")
    fun uploadSignature(
        @Path("id") locationId: String,
        @PartMap info: HashMap<String, @JvmSuppressWildcards RequestBody>,

        @Part files: MutableList<@JvmSuppressWildcards MultipartBody.Part>,
        @Part("proof_of_delivery_photo_ids[]") goodIds: MutableList<@JvmSuppressWildcards Long>,
        @Part("pod_photo_ids[]") podIds: MutableList<@JvmSuppressWildcards Long>,
        @Part("cod_photo_ids[]") codIds: MutableList<@JvmSuppressWildcards Long>): Completable

    /**
     * Same path, but one prebuilt body, so the caller picks its content type.
     */
    @PUT("locations/{id}")
    fun uploadReimbursement(
            @Path("id") locationId: String,
            @Body info: RequestBody): Completable

}
