// Stand-in for MoEngage push (com.moengage.pushbase), which the registry does not serve: tells a
// MoEngage push from others by the payload's own keys (a gcm_campaign_id, or any moe_ key).
package com.moengage.pushbase

class MoEPushHelper private constructor() {

    fun isFromMoEngagePlatform(payload: Map<String, String>): Boolean =
        payload.containsKey("gcm_campaign_id") || payload.keys.any { it.startsWith("moe_") }

    companion object {
        private val shared by lazy { MoEPushHelper() }

        fun getInstance() = shared
    }
}
