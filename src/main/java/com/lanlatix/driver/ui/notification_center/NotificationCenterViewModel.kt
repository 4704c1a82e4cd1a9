/*
 * Keeps per-category notification message lists and their load states for a Compose screen, pages
 * them in from the repository, marks messages read after a delay and carries out message-button
 * actions. getListMessagesByCategory writes into listMessages and viewState under the same
 * category key, and markAsRead reads listMessages to decide whether a per-category request is
 * sent. Button actions parse the action value as a Uri and then open a view intent, pass it to a
 * helper, or set application-wide screen fields and emit startAnotherActivityEvent, so an observer
 * of that event should read those fields after it fires.
 */
package com.lanlatix.driver.ui.notification_center

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.repository.notification_center.NotificationRepository
import com.lanlatix.driver.enums.NavigationTypeEnum
import com.lanlatix.driver.ui.notification_center.model.CategoryResponse
import com.lanlatix.driver.ui.notification_center.model.MessageAction
import com.lanlatix.driver.ui.notification_center.model.MessageItemModel
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.util.FunctionUtils
import com.lanlatix.driver.util.tracking.MoengageHelper
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationCenterViewModel(
    private val notificationRepository: NotificationRepository
) : ViewModel() {

    /**
     * Read once from Hawk storage when the view model is built, falling back to an empty list when
     * nothing is stored.
     */
    var listCategories: List<CategoryResponse>? = Hawk.get("HAWK_CATEGORIES_NOTIFICATION", mutableListOf<CategoryResponse>())
    var listMessages: SnapshotStateMap<String, SnapshotStateList<MessageItemModel>>? = mutableStateMapOf()
    /**
     * Both maps are keyed by category key, and Compose recomposes readers when an entry is put.
     */
    var viewState: SnapshotStateMap<String, NotificationCenterViewState>? = mutableStateMapOf()

    private val _startAnotherActivityEvent = MutableLiveData<Unit>()
    val startAnotherActivityEvent: LiveData<Unit>
        get() = _startAnotherActivityEvent

    fun getListMessagesByCategory(
        categoryKey: String,
        isGetNextPage: Boolean = false,
        isPullToRefresh: Boolean = false,
        callback: ((Boolean) -> Unit)? = null
    ) {
        viewModelScope.launch {
            val currentMessages = listMessages?.get(categoryKey)
            val isCacheAvailable = !currentMessages.isNullOrEmpty()
            // A next-page request with no cached messages falls back to a first-page fetch, and
            // its result replaces the list instead of being appended.
            val isNeedGetFromLocalCache = isGetNextPage && isCacheAvailable

            // Loading is shown only for a first load with nothing cached, so refresh and paging
            // keep the current items visible.
            if (!isGetNextPage && !isPullToRefresh && !isCacheAvailable) {
                viewState?.put(categoryKey, NotificationCenterViewState.Loading)
            }

            when (val result = if (isNeedGetFromLocalCache) {
                notificationRepository.getListMessageByCategory(
                    categoryKey = categoryKey,
                    createdAt = currentMessages?.last()?.createdAt.toString()
                )
            } else {
                notificationRepository.getListMessageByCategory(
                    categoryKey = categoryKey
                )
            }) {
                is DataResult.Success -> {
                    // For example, 20 cached messages plus a returned page of 10 are stored as a
                    // list of 30, and the callback gets false.
                    val messagesList = if (isNeedGetFromLocalCache) {
                        (currentMessages ?: emptyList()) + result.data.toMutableList()
                    } else {
                        result.data.toMutableList()
                    }

                    listMessages?.put(categoryKey, messagesList.toMutableStateList())
                    viewState?.put(categoryKey, NotificationCenterViewState.Loaded)
                    // The callback gets true only when the fetched page is empty, which a caller
                    // can treat as no further pages.
                    callback?.invoke(result.data.isEmpty())
                }

                is DataResult.Error -> {
                    // On an error the category is still set to Loaded rather than Error, and the
                    // existing list stays as it was.
                    viewState?.put(categoryKey, NotificationCenterViewState.Loaded)
                    callback?.invoke(false)
                }

                DataResult.Loading -> {
                    // Loading state is handled above
                }
            }
        }
    }

    fun markAsRead(categoryKey: String? = null, isMarkAsReadAll: Boolean = false) {
        // Each call starts its own delayed request. A null categoryKey finds no list, so nothing
        // is sent unless isMarkAsReadAll is set.
        viewModelScope.launch {
            // 3s delay before request
            delay(3000)
            if (isMarkAsReadAll) {
                notificationRepository.markAsReadMessage()
            } else if (!listMessages?.get(categoryKey).isNullOrEmpty()) {
                notificationRepository.markAsReadMessage(categoryKey = categoryKey)
            }
        }
    }

    fun handleActionForMsgButton(context: Context, data: MessageAction, notiTitle: String) {
        // Navigation types other than these two open nothing, but the click is still tracked
        // below.
        when (data.navigationType) {
            NavigationTypeEnum.DEEP_LINK.value -> {
                val uri = Uri.parse(data.value)
                // Hosts are matched by substring, and driver-screens is checked before driver-faq.
                if (uri.host?.contains("driver-screens") == true) {
                    navigateToDriverScreens(context, uri)
                } else if (uri.host?.contains("driver-faq") == true) {
                    CommonUIUtil.showFreshchatFAQWithDeepLinking(context, data.value.toString())
                } else {
                    actionWithDefaultLink(context, uri)
                }
            }

            NavigationTypeEnum.RICH_LANDING.value -> {
                val uri = Uri.parse(data.value)
                actionWithDefaultLink(context, uri)
            }
        }

        // Track button clicked
        MoengageHelper.trackNotificationButtonClicked(notiTitle, data.title.toString(), context)
    }

    private fun actionWithDefaultLink(context: Context, appLinkData: Uri) {
        // Failures from startActivity, such as no app being able to handle the Uri, are caught and
        // printed instead of thrown.
        try {
            val openIntent = Intent(Intent.ACTION_VIEW, appLinkData)
            context.startActivity(openIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToDriverScreens(context: Context, appLinkData: Uri) {
        val tag = appLinkData.getQueryParameter("tag")
        val tab = appLinkData.getQueryParameter("tab")

        // For example, tag=booking_chat&tab=x opens the message screen with tab x, a missing or
        // empty tag opens the Uri as a view intent, and any other tag is stored for the next
        // activity.
        if (TextUtils.isEmpty(tag)) {
            actionWithDefaultLink(context, appLinkData)
        } else if (tag == "booking_chat") {
            FunctionUtils.handleNavigateToMessageScreen(context, tab)
        } else {
            // tag cannot be null here, because TextUtils.isEmpty returns true for null.
            MainApplication.getInstance().screensFlag = tag!!
            MainApplication.getInstance().screensTab = tab
            // Setting value directly must happen on the main thread, so handleActionForMsgButton
            // must be called from it.
            _startAnotherActivityEvent.value = Unit
        }
    }
}
