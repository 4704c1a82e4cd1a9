/*
 * Contract for onboarding sign-in and token refresh, where both suspend calls report their outcome
 * as a DataResult carrying a TokenResponse.
 */
package com.lanlatix.driver.new_authentication

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.new_authentication.model.TokenResponse

interface NewAuthenticationRepository {
    suspend fun loginDriverOnboarding(
        login: String,
        approvalCode: String,
        countryCode: String
    ): DataResult<TokenResponse>

    suspend fun getAuthTokenFromRefreshToken(): DataResult<TokenResponse>
}
