/*
 * Posts a map body to an endpoint given whole at call time, with the Authorization header supplied
 * by the caller.
 */
package com.lanlatix.driver.data.driver

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface OutService {

    @POST
    fun sendInfoJoinRangerLine(
        @Url endPoint: String,
        @Header("Authorization") authHeader: String,
        @Body info: HashMap<String, Any>
    ): Completable

}
