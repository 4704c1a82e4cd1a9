/*
 * Handles errors from a preferences flow: an I/O error becomes one empty preferences value, and
 * any other error is rethrown.
 */
package com.lanlatix.driver.data_store

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Preferences>.emitEmptyPreferencesOnIoError(e: Throwable) {
    if (e is IOException) {
        emit(emptyPreferences())
    } else {
        // Cancellation and other non-I/O errors end the flow here.
        throw e
    }
}
