/*
 * Wraps one action button's click as a no-argument function that passes the context, the action
 * and the item's title to the view model.
 */
package com.lanlatix.driver.ui.notification_center

import android.content.Context
import com.lanlatix.driver.ui.notification_center.model.MessageAction
import com.lanlatix.driver.ui.notification_center.model.MessageItemModel

internal class ActionClickHandler(
  private val viewModel: NotificationCenterViewModel,
  private val context: Context,
  private val action: MessageAction,
  private val item: MessageItemModel
): Function0<Unit> {
  override fun invoke() {
    // Only the item's title, turned into a string, is passed on, not the whole item.
    viewModel.handleActionForMsgButton(context, action, item.title.toString())
  }
}
