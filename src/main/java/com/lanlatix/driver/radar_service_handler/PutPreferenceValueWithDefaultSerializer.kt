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
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json

/**
 * Writes a value into MutablePreferences under a key typed by its runtime class, falling back to
 * JSON text for other objects and logging any failure.
 */
suspend fun MutablePreferences.putPreferenceValueWithDefaultSerializer(key: String, value: Any?) {
    // Branches are tried top to bottom, and boxing decides the match: 3 matches Int, 3.0 matches
    // Double and 3.0f matches Float.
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
                // ignoreUnknownKeys only affects decoding, and this branch only encodes.
                val fallbackJson = Json {
                    ignoreUnknownKeys = true
                    encodeDefaults = true
                }
                val jsonString = fallbackJson.encodeToString(serializer(value!!.javaClass), value)
                this[stringPreferencesKey(key)] = jsonString
            } catch (e: Exception) {
                // If that fails, try Gson
                Dlog.d("kotlinx.serialization fallback failed for key: $key, error: ${e.message}")
                try {
                    // If Gson throws, the catch below logs it, and any value already stored under
                    // this key stays unchanged.
                    val jsonString = GsonBuilder().serializeNulls().setPrettyPrinting().create().toJson(value)
                    // The entry is always a string key holding JSON text, whatever the original
                    // object type.
                    this[stringPreferencesKey(key)] = jsonString
                    // Reaching this log means the kotlinx.serialization attempt above threw.
                    Dlog.d("Gson fallback succeeded for key: $key")
                } catch (e2: Exception) {
                    // If both fail, log the error and skip this entry
                    Dlog.d("All serialization methods failed for key: $key, Gson error: ${e2.message}")
                }
            }
        }
    }
}
