/*
 * Names the preferences file and the key that holds the serialised list.
 */
package com.lanlatix.driver.data.competitors.local

internal const val COMPETITOR_SHARED_PREFERENCES = "com.lanlatix.driver.COMPETITOR_SHARED_PREFERENCES"
internal const val PREFS_COMPETITOR_LIST = "com.lanlatix.driver.PREFS_COMPETITOR_LIST"
