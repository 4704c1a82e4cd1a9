/*
 * Stores one value into a DataStore MutablePreferences under a key whose type follows the value's
 * runtime type: primitives and strings go straight in, and anything else is turned into a JSON
 * string. Failures are only logged, so the caller's edit goes on without this entry.
 */
package com.lanlatix.driver.radar_service_handler

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.lanlatix.driver.util.Dlog
import com.google.gson.GsonBuilder
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * The key name alone does not pick the entry: "radius" with 5 writes intPreferencesKey("radius"),
 * while "radius" with 5L writes a separate longPreferencesKey entry.
 */
suspend fun MutablePreferences.putPreferenceValue(key: String, value: Any?) {
    when (value) {
        is String -> this[stringPreferencesKey(key)] = value
        is Int -> this[intPreferencesKey(key)] = value
        is Long -> this[longPreferencesKey(key)] = value
        is Float -> this[floatPreferencesKey(key)] = value
        is Double -> this[doublePreferencesKey(key)] = value
        is Boolean -> this[booleanPreferencesKey(key)] = value
        null -> this.remove(stringPreferencesKey(key))
        else -> {
            // Handle complex objects with kotlinx.serialization
            try {
                // A new Json instance is built on every call that reaches this branch.
                val fallbackJson = Json {
                    ignoreUnknownKeys = true
                    encodeDefaults = true
                }
                val jsonString = fallbackJson.encodeToString(fallbackJson.serializersModule.serializer(value::class.java), value)
                this[stringPreferencesKey(key)] = jsonString
            } catch (e: Exception) {
                // If that fails, try Gson
                Dlog.d("kotlinx.serialization fallback failed for key: $key, error: ${e.message}")
                try {
                    // serializeNulls keeps null fields as explicit nulls, and pretty printing puts
                    // line breaks and indentation into the stored string.
                    val jsonString = GsonBuilder().serializeNulls().setPrettyPrinting().create().toJson(value)
                    // A reader must fetch this with stringPreferencesKey and parse the JSON.
                    this[stringPreferencesKey(key)] = jsonString
                    Dlog.d("Gson fallback succeeded for key: $key")
                } catch (e2: Exception) {
                    // If both fail, log the error and skip this entry
                    Dlog.d("All serialization methods failed for key: $key, Gson error: ${e2.message}")
                }
            }
        }
    }
}
