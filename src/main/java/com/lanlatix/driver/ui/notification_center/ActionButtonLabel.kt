/*
 * Shows a message action's title as a one-line, 16sp label inside a row, cutting long titles off
 * with an ellipsis.
 */
package com.lanlatix.driver.ui.notification_center

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.lanlatix.driver.ui.notification_center.model.MessageAction

@Composable
fun RowScope.ActionButtonLabel(action: MessageAction) {
  // weight(1f, false) lets the label shrink to make room for its row siblings without forcing it
  // to fill the leftover width.
  Text(action.title.toString(), fontSize = 16.sp, overflow= TextOverflow.Ellipsis, maxLines = 1, modifier = Modifier.weight(1f,false))
}
