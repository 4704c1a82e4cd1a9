/*
 * Constraint block that stretches a node between the parent's sides with 10dp insets and places it
 * 10dp below either the image or the message.
 */
package com.lanlatix.driver.ui.notification_center

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBelowImageOrMessage(
  private val isImageRequestSuccess: Boolean,
  private val image: ConstrainedLayoutReference,
  private val message: ConstrainedLayoutReference
): Function1<ConstrainScope, Unit> {
  override fun invoke(node: ConstrainScope) {
    node.start.linkTo(node.parent.start, margin = 10.dp)
    node.end.linkTo(node.parent.end, margin = 10.dp)
    // fillToConstraints makes the width span the distance between the start and end links instead
    // of wrapping the content.
    node.width = Dimension.fillToConstraints
    // When the image request succeeded the node sits below the image; otherwise it anchors to the
    // message.
    val top = if (isImageRequestSuccess) image else message
    node.top.linkTo(top.bottom, margin = 10.dp)
  }
}
