/*
 * Converts MoEngage inbox messages into the MessageItemModel list used by the notification center.
 * For each message, every NavigationAction adds a "default" MessageAction and any "button" actions
 * parsed from its gcm_actions JSON to one list shared by that message. The same loop also
 * overwrites the message's tags and posted time, so when there are several actions the last one
 * decides both. A message is kept only if it was posted after the read-all timestamp stored in
 * Hawk, or whenever a campaignId filter is given.
 */
package com.lanlatix.driver.ui.notification_center.model

import com.lanlatix.driver.enums.NavigationTypeEnum
import com.lanlatix.driver.util.extensions.toMillis
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.moengage.inbox.core.model.InboxMessage
import com.moengage.inbox.core.model.actions.NavigationAction
import com.moengage.inbox.core.model.enums.NavigationType
import com.orhanobut.hawk.Hawk
import org.json.JSONObject

data class MessageItemModel(
    val id: String? = null,
    val title: String? = "",
    val message: String? = "",
    var tags: List<String>? = null,
    val image: String? = "",
    var action: List<MessageAction>? = null,
    var isRead: Boolean? = false,
    val createdAt: Long? = null,
    val categoryKey: String? = null,
    val tagName: String? = null
) {
    // True when at least one action is shown as a button
    fun isExistButton(): Boolean {
        // A null action list also gives null here, so a message with no actions has no button.
        return action?.firstOrNull { it.actionType == "button" } != null
    }
}

/**
 * Always returns a new list, and a null input gives an empty one; an empty campaignId turns off
 * the campaign filter.
 */
fun getListMessagesFromDataMoe(
    listInboxMessages: List<InboxMessage>?,
    campaignId: String = "",
): MutableList<MessageItemModel> {

    // Skips any field named actionType in whatever class this serialiser meets.
    val excludeActionType: ExclusionStrategy = object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean {
            return f.name == "actionType"
        }

        override fun shouldSkipClass(clazz: Class<*>?): Boolean {
            return false
        }
    }


    val gson = GsonBuilder()
        .setExclusionStrategies(excludeActionType)
        .create()
    val listResult = arrayListOf<MessageItemModel>()

    // Read once per call; when nothing is stored the read-all cutoff below stays 0.
    val response = Hawk.get<SettingsNotificationResponse>("HAWK_SETTINGS_NOTIFICATION")


    listInboxMessages?.forEach { inboxMessage ->
        if (campaignId.isNotEmpty()) {
            if (inboxMessage.campaignId != campaignId) {
                // do nothing, skip this message
                return@forEach
            }
        }


        // Collects the default and button actions from every navigation action of this message.
        val listActionResult = mutableListOf<MessageAction>()

        // id, isRead, createdAt, categoryKey and tagName keep their defaults; only title, message,
        // image, tags and action get filled.
        val messageItemModel = MessageItemModel(
            title = inboxMessage.textContent.title,
            message = inboxMessage.textContent.message,
            image = inboxMessage.mediaContent?.url
        )

        // Stays 0 when the message has no NavigationAction.
        var notificationTime = 0L

        inboxMessage.action.forEach { action ->
            val navAction = action as? NavigationAction ?: return@forEach
            // SCREEN_NAME still produces a default entry, only with a blank navigation type.
            val type: String = when (navAction.navigationType) {
                NavigationType.DEEP_LINK -> {
                    NavigationTypeEnum.DEEP_LINK.value
                }
                NavigationType.RICH_LANDING -> {
                    NavigationTypeEnum.RICH_LANDING.value
                }
                NavigationType.SCREEN_NAME -> {
                    ""
                }
            }
            val messageAction = MessageAction(
                "default",
                type,
                navAction.value
            )
            listActionResult.add(messageAction)

            // A value not stored as a Long, such as an Int or a String, becomes 0.
            notificationTime = navAction.kvPair["moe_notification_posted_time"] as? Long ?: 0L

            // Each action should carry moe_cid_attr as a JSON string. A missing value or malformed
            // JSON gives the "invalid" tag.
            val cidAttr = navAction.kvPair["moe_cid_attr"] as? String
            val json = cidAttr?.let { runCatching { JSONObject(it) }.getOrNull() }
            if (json != null && json.has("moe_campaign_tags")) {
                val tags = json.getJSONArray("moe_campaign_tags")
                val listType = object : TypeToken<List<String>>() {}.type
                var listTags: List<String>? = Gson().fromJson(tags.toString(), listType)
                if (listTags.isNullOrEmpty()) {
                    listTags = listOf("invalid")
                }
                // An empty array like [] has already been replaced by "invalid" at this point.
                messageItemModel.tags = listTags
            } else {
                messageItemModel.tags = listOf("invalid")
            }

            // If this is null, toString gives "null", Gson returns null for it, and assigning that
            // to the non-null list throws inside the try, so no buttons are added.
            val jsonActions = navAction.kvPair["gcm_actions"]


            val listType = object : TypeToken<List<MessageButtonAction>>() {}.type
            try {
                // Any parse failure drops every button of this action, but the default action
                // added above stays.
                val listButtonAction: MutableList<MessageButtonAction> =
                    Gson().fromJson(jsonActions.toString(), listType)
                listButtonAction.forEach { buttonAction ->
                    val typeButtonAction: String =
                        if (!buttonAction.uri.isNullOrEmpty()) {
                            NavigationTypeEnum.DEEP_LINK.value
                        } else {
                            if (!buttonAction.extras?.get("gcm_webUrl").isNullOrEmpty()) {
                                NavigationTypeEnum.RICH_LANDING.value
                            } else {
                                if (!buttonAction.extras?.get("screen").isNullOrEmpty()) {
                                    NavigationTypeEnum.NAVIGATION.value
                                } else {
                                    ""
                                }
                            }
                        }
                    // Takes the value from the same field that decided the type; when nothing
                    // matched, the value is an empty string.
                    val url = when (typeButtonAction) {
                        NavigationTypeEnum.DEEP_LINK.value -> {
                            buttonAction.uri
                        }
                        NavigationTypeEnum.RICH_LANDING.value -> {
                            buttonAction.extras?.get("gcm_webUrl")
                        }
                        NavigationTypeEnum.NAVIGATION.value -> {
                            buttonAction.extras?.get("screen")
                        }
                        else -> {
                            ""
                        }
                    }
                    // The positional arguments fill type, navigationType, value and title.
                    val buttonMessageAction = MessageAction(
                        "button",
                        typeButtonAction,
                        url,
                        buttonAction.actionTitle
                    )
                    listActionResult.add(buttonMessageAction)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reassigned after every action with the same growing list, so the final list holds
            // the actions from all of them.
            messageItemModel.action = listActionResult
        }


        var timestampReadAllNotification: Long = 0L
        // readTimestamp goes through the same toMillis conversion as notificationTime before the
        // two are compared.
        if (response?.readTimestamp != null) {
            timestampReadAllNotification = response.readTimestamp.toMillis()
        }

        // A non-empty campaignId bypasses the read/unread filter
        if (timestampReadAllNotification < notificationTime.toMillis() || campaignId.isNotEmpty()) {
            // A message posted at or before the cutoff is dropped unless the call filters by
            // campaign.
            listResult.add(messageItemModel)

        }


    }

    // Keeps the order of the input list.
    return listResult

}
