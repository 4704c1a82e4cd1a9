/*
 * Gives a one-shot suspend read of a SettingsModel from the shared DataStore and falls back to a
 * caller-supplied default.
 */
package com.lanlatix.driver.ui.new_requests.v3

import androidx.datastore.preferences.core.emptyPreferences
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.util.DataStoreContextProvider
import com.lanlatix.driver.util.Dlog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Reads the settings stored under [key], or returns [defaultValue] when nothing is stored or reading fails.
 */
suspend fun getSettingOrDefault(key: String, defaultValue: Any?): Any? {
    return try {
        // If DataStoreContextProvider.getDataStore() is null, the let block is skipped and the default
        // is returned.
        val result = DataStoreContextProvider.getDataStore()?.let{
            val rawFlow = it.data.catch { e ->
                Dlog.d("Error reading data for key: $key, error: ${e.message}")
                // Read errors become an empty snapshot, which decodes to null and so returns the
                // default instead of throwing.
                emit(emptyPreferences())
            }
            val settingFlow = flow<SettingsModel?> {
                rawFlow.collect(SettingsFlowCollector<SettingsModel>(this, key))
            }
            // first() takes only the current snapshot and cancels the DataStore flow, which would
            // otherwise never complete.
            val settingResult = settingFlow.first()

            // Add debugging log
            Dlog.d("Retrieved data for \nkey: $key, \nfinalResult: $settingResult, \nresultType: ${settingResult?.javaClass?.name}")
            settingResult
        }
        
        result?: defaultValue.also {
            Dlog.d("No data found for key: $key, returning default value: $defaultValue")
        }
    } catch (e: Exception) {
        Dlog.d("Exception occurred for \nkey: $key " +
                "\nreturning default value: $defaultValue \nerror: ${e.message}")
        defaultValue
    }
}
