// Stand-in for MoEngage cards (com.moengage.cards.core.model), which the registry does not serve:
// a card as the app reads it, its campaign's metadata and its template of widgets.
package com.moengage.cards.core.model

import org.json.JSONObject

data class Card(
    val cardId: String,
    val category: String,
    val template: Template,
    val metaData: MetaData
)

data class MetaData(
    /** The campaign's key-value pairs (moe_campaign_id, moe_f_pid, ...). */
    val metaData: Map<String, Any>,
    val campaignState: CampaignState,
    /** The campaign as the server sent it. */
    val campaignPayload: JSONObject
)

data class CampaignState(val firstReceived: Long)

data class Template(val containers: List<Container>)

data class Container(val widgetList: List<Widget>)

data class Widget(val id: Int, val content: String)

/** The cards of a category ("All" for every category). */
data class CardData(val category: String, val cards: List<Card>)

data class SyncCompleteData(
    val hasUpdates: Boolean,
    val syncType: com.moengage.cards.core.model.enums.SyncType,
    val accountMeta: com.moengage.core.model.AccountMeta
)
