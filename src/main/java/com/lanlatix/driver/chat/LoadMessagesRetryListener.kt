/*
 * Dialog listener whose positive button asks the activity to load and show the chat messages
 * again.
 */
package com.lanlatix.driver.chat

import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog

class LoadMessagesRetryListener(private val activity: MessageActivity) :
    LanlatixCustomAlertDialog.OnDialogInteractionListener {
    override fun onPositiveButtonClicked(dialog: LanlatixCustomAlertDialog) {
        // Попытка загрузить сообщения еще раз
        activity.loadAndShowMessages()
    }
}
