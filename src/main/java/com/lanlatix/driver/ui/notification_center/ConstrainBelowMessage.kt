/*
 * Constraint block that places a node directly under the message, with no top margin, linked to
 * both parent sides with 15dp insets.
 */
package com.lanlatix.driver.ui.notification_center

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowMessage(private val message: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
  override fun invoke(node: ConstrainScope) {
    node.start.linkTo(node.parent.start, margin = 15.dp)
    // No width is set, so the node keeps its default sizing between the two side links.
    node.end.linkTo(node.parent.end, margin = 15.dp)
    node.top.linkTo(message.bottom)
  }
}
