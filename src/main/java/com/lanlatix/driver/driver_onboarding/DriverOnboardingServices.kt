/*
 * Maps the two onboarding requests for Retrofit: a GET that puts the id into the check-list path
 * and parses a list of checklist entries, and a PATCH that sends a JSON body to the device-update
 * path.
 */
package com.lanlatix.driver.driver_onboarding

import com.lanlatix.driver.driver_onboarding.model.QuickStartCheckListResponse
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface DriverOnboardingServices {
    @GET("check-list/{id}")
    suspend fun getAvailableQuickStartCheckList(
        @Path("id") driverId: String
    ): List<QuickStartCheckListResponse>
    @PATCH("{id}/devices/update")
    suspend fun trackingDeviceDO(
        @Path("id") driverObId: String,
        @Body data: JsonObject
    ): ResponseBody
}
