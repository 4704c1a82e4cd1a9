/*
 * Constraint block that places a node directly beneath the title, with no top margin, and
 * stretches it between the parent's sides with 15dp insets.
 */
package com.lanlatix.driver.ui.notification_center

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBelowTitle(private val title: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
  override fun invoke(node: ConstrainScope) {
    node.start.linkTo(node.parent.start, margin = 15.dp)
    node.end.linkTo(node.parent.end, margin = 15.dp)
    node.top.linkTo(title.bottom)
    // The width becomes the parent width minus the two 15dp margins.
    node.width = Dimension.fillToConstraints
  }
}
