/*
 * Declares the suspend Retrofit calls for watch sets: listing, recheck status, create, update and
 * delete. Non-success replies surface as thrown exceptions, not return values. Reads and delete
 * pass watchsetable_type as a query parameter. Create and update send the whole field map as the
 * body, so any type value travels inside that map.
 */
package com.lanlatix.driver.watch_sets_v2.data

import com.lanlatix.driver.model.RecheckWatchSetModel
import com.lanlatix.driver.watch_sets_v2.data.model.ListWatchSetResponse
import com.lanlatix.driver.watch_sets_v2.data.model.WatchSetResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WatchSetV2Services {

    @GET("watch_sets/recheck_watch_set_status")
    suspend fun getRecheckWatchSetStatus(@Query("watchsetable_type") driverType: String): RecheckWatchSetModel

    @GET("watch_sets")
    suspend fun getListWatchSet(
        @Query("watchsetable_type") driverType: String
    ): ListWatchSetResponse

    @POST("watch_sets")
    suspend fun createWatchSet(@Body params: HashMap<String, Any?>): WatchSetResponse

    @PUT("watch_sets/{id}")
    suspend fun updateWatchSet(@Path("id") watchSetId: Int,@Body params: HashMap<String, Any?>): WatchSetResponse

    @DELETE("watch_sets/{id}")
    suspend fun deleteWatchSet(@Path("id") id: Int, @Query("watchsetable_type") driverType: String): Any

}
