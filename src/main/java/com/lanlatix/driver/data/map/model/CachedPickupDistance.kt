/*
 * Stores a booking's pickup distance and save time; it expires once savedTime plus expireTime is
 * before now.
 */
package com.lanlatix.driver.data.map.model

data class CachedPickupDistance(
    val bookingId: String,
    val pickupDistance: Float,
    private val savedTime: Long,
) {
    fun isExpired(expireTime: Long) = (savedTime + expireTime) < System.currentTimeMillis()
}
