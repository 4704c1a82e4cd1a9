/*
 * Draws one notification message as a full-width constraint layout on a grey surface, then hands
 * the layout scope, item, context and view model to MessageItemConstraintContent to place the
 * children.
 */
package com.lanlatix.driver.ui.notification_center

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.lanlatix.driver.R
import com.lanlatix.driver.ui.notification_center.model.MessageItemModel

@Composable
fun MessageItem(
  context: Context,
  item: MessageItemModel,
  viewModel: NotificationCenterViewModel
) {
  Surface(
    modifier = Modifier.background(colorResource(R.color.gray_f5f5f5)),
  ) {
    ConstraintLayout(
      modifier = Modifier.fillMaxWidth(),
    ) {
      // The trailing parentheses call the built object at once, so its content is emitted inside
      // this ConstraintLayout's scope.
      MessageItemConstraintContent(this, item, context, viewModel)()
    }
  }
}
