/*
 * Removes every entry from the given mutable preferences, not only tracked keys.
 */
package com.lanlatix.driver.data_store

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun clearNewRequestTrackedKeys(preferences: MutablePreferences) {
    preferences.clear()
}
