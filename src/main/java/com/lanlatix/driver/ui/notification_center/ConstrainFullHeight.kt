/*
 * Constraint block that pins a node to the parent's start edge and stretches it from the parent's
 * top to its bottom with zero margins.
 */
package com.lanlatix.driver.ui.notification_center

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainFullHeight: Function1<ConstrainScope, Unit> {
  override fun invoke(node: ConstrainScope) {
    node.start.linkTo(node.parent.start, margin = 0.dp)
    node.top.linkTo(node.parent.top, margin = 0.dp)
    node.bottom.linkTo(node.parent.bottom, margin = 0.dp)
    // Width is left unset, so only the height is stretched.
    node.height = Dimension.fillToConstraints
  }
}
