/*
 * Runs a suspending API call on the IO dispatcher and wraps the outcome in DataResult, turning
 * anything thrown into DataResult.Error. When retry is set and the call fails with HTTP 401, it
 * gets a new token from the AuthenticationDataSource that Koin provides, stores it through
 * DriverUserManager, and runs the same call one more time. Subclasses share this wrapper.
 */
package com.lanlatix.driver.data

import com.lanlatix.driver.data.authentication.AuthenticationDataSource
import com.lanlatix.driver.storage.DriverUserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException
import java.net.HttpURLConnection

open class BaseRepository {
    suspend fun <T> safeApiCall(
        retry: Boolean = false,
        apiCall: suspend () -> T
    ): DataResult<T> {
        // Switching to Dispatchers.IO here means callers need not pick a dispatcher before
        // calling.
        return withContext(Dispatchers.IO) {
            try {
                DataResult.Success(apiCall())
            } catch (throwable: Throwable) {
                // On 401, refresh the places token once and repeat the call
                if (retry && throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val tokenV1 = DriverUserManager.getCurrentAccessToken()
                    val source: AuthenticationDataSource = KoinJavaComponent.getKoin().get()
                    // If token creation fails or its accessToken is null, nothing is stored, but
                    // the call is still repeated once.
                    val tokenResult = source.createCargoTokenV2(tokenV1)
                    when (tokenResult) {
                        is DataResult.Success -> {
                            tokenResult.data.accessToken?.let {
                                DriverUserManager.storePlacesAccessToken(it)
                            }
                        }
                        else -> {}
                    }
                    // return@withContext returns the second attempt's own result, success or
                    // error, so the original 401 is not reported.
                    return@withContext try {
                        DataResult.Success(apiCall())
                    } catch (err: Throwable) {
                        DataResult.Error(err)
                    }
                }

                DataResult.Error(throwable)
            }
        }
    }
}
