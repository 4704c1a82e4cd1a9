/*
 * Implements the onboarding repository by handing each call's arguments unchanged to the Retrofit
 * service and running that call inside the inherited safeApiCall, so callers receive a DataResult
 * rather than the raw response.
 */
package com.lanlatix.driver.driver_onboarding

import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.driver_onboarding.model.QuickStartCheckListResponse
import com.google.gson.JsonObject
import okhttp3.ResponseBody

class DriverOnboardingRepositoryImp(private val driverOnboardingServices: DriverOnboardingServices) :
    BaseRepository(), DriverOnboardingRepository {
    override suspend fun getAvailableQuickStartCheckList(driverId: String): DataResult<List<QuickStartCheckListResponse>> {
        // The driver id is passed through as the service's id path segment.
        return safeApiCall {
            driverOnboardingServices.getAvailableQuickStartCheckList(
                driverId
            )
        }
    }

    override suspend fun trackingDeviceDO(
        driverObId: String,
        data: JsonObject
    ): DataResult<ResponseBody?> = safeApiCall { driverOnboardingServices.trackingDeviceDO(driverObId, data) }


}
