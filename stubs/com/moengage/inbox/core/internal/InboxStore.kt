// Stand-in for MoEngage inbox (com.moengage.inbox.core.internal), which the registry does not
// serve: the inbox held in memory. Each MoEngage push passed to MoEFireBaseHelper.passPushPayload
// becomes a message here (a test may also add() one), read from the push's own keys: campaign
// gcm_campaign_id, title gcm_title, text gcm_alert, summary gcm_subtext, image gcm_image_url, and
// where it leads: gcm_webUrl (a page), else uri (a deep link), else screen (a screen name).
package com.moengage.inbox.core.internal

import com.moengage.inbox.core.model.InboxMessage
import com.moengage.inbox.core.model.MediaContent
import com.moengage.inbox.core.model.TextContent
import com.moengage.inbox.core.model.actions.NavigationAction
import com.moengage.inbox.core.model.enums.NavigationType

object InboxStore {
    private const val POSTED_TIME = "moe_notification_posted_time"
    private val messages = ArrayList<InboxMessage>()
    private var nextId = 1L

    /** Newest first. */
    @Synchronized
    fun all(): List<InboxMessage> = messages.sortedByDescending { it.receivedTime }

    /** A message of a campaign already held replaces it. */
    @Synchronized
    fun add(message: InboxMessage) {
        if (message.campaignId.isNotEmpty()) messages.removeAll { it.campaignId == message.campaignId }
        messages.add(message)
    }

    @Synchronized
    internal fun addFromPush(payload: Map<String, String>) {
        val now = System.currentTimeMillis()
        val postedTime = payload[POSTED_TIME]?.toLongOrNull() ?: now
        val kvPair = HashMap<String, Any>(payload)
        kvPair[POSTED_TIME] = postedTime
        val webUrl = payload["gcm_webUrl"]
        val uri = payload["uri"]
        val action = when {
            !webUrl.isNullOrEmpty() -> NavigationAction(NavigationType.RICH_LANDING, webUrl, kvPair)
            !uri.isNullOrEmpty() -> NavigationAction(NavigationType.DEEP_LINK, uri, kvPair)
            else -> NavigationAction(NavigationType.SCREEN_NAME, payload["screen"] ?: "", kvPair)
        }
        add(
            InboxMessage(
                id = nextId++,
                campaignId = payload["gcm_campaign_id"] ?: "",
                textContent = TextContent(
                    payload["gcm_title"] ?: "",
                    payload["gcm_alert"] ?: "",
                    payload["gcm_subtext"] ?: ""
                ),
                action = listOf(action),
                mediaContent = payload["gcm_image_url"]?.takeIf { it.isNotEmpty() }?.let { MediaContent(it) },
                receivedTime = postedTime
            )
        )
    }
}
