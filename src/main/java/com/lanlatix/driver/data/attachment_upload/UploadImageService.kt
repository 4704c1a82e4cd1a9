/*
 * Retrofit interface for the attachment endpoints. upload PUTs a raw RequestBody to an absolute
 * URL and completes without reading a response. Each of the four POST methods sends its HashMap,
 * turned into a request body by the configured converter, to a path relative to the base URL and
 * maps the reply to AttachmentUploadResponse.
 */
package com.lanlatix.driver.data.attachment_upload

import com.lanlatix.driver.data.attachment_upload.model.AttachmentUploadResponse
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface UploadImageService {
    @PUT
    fun upload(@Url url: String, @Body requestBody: RequestBody): Completable

    @POST("attachments")
    fun getS3Url(@Body requestBody: HashMap<String, Any>): Single<AttachmentUploadResponse>

    @POST("attachments/signature")
    fun getS3UrlOfBookingSignature(@Body requestBody: HashMap<String, Any>): Single<AttachmentUploadResponse>

    /**
     * Both the booking-image and reimbursement requests use this path.
     */
    @POST("attachments/photo")
    fun getS3ImageBookingUrl(@Body requestBody: HashMap<String, Any>): Single<AttachmentUploadResponse>

    @POST("attachments/booking_attachment")
    fun getS3DocumentBookingUrl(@Body requestBody: HashMap<String, Any>): Single<AttachmentUploadResponse>
}
