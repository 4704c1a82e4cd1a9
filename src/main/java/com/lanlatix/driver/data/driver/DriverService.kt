/*
 * Describes the driver HTTP endpoints as a Retrofit interface, where each annotated method becomes
 * one request relative to the client's base URL. Several methods share PUT drivers/me and differ
 * only in the form fields they send, so one profile endpoint serves availability, language,
 * location, password and generic updates. Return types decide how much the caller handles: typed
 * models are built by the configured converter, ResponseBody is left raw for the caller to parse,
 * and Completable keeps only success or failure. Suspend methods throw on failure instead of
 * emitting an error.
 */
package com.lanlatix.driver.data.driver

import com.lanlatix.driver.data.base.DataResponse
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DriverService {

    /**
     * Sends only the is_available field, so no other profile field is included in the request.
     */
    @FormUrlEncoded
    @PUT("drivers/me")
    fun switchAvailableMode(
        @Field("is_available") isAvailable: Boolean
    ): Observable<Response<Unit>>

    @FormUrlEncoded
    @PUT("drivers/me")
    fun updateLanguage(@Field("language") language: String): Observable<Response<Unit>>

    @FormUrlEncoded
    @PUT("drivers/me")
    fun updateLocation(@FieldMap info: Map<String, String>): Observable<Response<Unit>>

    @FormUrlEncoded
    @PUT("drivers/me/recipient_notify")
    fun recipientNotify(@FieldMap info: Map<String, String>): Observable<Response<Unit>>

    /**
     * The HashMap body is serialized by the converter that the Retrofit instance is built with.
     */
    @POST("drivers/password")
    fun forgotPassword(@Body info: HashMap<String, Any>): Completable

    @POST("drivers/sign_in")
    fun signIn(@Body info: HashMap<String, Any>): Single<ResponseBody>

    @POST("drivers/auto_sign_in")
    fun autoSignIn(@Body info: HashMap<String, Any>): Single<ResponseBody>

    @FormUrlEncoded
    @PUT("drivers/me")
    fun changePassword(@FieldMap info: Map<String, String>): Observable<DriverResultModel>

    @FormUrlEncoded
    @PUT("drivers/me")
    fun updateDriverInfoParam(@FieldMap info: Map<String, @JvmSuppressWildcards Any>): Single<ResponseBody>

    @POST("drivers/resend_sms_token")
    fun resendSMSToken(): Completable

    @POST("drivers/verify_sms_token")
    fun verifySMSToken(@Body info: HashMap<String, Any>): Completable

    /**
     * encoded = true means the map's values are sent as given, with no further URL encoding by
     * Retrofit.
     */
    @GET("drivers/me")
    fun getDriverInfo(@QueryMap(encoded = true) requestParams: CustomRetrofitMap): Single<DriverResultModel>

    @GET("drivers/me/bookings")
    fun getMyBookings(@QueryMap(encoded = true) requestParams: CustomRetrofitMap): Single<ResponseBody>

    /**
     * Uses the same endpoint as getTotalUpcomingBooking, but returns the raw body instead of a
     * parsed booking list.
     */
    @GET("drivers/me/bookings/cards")
    fun getMyBookingsNew(@QueryMap(encoded = true) requestParams: CustomRetrofitMap): Single<ResponseBody>

    @GET("drivers/me/quick_start_checklist")
    fun getDriverQuickStartChecklist(@QueryMap(encoded = true) requestParams: CustomRetrofitMap): Single<ResponseBody>

    @Multipart
    @PUT("drivers/me/quick_start_checklist")
    fun uploadDriverQuickStartChecklist(@Part file: MultipartBody.Part): Single<ResponseBody>

    /**
     * The file part is nullable, and Retrofit omits a null part, so the other fields can be sent
     * without a file.
     */
    @Multipart
    @PUT("drivers/me/quick_start_checklist")
    fun uploadDriverQuickStartBackgroundCheckLicense(
        @Part file: MultipartBody.Part?,
        @PartMap info: HashMap<String, Any>
    ): Single<ResponseBody>

    @Multipart
    @POST("drivers/sign_up")
    fun signUp(@PartMap info: HashMap<String, RequestBody>,
                @Part files: MutableList<MultipartBody.Part>): Observable<ResponseBody>

    /**
     * Completable drops the response body and only signals success or failure.
     */
    @FormUrlEncoded
    @PUT("drivers/me")
    fun changeFilterOfTimeType(@FieldMap filters: Map<String, String>): Completable

    @GET("drivers/me/get_firebase_token")
    fun getFirebaseToken(): Single<ResponseBody>

    /**
     * As a suspend call it returns the body directly, and a non-2xx status surfaces as a thrown
     * HttpException.
     */
    @GET("freshchat/hotline_info")
    suspend fun getFreshChatInfo(
        @Query("user_type") userType: String
    ): ResponseBody

    @GET("drivers/me/inprogress_booking_ids")
    fun getInprogressBookingId(): Single<DataResponse<Long>>

    @GET("drivers/me/bookings/cards")
    fun getTotalUpcomingBooking(@QueryMap(encoded = true) requestParams: CustomRetrofitMap): Single<List<BookingModel>>

    @POST("drivers/send_sms_unmet_requirements")
    fun sendSmsGetRequirement(@Body info: Map<String, Any>): Observable<ResponseBody>

    @GET("drivers/me/missed_booking_count")
    fun getMissedBookingCount(): Single<ResponseBody>

    @GET("drivers/me/driver_onboarding")
    fun getDriverOnboarding(
        @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): Single<ResponseBody>

    @Multipart
    @PUT("drivers/me/driver_onboarding_info")
    fun uploadDriverOnboardingInfo(
        @PartMap info: HashMap<String, RequestBody>,
        @Part files: List<MultipartBody.Part>
    ): Single<ResponseBody>

    /**
     * include[] defaults to one fixed value, so callers normally pass only the suspension flag.
     */
    @PUT("drivers/competitor")
    fun updateUnsuspendCompetitor(
        @Query("is_suspended") isSuspended: Boolean,
        @Query("include[]") param: String = "th_police_clearance"
    ): Single<ResponseBody>

    /**
     * Uses the same endpoint as updateUnsuspendCompetitor, but sends a caller-built request body
     * in place of query parameters.
     */
    @PUT("drivers/competitor")
    fun updateDriverCompetitor(@Body info: RequestBody): Single<ResponseBody>

    /**
     * Coroutine counterpart of getDriverInfo against the same endpoint and query map.
     */
    @GET("drivers/me")
    suspend fun getDriverInfoV2(@QueryMap(encoded = true) requestParams: CustomRetrofitMap): DriverResultModel

    @DELETE("drivers/sign_out")
    fun signOut(): Observable<ResponseBody>
}
