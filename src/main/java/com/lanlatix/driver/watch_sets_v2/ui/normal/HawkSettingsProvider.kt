/*
 * Reads the stored settings from Hawk under a fixed key; returns null when nothing is stored.
 */
package com.lanlatix.driver.watch_sets_v2.ui.normal

import com.lanlatix.driver.data.setting.model.SettingsModel
import com.orhanobut.hawk.Hawk

object HawkSettingsProvider: () -> SettingsModel? {
    override fun invoke(): SettingsModel? = Hawk.get("HAWK_SETTINGS")
}
