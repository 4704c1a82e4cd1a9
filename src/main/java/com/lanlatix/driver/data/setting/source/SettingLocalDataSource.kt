/*
 * Reads and writes settings in Hawk local storage under two fixed keys, one for the full
 * SettingsModel and one for a SettingsBySectionTypeModel. The Maybe-returning reads complete empty
 * when nothing is stored under the key. Saves return Hawk's put result. The access token and
 * section type arguments are ignored.
 */
package com.lanlatix.driver.data.setting.source

import com.lanlatix.driver.data.setting.SettingDataSource
import com.lanlatix.driver.data.setting.model.SettingsBySectionTypeModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.orhanobut.hawk.Hawk
import io.reactivex.Maybe
import org.json.JSONObject

class SettingLocalDataSource : SettingDataSource {

    override fun getSettings(accessToken: String?): Maybe<SettingsModel> {
        val settingsModel = Hawk.get<SettingsModel>("HAWK_SETTINGS", null)
        return if (settingsModel == null) Maybe.empty()
            else Maybe.just(settingsModel)
    }

    /**
     * sectionType is not part of the key, so the last saved section-type model is returned for any
     * section asked for.
     */
    override fun getSettingsBySectionType(accessToken: String?, sectionType: String): Maybe<SettingsBySectionTypeModel> {
        val settingsModel = Hawk.get<SettingsBySectionTypeModel>("HAWK_SETTINGS_BY_SECTION_TYPE", null)
        return if (settingsModel == null) Maybe.empty()
            else Maybe.just(settingsModel)
    }

    override fun saveSettingsAtLocal(settingsModel: SettingsModel): Boolean {
        return Hawk.put("HAWK_SETTINGS", settingsModel)
    }

    override fun saveSettingsBySectionTypeAtLocal(settingsBySectionTypeModel: SettingsBySectionTypeModel): Boolean {
        return Hawk.put("HAWK_SETTINGS_BY_SECTION_TYPE", settingsBySectionTypeModel)
    }

    /**
     * Unlike getSettings, this returns the stored model directly, or null when the key is absent.
     */
    override fun getLocalSettings(): SettingsModel? {
        return Hawk.get("HAWK_SETTINGS", null)
    }

    override fun getReportIssueUrl(): Maybe<JSONObject> {
        throw UnsupportedOperationException("Operation is not available!!")
    }
}
