/*
 * Converts the possibly null inbox messages into a list and passes it to the notification
 * repository only when it is non-empty.
 */
package com.lanlatix.driver.viewmodel

import com.lanlatix.driver.ui.notification_center.model.getListMessagesFromDataMoe
import com.moengage.inbox.core.model.InboxData

internal suspend fun addMessagesFromMoe(
    inboxData: InboxData?,
    viewModel: BookingActivityViewModel
) {
    val listMessage = getListMessagesFromDataMoe(inboxData?.inboxMessages)
    if (listMessage.isNotEmpty()) {
        viewModel.notificationRepository.addMessageFromMoe(listMessage)
    }
}
