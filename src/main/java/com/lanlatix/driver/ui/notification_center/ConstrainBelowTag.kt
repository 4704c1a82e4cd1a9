/*
 * Constraint block that stretches a node across the parent with 15dp insets and stacks it 10dp
 * below the tag, or 10dp below the parent's top when there is no tag.
 */
package com.lanlatix.driver.ui.notification_center

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBelowTag(private val isTagExist: Boolean, private val tag: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
  override fun invoke(node: ConstrainScope) {
    node.start.linkTo(node.parent.start, margin = 15.dp)
    node.end.linkTo(node.parent.end, margin = 15.dp)
    // When isTagExist is false the tag reference is ignored, so the node moves up into the tag's
    // place.
    node.top.linkTo(if (!isTagExist) node.parent.top else tag.bottom, margin = 10.dp)
    node.width = Dimension.fillToConstraints
  }
}
