/*
 * Serves settings from the local source and goes to the remote source either when a forced update
 * is allowed or when the local source has nothing; every remote result is saved back locally. Each
 * access token keeps the time of its last successful remote fetch in updatedAtMap, which both
 * fetch methods read and write, so a section fetch also restarts the window for full settings.
 * clearExpiredTime empties that map.
 */
package com.lanlatix.driver.data.setting

import android.content.Context
import com.lanlatix.driver.data.setting.model.SettingsBySectionTypeModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.storage.DriverUserManager
import io.reactivex.Maybe
import org.json.JSONObject

// Minimum age, in milliseconds, of the last remote fetch before a forced update hits the remote again
private const val TIME_EXPIRE = 10 * 60 * 1000L

class SettingRepositoryImp(
    private val settingLocalDataSource: SettingDataSource,
    private val settingRemoteDataSource: SettingDataSource,
) : SettingRepository {

    /**
     * Keyed by access token, null included, so all calls without a token share one entry; a
     * missing entry reads as 0 and so always counts as expired.
     */
    private val updatedAtMap = HashMap<String?, Long>()

    override fun getLocalSettings(): SettingsModel? {
        return settingLocalDataSource.getLocalSettings()
    }

    override fun getReportIssueUrl(): Maybe<JSONObject> {
        return settingRemoteDataSource.getReportIssueUrl()
    }

    override fun getSettings(
        context: Context,
        forceUpdate: Boolean,
        ignoreTimeCheck: Boolean
    ): Maybe<SettingsModel> {
        val accessToken = DriverUserManager.getCurrentAccessToken(context)
        val lastUpdate = updatedAtMap[accessToken] ?: 0L
        // Example: a fetch 5 minutes ago gives 300000 ms, not above 600000, so a forced call
        // without ignoreTimeCheck still reads locally.
        val isExpire = System.currentTimeMillis() - lastUpdate > TIME_EXPIRE
        // ignoreTimeCheck matters only when forceUpdate is true; otherwise the remote serves only
        // as the fallback when the local source is empty.
        return if (forceUpdate && (ignoreTimeCheck || isExpire)) {
            settingRemoteDataSource.getSettings(accessToken).doOnSuccess {
                // Set only on success, so a failed or empty remote fetch leaves the next forced
                // call free to retry.
                updatedAtMap[accessToken] = System.currentTimeMillis()
                settingLocalDataSource.saveSettingsAtLocal(it)
            }
        } else {
            // The remote Maybe is subscribed only when the local one completes without a value; a
            // local error propagates instead of falling back.
            settingLocalDataSource.getSettings(accessToken).switchIfEmpty(
                settingRemoteDataSource.getSettings(accessToken).doOnSuccess {
                    updatedAtMap[accessToken] = System.currentTimeMillis()
                    settingLocalDataSource.saveSettingsAtLocal(it)
                }
            )
        }
    }

    override fun getSettingsBySectionType(
        context: Context,
        sectionType: String,
        forceUpdate: Boolean,
        ignoreTimeCheck: Boolean
    ): Maybe<SettingsBySectionTypeModel> {
        val accessToken = DriverUserManager.getCurrentAccessToken(context)
        val lastUpdate = updatedAtMap[accessToken] ?: 0L
        val isExpire = System.currentTimeMillis() - lastUpdate > TIME_EXPIRE
        return if (forceUpdate && (ignoreTimeCheck || isExpire)) {
            settingRemoteDataSource.getSettingsBySectionType(accessToken, sectionType).doOnSuccess {
                updatedAtMap[accessToken] = System.currentTimeMillis()
                settingLocalDataSource.saveSettingsBySectionTypeAtLocal(it)
            }
        } else {
            settingLocalDataSource.getSettingsBySectionType(accessToken, sectionType).switchIfEmpty(
                settingRemoteDataSource.getSettingsBySectionType(accessToken, sectionType).doOnSuccess {
                    updatedAtMap[accessToken] = System.currentTimeMillis()
                    settingLocalDataSource.saveSettingsBySectionTypeAtLocal(it)
                }
            )
        }
    }

    override fun clearExpiredTime() {
        updatedAtMap.clear()
    }
}
