/*
 * Fetches all inbox messages asynchronously and splits them into booking and other lists, exposed
 * as LiveData. fetchAllMessagesAsync sets isLoading first. The inbox callback then classifies each
 * message by the first campaign tag in its navigation action's attribute JSON, publishes both
 * lists together and clears isLoading. Each fetch replaces both lists rather than adding to them.
 */
package com.lanlatix.driver.notificationcenter

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.moengage.inbox.core.MoEInboxHelper
import com.moengage.inbox.core.listener.OnMessagesAvailableListener
import com.moengage.inbox.core.model.InboxData
import com.moengage.inbox.core.model.InboxMessage
import com.moengage.inbox.core.model.actions.NavigationAction

import org.json.JSONObject

class NotificationCenterViewModel : ViewModel() {
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _bookingCategoryMessages = MutableLiveData<ArrayList<InboxMessage>>()
    val bookingCategoryMessages: LiveData<ArrayList<InboxMessage>> = _bookingCategoryMessages

    /**
     * Messages that have no usable tag end up in neither this list nor the booking list.
     */
    private val _otherCategoryMessages = MutableLiveData<ArrayList<InboxMessage>>()
    val otherCategoryMessages: LiveData<ArrayList<InboxMessage>> = _otherCategoryMessages

    fun fetchAllMessagesAsync(context: Context) {
        _isLoading.value = true
        MoEInboxHelper.getInstance().fetchAllMessagesAsync(
            context,
            object : OnMessagesAvailableListener {
                override fun onMessagesAvailable(inboxData: InboxData?) {
                    val bookingMessages = ArrayList<InboxMessage>()
                    val otherMessages = ArrayList<InboxMessage>()
                    // If inboxData or its message list is null, classification is skipped and both
                    // LiveData still receive empty lists.
                    inboxData?.inboxMessages?.let {
                        // Actions are tried in order. The first action that yields a non-empty tag
                        // array decides where the message goes.
                        for (message in it) {
                            // Use a for loop to iterate over message.action
                            actions@ for (action in message.action) {
                                // Expects every action to be a NavigationAction whose
                                // "moe_cid_attr" value is a JSON object string. Any other shape
                                // is skipped here.
                                val customCatList = (action as? NavigationAction)?.kvPair?.get("moe_cid_attr") as? String ?: continue

                                // Parse the JSON string
                                val jsonObject = runCatching { JSONObject(customCatList) }.getOrNull() ?: continue

                                // Check if the JSONObject has the key "moe_campaign_tags"
                                if (jsonObject.has("moe_campaign_tags")) {
                                    // Retrieve the JSONArray associated with the key "moe_campaign_tags"
                                    val tagsArray = jsonObject.getJSONArray("moe_campaign_tags")

                                    // Convert the JSONArray to List<String> using Gson
                                    val listType = object : TypeToken<List<String>>() {}.type
                                    // An empty tag array makes the inner loop run zero times, so
                                    // the search moves on to the next action.
                                    val campaignTagsList: List<String> =
                                        Gson().fromJson(tagsArray.toString(), listType)

                                    // The first campaign tag decides between "booking" and other categories
                                    for (tag in campaignTagsList) {
                                        // Example: tags ["promo","booking"] put the message in the
                                        // other list, because only "promo" is checked. Tags
                                        // ["booking","promo"] put it in the booking list.
                                        if (tag == "booking") {
                                            bookingMessages.add(message)
                                            break@actions
                                        }
                                        otherMessages.add(message)
                                        // Breaking out of the labelled loop means each message is
                                        // added to at most one list, and only once.
                                        break@actions
                                    }
                                }
                            }
                        }
                    }
                    // Both lists are set even when empty, so a category that lost all its messages
                    // is cleared rather than left stale.
                    _bookingCategoryMessages.value = bookingMessages
                    _otherCategoryMessages.value = otherMessages
                    _isLoading.value = false
                }
            }
        )
    }
}
