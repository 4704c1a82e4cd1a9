/*
 * Sets how long, in milliseconds, a fetched competitor list counts as fresh.
 */
package com.lanlatix.driver.data.competitors

internal const val TIME_EXPIRE = 10 * 60 * 1000L  // 10 minutes
