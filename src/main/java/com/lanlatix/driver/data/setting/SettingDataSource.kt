/*
 * Contract shared by the local and remote settings sources: fetch methods take a possibly null
 * access token and emit a model or complete empty, while save methods report their outcome as a
 * Boolean.
 */
package com.lanlatix.driver.data.setting

import com.lanlatix.driver.data.setting.model.SettingsBySectionTypeModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import io.reactivex.Maybe
import org.json.JSONObject

interface SettingDataSource {
    fun getSettings(accessToken: String?): Maybe<SettingsModel>
    fun getSettingsBySectionType(
        accessToken: String?,
        sectionType: String
    ): Maybe<SettingsBySectionTypeModel>

    fun saveSettingsAtLocal(settingsModel: SettingsModel): Boolean
    fun saveSettingsBySectionTypeAtLocal(settingsBySectionTypeModel: SettingsBySectionTypeModel): Boolean
    fun getLocalSettings(): SettingsModel?
    fun getReportIssueUrl(): Maybe<JSONObject>
}
