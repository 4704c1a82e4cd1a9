/*
 * Exchanges a token for a cargo token, either as an Rx Single of the string or as a suspending
 * DataResult.
 */
package com.lanlatix.driver.data.authentication

import com.lanlatix.driver.data.DataResult
import io.reactivex.Single

interface AuthenticationDataSource {
  fun createCargoToken(token: String): Single<String>
  suspend fun createCargoTokenV2(token: String): DataResult<TokenResponse>
}
