/*
 * Retrofit POSTs to convert_token with the map as body. One returns an Rx Single of the raw body,
 * the other suspends and returns TokenResponse.
 */
package com.lanlatix.driver.data.authentication

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthenticationService {
  @POST("convert_token")
  fun createPlaceToken(@Body fieldMap: HashMap<String, Any>): Single<ResponseBody>

  @POST("convert_token")
  suspend fun createPlaceTokenV2(@Body fieldMap: HashMap<String, Any>): TokenResponse
}
