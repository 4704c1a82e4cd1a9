/*
 * Declares the settings operations callers use, which take a Context rather than an access token;
 * both fetch methods let the caller force an update and, through ignoreTimeCheck (false by
 * default), skip the time check on that update.
 */
package com.lanlatix.driver.data.setting

import android.content.Context
import com.lanlatix.driver.data.setting.model.SettingsBySectionTypeModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import io.reactivex.Maybe
import org.json.JSONObject

interface SettingRepository {
    fun getSettings(
        context: Context,
        forceUpdate: Boolean,
        ignoreTimeCheck: Boolean = false
    ): Maybe<SettingsModel>

    fun getSettingsBySectionType(
        context: Context,
        sectionType: String,
        forceUpdate: Boolean,
        ignoreTimeCheck: Boolean = false
    ): Maybe<SettingsBySectionTypeModel>
    fun getLocalSettings(): SettingsModel?
    fun getReportIssueUrl(): Maybe<JSONObject>

    fun clearExpiredTime()
}

/**
 * The locally cached settings, or null when none are stored.
 */
val SettingRepository.localSettings: SettingsModel?
    get() = getLocalSettings()
