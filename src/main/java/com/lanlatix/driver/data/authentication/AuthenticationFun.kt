/*
 * Turns a stream of errors into a stream that signals retries. Each error is paired with an
 * attempt number from 1 to 4. On attempts 1 to 3, a 401 gets a new cargo token from the current
 * access token, stores it, and emits it to allow a retry. Any other error, or a 401 on attempt 4,
 * is emitted as an error.
 */
package com.lanlatix.driver.data.authentication

import android.content.Context
import com.lanlatix.driver.storage.DriverUserManager
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import javax.net.ssl.HttpsURLConnection
import retrofit2.HttpException

object AuthenticationFun {
  fun getCargoTokenIfNeeded(
    authenticationDataSource: AuthenticationDataSource,
    throwableFlowable: Flowable<Throwable>,
    context: Context
  ): Flowable<*> {
    // With 4, only errors 1 to 3 can refresh. Once the range runs out, the zipped stream
    // completes.
    val repeatTime = 4
    // Refresh the cargo token only for 401 errors and only while attempts remain
    return throwableFlowable.zipWith(Flowable.range(1, repeatTime), BiFunction<Throwable, Int, Pair<Throwable, Boolean>> { throwable, retryCount ->
      if (throwable is HttpException && throwable.code() == HttpsURLConnection.HTTP_UNAUTHORIZED && retryCount < repeatTime) {
        return@BiFunction Pair(throwable, true)
      } else {
        return@BiFunction Pair(throwable, false)
      }
    }).flatMap { pair ->
      if (pair.second) {
        return@flatMap DriverUserManager
          .getCurrentAccessToken(context)
          .let {
            authenticationDataSource.createCargoToken(it)
              .toFlowable()
              .flatMap {
                // The token is stored before it is emitted, so it is already saved when the retry
                // signal arrives.
                DriverUserManager.storePlacesAccessToken(it)
                return@flatMap Flowable.just(it)
              }
          }
      } else {
        return@flatMap Flowable.error<String>(pair.first)
      }
    }
  }
}
