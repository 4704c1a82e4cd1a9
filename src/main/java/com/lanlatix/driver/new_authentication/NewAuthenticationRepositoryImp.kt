/*
 * Implements onboarding authentication by building Gson JSON request bodies and running each
 * service call inside safeApiCall from BaseRepository, which produces the DataResult. Login puts
 * the credentials in the body and sends the country code separately. Refresh reads the stored
 * refresh token from DriverUserManager at call time and posts it as a refresh_token grant.
 */
package com.lanlatix.driver.new_authentication

import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.new_authentication.model.TokenResponse
import com.lanlatix.driver.storage.DriverUserManager
import com.google.gson.JsonObject

class NewAuthenticationRepositoryImp(
    private val newAuthenticationServices: NewAuthenticationServices
) : BaseRepository(),
    NewAuthenticationRepository {
    override suspend fun loginDriverOnboarding(
        login: String, approvalCode: String, countryCode: String
    ): DataResult<TokenResponse> {
        val logInRequestBody = JsonObject().apply {
            addProperty("login", login)
            addProperty("approval_code", approvalCode)
        }
        return safeApiCall {
            // countryCode goes out as the country-code header, not as a JSON property.
            newAuthenticationServices.loginDriverOnboarding(logInRequestBody, countryCode)
        }
    }

    override suspend fun getAuthTokenFromRefreshToken(): DataResult<TokenResponse> {
        val logInRequestBody = JsonObject().apply {
            addProperty("grant_type", "refresh_token")
            // The token is read on every call, so whatever was stored most recently is the value
            // that gets sent.
            addProperty("refresh_token", DriverUserManager.getDriverOnboardingRefreshToken())
        }

        return safeApiCall {
            newAuthenticationServices.getAuthTokenFromRefreshToken(logInRequestBody)

        }
    }
}
