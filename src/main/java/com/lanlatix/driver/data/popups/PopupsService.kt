/*
 * Retrofit popup endpoints; both return the unparsed body, and the query parameters become area_id
 * and popup_type in the URL.
 */
package com.lanlatix.driver.data.popups

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

interface PopupsService {
    @GET("popups/area")
    fun getAreaPopup(
        @Query("area_id") areaId: Int,
        @Query("popup_type") popupType: String,
    ): Single<ResponseBody>

    @GET("popups/driver_popup")
    fun getDriverPopup(@Query("popup_type") popupType: String): Single<ResponseBody>
}
