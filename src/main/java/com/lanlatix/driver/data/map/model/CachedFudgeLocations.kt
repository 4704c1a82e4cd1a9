/*
 * Pairs two location lists with their save time; isExpired is true once savedTime plus expireTime
 * is before System.currentTimeMillis.
 */
package com.lanlatix.driver.data.map.model

import com.lanlatix.driver.model.LocationModel

data class CachedFudgeLocations(
    val fudgeLocations: List<LocationModel>,
    val rootLocations: List<LocationModel>,
    private val savedTime: Long,
) {
    fun isExpired(expireTime: Long) = (savedTime + expireTime) < System.currentTimeMillis()
}
