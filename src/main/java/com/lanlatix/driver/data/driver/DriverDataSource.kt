/*
 * Declares the driver data operations that callers use for the profile, sign-in, SMS verification,
 * bookings and settings, without fixing how they are fulfilled. Most results come back as RxJava
 * types, which do nothing until subscribed. The suspend functions wrap their outcome in DataResult
 * instead.
 */
package com.lanlatix.driver.data.driver

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.model.BookingHistoryModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.TimeType
import com.lanlatix.driver.new_authentication.model.CheckValidTokenResponse
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import org.json.JSONObject

interface DriverDataSource {
    fun getDriverInfo(): Single<DriverResultModel>


    /**
     * listBannerId defaults to null, so a caller can change the suspension flag alone.
     */
    fun updateDriverCompetitor(isSuspended: Boolean, listBannerId: List<Int>? = null): Single<DriverResultModel>

    fun getDriverInfoForTopUpScreen(): Single<DriverResultModel>

    /**
     * Paging is caller-driven: nextPage and pageSize pick the slice, and scope, sortBy and sortDir
     * pass through as plain strings.
     */
    fun getMyBookings(scope: String, sortBy: String, sortDir: String, nextPage: Int, pageSize: Int): Single<BookingHistoryModel>

    fun verifySMSToken(token: String): Completable

    fun resendSMSToken(): Completable

    fun switchAvailableMode(isAvailable: Boolean): Completable

    fun signIn(countryCode: String, phoneNumber: String, password: String): Single<DriverResultModel>

    /**
     * Signs in the driver whose onboarding application carries this approval code.
     */
    fun autoSignIn(countryCode: String, approvalCode: String): Single<DriverResultModel>

    fun forgotPassword(countryCode: String, phoneNumber: String): Completable

    fun updateLanguage(language: String): Completable

    fun changeFilterOfTimeType(filters: List<TimeType>): Completable

    fun getFirebaseToken(): Single<String>

    suspend fun getFreshChatInfo(): DataResult<JSONObject>

    fun getTotalBookingsUpcoming(): Single<List<BookingModel>>

    fun getInprogressBookingId(): Single<List<Long>>

    suspend fun getDriverInfoV2(): DataResult<DriverResultModel>

    /**
     * A Maybe emits at most one value and may complete with none.
     */
    fun getMissedBookingCount(): Maybe<Long>

    /**
     * The token is nullable, so a caller may pass none at all.
     */
    suspend fun checkValidOnboardingToken(token: String?): DataResult<CheckValidTokenResponse>
}
