/*
 * Retrofit declarations for the credit endpoints. Three methods hit the same
 * credit_accounts/credit_amounts path and differ only in what they return: a CreditAccount stream,
 * a suspended CreditAccount, or a raw ResponseBody that the caller parses itself. The query maps
 * are marked encoded, so Retrofit does not escape their values. The two @Url methods take a path
 * relative to the base URL, which lets callers append paging suffixes.
 */
package com.lanlatix.driver.data.credit

import com.lanlatix.driver.data.credit.model.CreditAccount
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface CreditService {

    @GET("credit_accounts/credit_amounts")
    fun getDataTopUp(@QueryMap(encoded = true) requestParams: CustomRetrofitMap): Observable<CreditAccount>

    @GET("credit_accounts/credit_amounts")
    suspend fun getCreditAmountV2(@QueryMap(encoded = true) requestParams: CustomRetrofitMap) : CreditAccount

    @GET("credit_accounts/credit_amounts")
    fun getCreditAmount(@QueryMap(encoded = true) requestParams: CustomRetrofitMap): Single<ResponseBody>

    @GET("credit_accounts/credit_amounts/{id}/balance_summary")
    fun getBalanceSummary(
        @Path("id") creditAmountId: Int,
        @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): Single<ResponseBody>

    /**
     * Text fields arrive as a part map keyed by part name, and files arrive as ready-made parts.
     */
    @Multipart
    @POST("credit_accounts/credit_amounts/{id}/transactions")
    fun submitTopUpForm(
        @Path("id") id: Int,
        @PartMap info: HashMap<String, RequestBody>,
        @Part files: MutableList<MultipartBody.Part>
    ): Observable<ResponseBody>

    @GET
    fun getPendingTransactions(@Url endPoint: String): Observable<ResponseBody>

    @GET
    fun getCreditHistory(@Url endPoint: String): Observable<ResponseBody>
}
