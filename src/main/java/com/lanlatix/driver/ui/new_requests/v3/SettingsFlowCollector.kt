/*
 * Adapts a flow of raw DataStore Preferences into a flow of SettingsModel values for one key. Each
 * Preferences snapshot is read as a JSON string under that key and decoded with
 * kotlinx.serialization first, then with a Map-element or Gson fallback. The result is passed to
 * the wrapped collector, or null when the key is missing or every decoder fails.
 */
package com.lanlatix.driver.ui.new_requests.v3

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.convertJsonElementToValue
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer

class SettingsFlowCollector<T>(
    private val collector: FlowCollector<SettingsModel?>,
    private val key: String
) : FlowCollector<Any?> {
    
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The cast assumes the upstream is a DataStore data flow; any other value throws
        // ClassCastException here.
        val preferences = value as Preferences
        val valueType = SettingsModel::class
        
        Dlog.d("Getting data for key: $key, type: $valueType")
        
        // Because valueType is fixed to SettingsModel::class, the else branch is taken, and the
        // typed key lookups would only apply if that type changed.
        val result = when (valueType) {
            String::class -> preferences[stringPreferencesKey(key)] as? Any
            Int::class -> preferences[intPreferencesKey(key)] as? Any
            Long::class -> preferences[longPreferencesKey(key)] as? Any
            Float::class -> preferences[floatPreferencesKey(key)] as? Any
            Double::class -> preferences[doublePreferencesKey(key)] as? Any
            Boolean::class -> preferences[booleanPreferencesKey(key)] as? Any
            else -> {
                // For complex objects, try to deserialize from String
                val jsonString = preferences[stringPreferencesKey(key)]
                if (jsonString != null) {
                    try {
                        // Try kotlinx.serialization first
                        val json = Json {
                            ignoreUnknownKeys = true
                            isLenient = true
                            coerceInputValues = true
                        }
                        json.decodeFromString(serializer<SettingsModel>(), jsonString)
                    } catch (e: Exception) {
                        Dlog.d("kotlinx.serialization deserialization failed for key: $key, error: ${e.message}")
                        
                        // The fallback is chosen by whether the qualified Java class name of
                        // SettingsModel contains "Map".
                        if (SettingsModel::class.java.name.contains("Map")) {
                            // Map types are decoded as JSON elements and converted value by value
                            try {
                                val json = Json { ignoreUnknownKeys = true }
                                val jsonObject = json.decodeFromString(
                                    MapSerializer(String.serializer(), JsonElement.serializer()),
                                    jsonString
                                )
                                // Each JSON element is turned into a plain value by
                                // convertJsonElementToValue, and the result is copied into a
                                // HashMap.
                                val resultMap = jsonObject.mapValues { (_, jsonElement) ->
                                    convertJsonElementToValue(jsonElement)
                                }
                                HashMap(resultMap)
                            } catch (e2: Exception) {
                                Dlog.d("Map fallback deserialization failed for key: $key, error: ${e2.message}")
                                // Failures are logged and give null instead of an exception, so
                                // the collector still receives one emission.
                                null
                            }
                        } else {
                            // Fallback to Gson for other types
                            try {
                                Gson().fromJson(jsonString, SettingsModel::class.java)
                            } catch (e2: Exception) {
                                Dlog.d("Gson fallback deserialization also failed for key: $key, error: ${e2.message}")
                                null
                            }
                        }
                    }
                } else {
                    null
                }
            }
        }

        // Exactly one value, possibly null, is passed on per snapshot, which lets a downstream
        // first() finish on the first snapshot.
        collector.emit(result as SettingsModel?)
    }
}
