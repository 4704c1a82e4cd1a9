/*
 * Adapts a DataStore Preferences flow into a flow of nullable strings. For each Preferences
 * snapshot it receives, it reads the entry named by key and emits that value, or null when the key
 * is absent, to the wrapped collector. getStoredStringOrDefault drives
 * it and keeps only the first emission. The else branch holds decoding fallbacks
 * (kotlinx.serialization, then a JSON map or Gson) that log each failure and yield null instead of
 * throwing.
 */
package com.lanlatix.driver.radar_service_handler

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.lanlatix.driver.util.DataStoreGenericFallbackJson
import com.lanlatix.driver.util.DataStoreGenericJson
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.convertJsonElementToValue
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Holds the downstream collector that receives the looked-up value and the name of the preference
 * key; the caller builds a new instance each time the flow is collected.
 */
class StoredStringCollector<T : Any>(
    private val collector: FlowCollector<String?>,
    private val key: String,
) : FlowCollector<Preferences> {

    /**
     * Runs once per Preferences snapshot, and the whole when result is cast to String? before it
     * is emitted.
     */
    override suspend fun emit(value: Preferences) {

        Dlog.d("Getting data for key: $key, type: ${String::class}")
        val finalResult = when {
            String::class == String::class -> value[stringPreferencesKey(key)]
            String::class == Int::class -> value[intPreferencesKey(key)]
            String::class == Long::class -> value[longPreferencesKey(key)]
            String::class == Float::class -> value[floatPreferencesKey(key)]
            String::class == Double::class -> value[doublePreferencesKey(key)]
            String::class == Boolean::class -> value[booleanPreferencesKey(key)]
            else -> {
                // For complex objects, try kotlinx.serialization first, then fall back to a JSON map for Map types or Gson otherwise
                value[stringPreferencesKey(key)]?.let { jsonString ->
                    try {
                        // Decodes with the DataStoreGenericFallbackJson builder settings; a decode
                        // failure falls into the catch below instead of propagating.
                        Json(builderAction = DataStoreGenericFallbackJson)
                            .decodeFromString(String.serializer(), jsonString)
                    } catch (e: Exception) {
                        Dlog.d("kotlinx.serialization deserialization failed for key: $key, error: ${e.message}")

                        // If the target type contains "Map", decode it as a map of JSON elements
                        val targetTypeName = String::class.java.name
                        // The path is chosen from the target class name, so only a type whose name
                        // contains Map is decoded as a JSON object of elements.
                        if (targetTypeName.contains("Map")) {
                            try {
                                (Json(builderAction = DataStoreGenericJson)
                                    .decodeFromString(
                                        MapSerializer(String.serializer(), JsonElement.serializer()),
                                        jsonString
                                    ).mapValues {
                                        convertJsonElementToValue(it.value)
                                    } as Map<String, Any?>).run {
                                        // Copies the values into a HashMap after
                                        // convertJsonElementToValue has turned each JsonElement
                                        // into a plain value.
                                        HashMap(this)
                                    }
                            } catch (e: Exception) {
                                Dlog.d("Map fallback deserialization failed for key: $key, error: ${e.message}")
                                // Returning null here leads the caller to use its default value.
                                null
                            }
                        } else {
                            try {
                                Gson().fromJson(jsonString, String::class.java)
                            } catch (e: Exception) {
                                Dlog.d("Gson fallback deserialization also failed for key: $key, error: ${e.message}")
                                // Null again, so a value that neither decoder can parse behaves
                                // like a missing key.
                                null
                            }
                        }
                    }
                }
            }
        } as String?
        collector.emit(finalResult)
    }
}
