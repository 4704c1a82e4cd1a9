// Stand-in for MoEngage inbox (com.moengage.inbox.core.model), which the registry does not serve:
// the messages of the notification inbox as the app reads them.
package com.moengage.inbox.core.model

import com.moengage.core.model.AccountMeta
import com.moengage.inbox.core.model.actions.Action

data class InboxData(val accountMeta: AccountMeta, val inboxMessages: List<InboxMessage>)

data class InboxMessage(
    val id: Long,
    val campaignId: String,
    val textContent: TextContent,
    val action: List<Action>,
    val mediaContent: MediaContent?,
    val receivedTime: Long
)

data class TextContent(val title: String, val message: String, val summary: String)

data class MediaContent(val url: String)
