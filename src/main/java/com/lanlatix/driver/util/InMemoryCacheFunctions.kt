/*
 * Gives typed access to InMemoryCache. A wrong T fails only where the result is used.
 */
package com.lanlatix.driver.util

@Suppress("UNCHECKED_CAST")
fun <T : Any> getFromMemory(key: String): T? {
    return InMemoryCache[key] as T?
}

fun putInMemory(key: String, any: Any?): InMemoryCache {
    return InMemoryCache.put(key, any)
}
