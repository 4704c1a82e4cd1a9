/*
 * Retrofit declarations for the shorten_urls GET endpoint, sending the token either as a query
 * parameter or as the Authorization header.
 */
package com.lanlatix.driver.data.shorten_url

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ShortenUrlService {
    /**
     * Retrofit leaves out the token query parameter when token is null.
     */
    @GET("shorten_urls")
    fun getShortenUrl(@Query("token") token: String?): Single<ResponseBody>

    @GET("shorten_urls")
    suspend fun getShortenUrlByDOToken(@Header("Authorization") authHeader: String?): ResponseBody
}
