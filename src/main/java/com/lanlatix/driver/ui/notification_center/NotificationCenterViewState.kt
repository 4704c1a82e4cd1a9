/*
 * Load states for one notification category, where only Loading reports isLoading.
 */
package com.lanlatix.driver.ui.notification_center

sealed class NotificationCenterViewState {
    object Loading : NotificationCenterViewState()
    object Loaded : NotificationCenterViewState()
    object NeedScrollToFirst: NotificationCenterViewState()
    data class Error(
        val throwable: Throwable
    ) : NotificationCenterViewState()

    /**
     * Loaded, NeedScrollToFirst and Error all give false.
     */
    val isLoading: Boolean
        get() = this is Loading
}
