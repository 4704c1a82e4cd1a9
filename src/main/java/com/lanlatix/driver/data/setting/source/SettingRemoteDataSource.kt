/*
 * Fetches settings and the report-issue response from the network through SettingService. Each
 * call builds a query map and passes it wrapped in CustomRetrofitMap. The access token goes into
 * the map only when it is non-null and non-empty, and the section-type request also adds
 * section_type. The three local-storage methods throw UnsupportedOperationException.
 */
package com.lanlatix.driver.data.setting.source

import android.text.TextUtils
import com.lanlatix.driver.data.setting.SettingDataSource
import com.lanlatix.driver.data.setting.SettingService
import com.lanlatix.driver.data.setting.model.SettingsBySectionTypeModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import io.reactivex.Maybe
import org.json.JSONException
import org.json.JSONObject

class SettingRemoteDataSource(private val settingApi: SettingService) : SettingDataSource {

    override fun getSettings(accessToken: String?): Maybe<SettingsModel> {
        val map = getQueryParamsForGetAllSettings(accessToken)
        return settingApi.getSettings(CustomRetrofitMap(map))
    }

    override fun getSettingsBySectionType(accessToken: String?, sectionType: String): Maybe<SettingsBySectionTypeModel> {
        val map = getQueryParamsForGetSettingsBySectionType(accessToken, sectionType)
        return settingApi.getSettingsBySectionType(CustomRetrofitMap(map))
    }

    override fun saveSettingsAtLocal(settingsModel: SettingsModel): Boolean {
        throw UnsupportedOperationException("Operation is not available!!")
    }

    override fun saveSettingsBySectionTypeAtLocal(settingsBySectionTypeModel: SettingsBySectionTypeModel): Boolean {
        throw UnsupportedOperationException("Operation is not available!!")
    }

    override fun getLocalSettings(): SettingsModel? {
        throw UnsupportedOperationException("Operation is not available!!")
    }

    private fun getQueryParamsForGetAllSettings(accessToken: String?): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        // TextUtils.isEmpty is true for null as well as an empty string, so the !! below cannot
        // throw; a null token gives an empty map and the request carries no access_token.
        if (!TextUtils.isEmpty(accessToken)) {
            map["access_token"] = accessToken!!
        }
        return map
    }

    private fun getQueryParamsForGetSettingsBySectionType(accessToken: String?, sectionType: String): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        if (!TextUtils.isEmpty(accessToken)) {
            map["access_token"] = accessToken!!
        }

        // Added whatever the token is; with a null token and sectionType "x" the map is
        // {section_type=x}.
        map["section_type"] = sectionType

        return map
    }

    // A response that is not valid JSON completes empty
    override fun getReportIssueUrl(): Maybe<JSONObject> = settingApi.getReportIssueUrl().flatMapMaybe {
        // The body is read as text and parsed here, and a JSONException is turned into null so it
        // becomes an empty completion instead of an error.
        val responseJson = try {
            JSONObject(it.string())
        } catch (e: JSONException) {
            null
        }
        if (responseJson != null) return@flatMapMaybe Maybe.just(responseJson)
        else return@flatMapMaybe Maybe.empty<JSONObject>()
    }
}
