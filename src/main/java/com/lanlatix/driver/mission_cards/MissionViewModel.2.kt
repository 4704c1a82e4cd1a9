package com.lanlatix.driver.mission_cards

import com.google.gson.Gson
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.Container
import com.moengage.cards.ui.model.ClickData

// Remove the html tags from the content
fun removeRegexHtml(originalText: String): String {
    // The lazy match removes each tag on its own, so "<b>5</b> km" becomes "5 km". A dot does not
    // match a line break, so a tag split across lines is kept.
    val regex = Regex("<.*?>")

    return if (originalText.contains(regex)) originalText.replace(regex, "") else originalText
}

// Get the card data to format for tracking
fun Card.getCardDataForTracking(): String {
    val data = this.getCardDataFiltered()
    // Gives "(createdAt,campaignId,category,flowId)". When every field is missing this is
    // "(0,,,)".
    return "(${data.createdAt},${data.campaignId},${data.category},${data.flowId})"
}

// Extract the card data used for display and tracking
fun Card.getCardDataFiltered(): CardDataFiltered {
    // Get all the metadata
    val metaObject = this.metaData.metaData
    // A missing, empty or literal "None" moe_f_pid falls back to flow_version_id, and then to an
    // empty string.
    val flowId = if (metaObject["moe_f_pid"]?.toString()
            .isNullOrEmpty() || metaObject["moe_f_pid"]
            ?.toString() == "None"
    ) {
        metaObject["flow_version_id"]?.toString() ?: ""
    } else {
        metaObject["moe_f_pid"]?.toString() ?: ""
    }
    val flowName = metaObject["moe_f_pname"]?.toString() ?: ""
    val campaignId = metaObject["moe_campaign_id"]?.toString() ?: ""
    val campaignName = metaObject["moe_campaign_name"]?.toString() ?: ""

    // Get all the data from the campaign payload
    val campaignState = this.metaData.campaignState
    val campaignPayload = this.metaData.campaignPayload

    val campaignPayloadObject = Gson().fromJson(
        campaignPayload.toString(),
        CampaignPayloadFiltered::class.java
    )

    // Every field falls back to 0 or "" here, so the result holds no nulls from the payload.
    val createdAt = campaignPayloadObject.createdAt ?: 0
    val category = campaignPayloadObject.category ?: ""
    // Only the first action of the first container gives duration and reward. Empty lists give "".
    val kvPayload = campaignPayloadObject.templateData?.containers?.takeIf { it.isNotEmpty() }
        ?.get(0)?.actions?.takeIf { it.isNotEmpty() }?.get(0)?.kvPairs
    val timeToWork = kvPayload?.duration ?: ""
    val commission = kvPayload?.reward ?: ""

    // Get all the widgets
    var header = ""
    var subHeader = ""
    var timeAndCost = ""
    var additionalInformation = ""
    var isHavePinCard = false

    val cardTemplate = this.template
    // Requires the template to hold at least one container, which must be a Container, or this
    // line throws.
    val widgets = (cardTemplate.containers[0] as Container).widgetList
    if (widgets.isNotEmpty()) {
        // Widgets are matched by id 0 to 3, and only the first widget with each id is used. The
        // header keeps its HTML; the other texts are stripped.
        header = widgets.filter { it.id == 0 }.let {
            if (it.isNotEmpty()) it[0].content else ""
        }
        subHeader = widgets.filter { it.id == 1 }.let {
            if (it.isNotEmpty()) removeRegexHtml(it[0].content) else ""
        }
        timeAndCost = widgets.filter { it.id == 2 }.let {
            if (it.isNotEmpty()) removeRegexHtml(it[0].content) else ""
        }
        additionalInformation = widgets.filter { it.id == 3 }.let {
            if (it.isNotEmpty()) removeRegexHtml(it[0].content) else ""
        }
        // True whenever a widget with id 3 exists, even if its content is empty.
        isHavePinCard = widgets.filter { it.id == 3 }.isNotEmpty()
    }

    return CardDataFiltered(
        flowId,
        flowName,
        campaignId,
        campaignName,
        createdAt,
        category,
        campaignState.firstReceived,
        header,
        subHeader,
        timeAndCost,
        timeToWork,
        commission,
        additionalInformation,
        isHavePinCard
    )
}

// Get the popup action info from the first button action of the card that has an action type
fun Card.getCardClickActionInfo(): CardActionInfo? {
    val campaignPayload = this.metaData.campaignPayload

    val campaignPayloadData = Gson().fromJson(
        campaignPayload.toString(),
        CampaignPayloadFiltered::class.java
    )
    val widget =
        campaignPayloadData.templateData?.containers?.takeIf { it.isNotEmpty() }?.get(0)?.widgets

    // Buttons and their actions are scanned in order. The first action with a non-empty action
    // type wins, and its missing popup fields become "".
    widget?.filter { it.type == "button" }?.let { buttons ->
        for (button in buttons) {
            button.actions?.let { actions ->
                if (actions.isNotEmpty()) {
                    for (action in actions) {
                        action.kvPairs?.actionType?.let {
                            if (it.isNotEmpty()) {
                                return CardActionInfo(
                                    actionType = action.kvPairs?.actionType ?: "",
                                    popupTitle = action.kvPairs?.popupTitle ?: "",
                                    popupContent = action.kvPairs?.popupContent ?: "",
                                    popupButtonTitle = action.kvPairs?.popupButtonTitle ?: ""
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    // No button action carries an action type.
    return null
}

// Get the popup action info from the clicked navigation action
fun ClickData.getClickActionInfo(): CardActionInfo {
    // A missing key turns into the text "null" here, not an empty string.
    val navigationAction = this.navigationAction.kvPair
    return CardActionInfo(
        actionType = navigationAction["action_type"].toString(),
        popupTitle = navigationAction["popup_title"].toString(),
        popupContent = navigationAction["popup_content"].toString(),
        popupButtonTitle = navigationAction["popup_button_title"].toString()
    )
}
