/*
 * Constraint block that anchors a node at the parent's top-start corner, 15dp in from the start
 * and 10dp down from the top, with width set to fillToConstraints.
 */
package com.lanlatix.driver.ui.notification_center

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainLeadingTop: Function1<ConstrainScope, Unit> {
  override fun invoke(node: ConstrainScope) {
    node.start.linkTo(node.parent.start, margin = 15.dp)
    node.top.linkTo(node.parent.top, margin = 10.dp)
    node.width = Dimension.fillToConstraints
  }
}
