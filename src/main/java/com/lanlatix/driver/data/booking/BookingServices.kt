/*
 * Declares the Retrofit HTTP endpoints for bookings, with paths relative to the client's base URL.
 * Older calls return RxJava Observable or Single, which run only when subscribed. Newer ones are
 * suspend functions that return the parsed body directly and throw on a network failure or a
 * non-2xx status. Many take a CustomRetrofitMap as an encoded query map, so its names and values
 * go into the URL without further escaping. Several share a path and differ only in query,
 * trailing slash or the type the body is parsed into.
 */
package com.lanlatix.driver.data.booking

import com.lanlatix.driver.base.BaseResponse
import com.lanlatix.driver.data.booking.model.AvailableBookingListResponse
import com.lanlatix.driver.data.booking.model.BookingCharacteristicResponse
import com.lanlatix.driver.data.booking.model.DriverEarningNetResponse
import com.lanlatix.driver.data.booking.model.LocationExtraRequirementsResponse
import com.lanlatix.driver.data.booking.model.MaxCapResponse
import com.lanlatix.driver.model.apiresult.BookingResponse
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import com.lanlatix.driver.watch_sets.RemoteIconsResponse

import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BookingServices {

    /**
     * Returns a raw ResponseBody, so the caller parses the reply itself.
     */
    @POST("bookings/{id}/accept")
    fun acceptBooking(
            @Path("id") bookingId: String,
            @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): Observable<ResponseBody>

    /**
     * Response<Unit> exposes the HTTP status and headers while the body is dropped.
     */
    @POST("bookings/{id}/decline")
    fun declineBookings(@Path("id") bookingId: String): Observable<Response<Unit>>

    /**
     * Sent as a form field, is_accept=true or is_accept=false.
     */
    @FormUrlEncoded
    @PUT("bookings/{id}/reconfirm")
    fun reconfirmBooking(
            @Path("id") bookingId: String,
            @Field("is_accept") isAccept: Boolean
    ): Observable<ResponseBody>

    /**
     * Like decline and skip tracking, this reports status without a body.
     */
    @POST("bookings/{id}/track_driver_received")
    fun trackingDriverReceivedBooking(@Path("id") bookingId: String): Observable<Response<Unit>>

    @PUT("bookings/{id}/driver_cancel")
    fun cancelBooking(@Path("id") bookingId: String): Observable<ResponseBody>

    /**
     * Each PartMap entry becomes a form part named by its key, followed by one part per file.
     */
    @Multipart
    @POST("bookings/{id}/driver_feedback")
    fun sendDriverFeedback(
            @Path("id") id: String,
            @PartMap feedBack: HashMap<String, RequestBody>,
            @Part files: List<MultipartBody.Part>
    ): Observable<ResponseBody>

    /**
     * Each map entry becomes a form-encoded field.
     */
    @FormUrlEncoded
    @PUT("bookings/{id}/rate_customer")
    fun rateCustomer(@Path("id") bookingId: String, @FieldMap info: Map<String, String>): Observable<Response<Unit>>

    /**
     * Same GET as getBookingDetails below, under a second name.
     */
    @GET("bookings/{id}")
    fun getBookingDetailsToUpdateFee(
            @Path("id") bookingId: String, @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): Observable<BookingResponse>

    @GET("bookings/{id}")
    fun getBookingDetails(
            @Path("id") id: String, @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): Observable<BookingResponse>

    /**
     * Overloaded: this one sends no query parameters, and Retrofit resolves each overload as its
     * own method.
     */
    @GET("drivers/me/bookings/{id}")
    fun getBookingDetailsNew(
        @Path("id") id: String
    ): Single<BookingResponse>

    @GET("drivers/me/bookings/{id}")
    fun getBookingDetailsNew(
        @Path("id") id: String,
        @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): Single<BookingResponse>

    @GET("drivers/me/bookings/{id}")
    suspend fun getBookingDetailsNewV2(
        @Path("id") id: String,
        @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): BookingResponse

    /**
     * The trailing slash makes this a different URL from the paths without it.
     */
    @GET("drivers/me/bookings/{id}/")
    fun getBookingDetailsNewRequest(
        @Path("id") id: String,
        @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): Single<ResponseBody>

    @GET("drivers/me/bookings/{id}/")
    suspend fun getBookingDetailsNewRequestV2(
        @Path("id") id: String,
        @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): ResponseBody

    /**
     * getAvailableBookingsNewV2 below is the suspend twin of this call.
     */
    @GET("bookings/cards")
    fun getAvailableBookingsNew(
        @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): Single<AvailableBookingListResponse>

    @GET("bookings/cards")
    suspend fun getAvailableBookingsNewV2(
        @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): AvailableBookingListResponse

    @GET("bookings/{id}")
    suspend fun getBookingDetailsV2(
        @Path("id") id: String, @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): BookingResponse

    /**
     * getMaxCap and getDriverEarningNet also use the drivers/bookings/{id} path, each parsing the
     * body into a different type. The query each caller sends must therefore yield a body that
     * fits its return type.
     */
    @GET("drivers/bookings/{id}")
    fun getAnotherServiceBooking(
        @Path("id") id: String,
        @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): Observable<RemoteIconsResponse>

    @GET("drivers/bookings/{id}")
    suspend fun getAnotherServiceBookingV2(
        @Path("id") id: String,
        @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): RemoteIconsResponse

    /**
     * PUT with no request body.
     */
    @PUT("bookings/{id}/reimbursements/driver_claim")
    fun setClaimReimburseBooking(
            @Path("id") bookingId: String
    ): Observable<ResponseBody>

    @PUT("bookings/{id}/reimbursements/driver_confirm")
    fun confirmReimburseBooking(
            @Path("id") bookingId: String
    ): Observable<ResponseBody>

    /**
     * The Kotlin default is applied before Retrofit sees the call, so section_type is always sent.
     */
    @GET("drivers/bookings/{id}")
    suspend fun getMaxCap(
        @Path("id") id: String,
        @Query("section_type") sectionType: String = "driver_reimbursement_screen"
    ): BaseResponse<MaxCapResponse>

    @GET("bookings/{id}/driver_penalty")
    fun getDriverPenalty(
            @Path("id") bookingId: String
    ): Observable<ResponseBody>

    @POST("bookings/{id}/tracking_driver_skipping")
    fun trackingDriverSkipsBooking(@Path("id") bookingId: String): Observable<Response<Unit>>

    /**
     * Takes a prebuilt RequestBody, so the caller sets its content type.
     */
    @PUT("bookings/{id}/pod_tracking")
    fun uploadPodTracking(
            @Path("id") bookingId: String,
            @Body info: RequestBody
    ): Observable<ResponseBody>

    @GET("bookings/{id}/characteristic")
    suspend fun getBookingCharacteristic(@Path("id") id: String): BookingCharacteristicResponse

    @GET("bookings/{id}/locations/extra_requirements")
    suspend fun getLocationExtraRequirements(@Path("id") id: String): LocationExtraRequirementsResponse

    @GET("drivers/bookings/{id}")
    suspend fun getDriverEarningNet(
        @Path("id") id: String,
        @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): DriverEarningNetResponse

    /**
     * The driver's rating of the booking's vendor: ratingStar, and comment when one was written.
     */
    @POST("bookings/{id}/vendor_rating")
    suspend fun vendorRateBooking(@Path("id") bookingId: String, @Body body: JsonObject): ResponseBody

    @PUT("bookings/{id}/acknowledge")
    fun acknowledge(@Path("id") bookingId: String) : Observable<ResponseBody>
    /**
     * With no declared return type the result is Unit, so the body is discarded. Only a non-2xx
     * status, raised as an exception, signals failure.
     */
    @POST("drivers/bookings/{id}/unstuck_firebase")
    suspend fun unStuckFirebase(
        @Path("id") id: String
    )

}
