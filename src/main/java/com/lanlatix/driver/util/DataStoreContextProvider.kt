/*
 * Keeps the application context so code without one can reach a preferences DataStore. init must
 * run first; otherwise context and getDataStore log a debug line and return null.
 */
package com.lanlatix.driver.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

object DataStoreContextProvider {
    private var appContext: Context? = null
    fun init(context: Context) {
        // Only the application context is stored, so this singleton never holds the passed
        // Activity or Service.
        appContext = context.applicationContext
    }

    internal val context: Context?
        get() = if (appContext != null) appContext else {
            Dlog.d("DataStoreContextProvider not initialized.")
            null
        }

    fun getDataStore(): DataStore<Preferences>? {
        val context: Context = context ?: return null
        return context.getDataStore()
    }
}
