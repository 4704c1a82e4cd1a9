/*
 * Stores a tracked key under a string key of the same name, so the key is both the name and the
 * value.
 */
package com.lanlatix.driver.data_store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal suspend fun setNewRequestTrackedKey(key: String, preferences: MutablePreferences) {
    // Storing an existing key again just overwrites it.
    preferences[stringPreferencesKey(key)] = key
}
