/*
 * Keeps a process-wide map that lives as long as the process. put returns the object for chaining,
 * and have tells a stored null apart from a missing key.
 */
package com.lanlatix.driver.util

import java.util.HashMap

object InMemoryCache {
    private val map = HashMap<String, Any?>()

    fun put(key: String, value: Any?): InMemoryCache {
        map[key] = value
        return this
    }

    operator fun get(key: String): Any? {
        return map[key]
    }

    fun have(key: String): Boolean {
        return map.containsKey(key)
    }

    operator fun contains(key: String): Boolean {
        return have(key)
    }

    fun clear() {
        map.clear()
    }

    fun getAll() = map.toMap()

    /**
     * Matches only the exact runtime class, so subclasses and null values are left out. The
     * filtering runs over a copy made by getAll.
     */
    fun getAllByType(clazz: Class<*>): Map<String, Any?> {
        return getAll()
            .filter { it.value != null && it.value!!::class.java == clazz }
    }
}
