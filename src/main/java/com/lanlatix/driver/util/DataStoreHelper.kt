package com.lanlatix.driver.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.lanlatix.driver.radar_service_handler.putPreferenceValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import java.io.IOException
import kotlin.reflect.KClass

private const val APP_DATA_STORE_NAME = "lanlatix_data_store"

/** One preferences DataStore per process for the whole app (see DataStoreContextProvider). */
private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = APP_DATA_STORE_NAME)

fun Context.getDataStore(): DataStore<Preferences> = applicationContext.appDataStore

/** Json settings for reading stored maps of JSON elements. */
val DataStoreGenericJson: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}

/** Lenient Json settings for reading stored objects written by other versions of the app. */
val DataStoreGenericFallbackJson: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
}

/**
 * Turns a JSON element into a plain value: null, Boolean, Long, Double or String for primitives
 * (in that order of preference), a List for arrays and a Map for objects, converted all the way
 * down.
 */
fun convertJsonElementToValue(jsonElement: JsonElement): Any? = when (jsonElement) {
    is JsonNull -> null
    is JsonPrimitive -> when {
        jsonElement.isString -> jsonElement.content
        jsonElement.booleanOrNull != null -> jsonElement.booleanOrNull
        jsonElement.longOrNull != null -> jsonElement.longOrNull
        jsonElement.doubleOrNull != null -> jsonElement.doubleOrNull
        else -> jsonElement.content
    }
    is JsonArray -> jsonElement.map { convertJsonElementToValue(it) }
    is JsonObject -> jsonElement.mapValues { convertJsonElementToValue(it.value) }
}

/**
 * Reads and writes single values in the app's preferences DataStore. Strings and primitives use
 * keys of their own type; any other object is stored as JSON text under a string key. Without an
 * initialised DataStoreContextProvider nothing is read or written.
 */
object DataStoreHelper {

    private val writeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The value stored under [key], or null when there is none or it cannot be read as T. */
    suspend inline fun <reified T : Any> get(key: String): T? = read(key, T::class)

    @PublishedApi
    internal suspend fun <T : Any> read(key: String, type: KClass<T>): T? {
        val dataStore = DataStoreContextProvider.getDataStore() ?: return null
        val preferences = dataStore.data
            .catch { e -> if (e is IOException) emit(emptyPreferences()) else throw e }
            .first()
        val value: Any? = when (type) {
            String::class -> preferences[stringPreferencesKey(key)]
            Int::class -> preferences[intPreferencesKey(key)]
            Long::class -> preferences[longPreferencesKey(key)]
            Float::class -> preferences[floatPreferencesKey(key)]
            Double::class -> preferences[doublePreferencesKey(key)]
            Boolean::class -> preferences[booleanPreferencesKey(key)]
            else -> preferences[stringPreferencesKey(key)]?.let { json ->
                try {
                    Gson().fromJson(json, type.javaObjectType)
                } catch (e: JsonParseException) {
                    Dlog.d("DataStoreHelper: cannot read $key as ${type.simpleName}: ${e.message}")
                    null
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return value as T?
    }

    /** Stores [value] under [key] in the background; null removes the key. */
    fun put(key: String, value: Any?) {
        val dataStore = DataStoreContextProvider.getDataStore() ?: return
        writeScope.launch {
            dataStore.edit { preferences -> preferences.putPreferenceValue(key, value) }
        }
    }
}
