/*
 * Reads one string preference from the app's DataStore and returns it, or defaultValue when
 * nothing usable comes back. The data flow gets an error handler and passes through
 * StoredStringCollector, which turns each snapshot into
 * the key's value. Only the first result is taken, so the call suspends until DataStore emits
 * once.
 */
package com.lanlatix.driver.radar_service_handler

import com.lanlatix.driver.util.DataStoreContextProvider
import com.lanlatix.driver.util.Dlog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

suspend fun getStoredStringOrDefault(
    key: String,
    defaultValue: String?,
): String? {

    return try {
        // Is null when DataStoreContextProvider has no dataStore, and that also ends in the
        // default.
        val finalResult =
            DataStoreContextProvider.getDataStore()?.data?.catch(
                emptyPreferencesOnIoError(key)
            )?.let { flow ->
                // Maps each Preferences snapshot to the value stored under the key
                kotlinx.coroutines.flow.flow<String?> {
                    flow.collect(
                        StoredStringCollector<String>(
                            this,
                            key,
                        )
                    )
                }.first().also { result ->
                    Dlog.d(
                        "Retrieved data for \nkey: $key, \nfinalResult: $result, \nresultType: ${
                            result?.let {
                                it::class.java.name
                            }
                        }"
                    )
                }
            }

        // A stored value wins; a missing key or a failed decode gives defaultValue, so an absent
        // key with defaultValue "x" returns "x".
        finalResult ?: run {
            Dlog.d("No data found for key: $key, returning default value: $defaultValue")
            defaultValue
        }

    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Dlog.d(
            "Exception occurred for \nkey: $key " +
                    "\nreturning default value: $defaultValue " +
                    "\nerror: ${e.message}"
        )
        // Any other exception yields the default. This includes NoSuchElementException from first() when
        // the flow ends without emitting.
        defaultValue
    }
}
