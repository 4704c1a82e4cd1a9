/*
 * Retrofit endpoints for onboarding sign-in, onboarding token validation and exchanging a refresh
 * token for new tokens. Because they are suspend functions, they return the parsed body directly
 * and throw on non-2xx responses.
 */
package com.lanlatix.driver.new_authentication

import com.lanlatix.driver.new_authentication.model.CheckValidTokenResponse
import com.lanlatix.driver.new_authentication.model.TokenResponse
import com.google.gson.JsonObject
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface NewAuthenticationServices {
    @POST("driver_onboardings/sign_in")
    suspend fun loginDriverOnboarding(
        @Body body: JsonObject,
        @Header("country-code") countryCode: String
    ): TokenResponse

    @POST("driver_onboardings/valid_token")
    suspend fun validateOnboardingToken(@Body param: HashMap<String, Any?>): CheckValidTokenResponse

    @POST("authentications/token")
    suspend fun getAuthTokenFromRefreshToken(@Body body: JsonObject): TokenResponse


}
