/*
 * Declares the suspend calls that load a driver's quick-start checklist and send device-tracking
 * JSON, each returning its outcome wrapped in DataResult.
 */
package com.lanlatix.driver.driver_onboarding

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.driver_onboarding.model.QuickStartCheckListResponse
import com.google.gson.JsonObject
import okhttp3.ResponseBody

interface DriverOnboardingRepository {
    suspend fun getAvailableQuickStartCheckList(driverId: String): DataResult<List<QuickStartCheckListResponse>>
    suspend fun trackingDeviceDO(
        driverObId: String,
        data: JsonObject
    ): DataResult<ResponseBody?>
}
