/*
 * Sends the token as a one-entry map through AuthenticationService to convert_token and returns
 * the access token found in the reply.
 */
package com.lanlatix.driver.data.authentication

import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import io.reactivex.Single
import org.json.JSONObject

class AuthenticationRemoteDataSource(
  private val authenticationApi: AuthenticationService) : BaseRepository(), AuthenticationDataSource {

  override suspend fun createCargoTokenV2(token: String): DataResult<TokenResponse> {
    val fieldMap = getFieldMapToCreatePlaceToken(token)
    // safeApiCall turns the suspending call's outcome into a DataResult.
    return safeApiCall {
      authenticationApi.createPlaceTokenV2(fieldMap)
    }
  }

  override fun createCargoToken(token: String): Single<String> {
    val fieldMap = getFieldMapToCreatePlaceToken(token)
    return authenticationApi.createPlaceToken(fieldMap).flatMap {
      // Reads the raw body as text. A JSON parse failure thrown here also becomes an error of the
      // Single.
      val jsonResponse = JSONObject(it.string())
      if (!jsonResponse.isNull("access_token")) {
        return@flatMap Single.just(jsonResponse.getString("access_token"))
      } else {
        // The error is raised when access_token is missing or is JSON null.
        return@flatMap Single.error(Exception("Access token must not be null"))
      }
    }
  }

  private fun getFieldMapToCreatePlaceToken(token: String): HashMap<String, Any> {
    // Both calls send the same body: just the token key.
    val fieldMap = hashMapOf<String, Any>()
    fieldMap["token"] = token
    return fieldMap
  }
}
