/*
 * Retrofit endpoints behind the remote settings source: both settings calls mark their query
 * parameters as already encoded, so Retrofit puts them into the URL unchanged, and the report
 * issue link comes back as an unparsed response body.
 */
package com.lanlatix.driver.data.setting

import com.lanlatix.driver.data.setting.model.SettingsBySectionTypeModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import io.reactivex.Maybe
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SettingService {
    @GET("settings/drivers")
    fun getSettings(
        @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): Maybe<SettingsModel>

    @GET("drivers/settings")
    fun getSettingsBySectionType(
        @QueryMap(encoded = true) requestParams: CustomRetrofitMap
    ): Maybe<SettingsBySectionTypeModel>

    @GET("service_areas/report_issue_link")
    fun getReportIssueUrl(): Single<ResponseBody>
}
