/*
 * Declares the Retrofit endpoints for listing, rechecking, creating, updating and deleting watch
 * sets. Each returns an RxJava Observable of the raw response body, so callers parse the JSON
 * themselves. Create and update send their fields as a free-form map body, while list, recheck and
 * delete pass the watchsetable_type query value.
 */
package com.lanlatix.driver.networking.services

import io.reactivex.Observable
import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WatchSetServices {

    @GET("watch_sets")
    fun getListWatchSet(@Query("watchsetable_type") driverType: String?): Observable<ResponseBody>

    @GET("watch_sets/recheck_watch_set_status")
    fun getRecheckWatchSetStatus(@Query("watchsetable_type") driverType: String?): Observable<ResponseBody>

    @POST("watch_sets")
    fun createWatchSet(@Body watchSet: HashMap<String, Any>): Observable<ResponseBody>

    @PUT("watch_sets/{id}")
    fun updateWatchSet(@Path("id") watchSetId: Int, @Body watchSet: HashMap<String, Any>): Observable<ResponseBody>

    @DELETE("watch_sets/{id}")
    fun deleteWatchSet(@Path("id") watchSetId: Int, @Query("watchsetable_type") driverType: String?): Observable<ResponseBody>

}
