/*
 * Lays out a sideways-scrolling row of Compose tabs and animates an indicator under the chosen
 * tab. DScrollableTabRow measures the tabs once in a SubcomposeLayout and sums their widths into
 * the row width. It places them left to right, recording each as a TabPosition, then composes the
 * divider and indicator against that width and those positions. After each layout it hands the
 * positions to ScrollableTabData, which scrolls the selected tab toward the centre.
 */
package com.lanlatix.driver.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Where one tab sits in a DScrollableTabRow, measured from the row's start.
 */
@Immutable
class TabPosition(val left: Dp, val width: Dp) {
  /**
   * Right edge of the tab; the last tab's right edge gives the full content width used when
   * centring the selection.
   */
  val right: Dp get() = left + width
}

object TabRowDefaults {
  /**
   * Moves and sizes an indicator to the given tab, animating between tabs.
   */
  fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier = composed {
    // composed gives each use its own animation state; width and offset animate together over 250
    // ms, so the indicator slides and resizes at once.
    val currentTabWidth by animateDpAsState(
      targetValue = currentTabPosition.width,
      animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
      label = "tabWidth"
    )
    val indicatorOffset by animateDpAsState(
      targetValue = currentTabPosition.left,
      animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
      label = "tabOffset"
    )
    // The indicator slot is measured at the full row size, so filling the width and aligning
    // bottom-start pins it to the lower-left corner before the offset moves it under the tab.
    fillMaxWidth()
      .wrapContentSize(Alignment.BottomStart)
      .offset(x = indicatorOffset)
      .width(currentTabWidth)
  }
}

/**
 * A row of tabs that scrolls sideways when the tabs do not fit, each tab as wide as its content
 * (at least 90dp). The indicator is drawn over the tabs with their positions; the divider runs
 * along the bottom. The selected tab is scrolled into view when it changes.
 */
@Composable
fun DScrollableTabRow(
  selectedTabIndex: Int,
  modifier: Modifier = Modifier,
  containColor: Color,
  edgePadding: Dp = 0.dp,
  indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
  divider: @Composable () -> Unit = defaultTabDivider,
  tabs: @Composable () -> Unit
) {
  Surface(modifier = modifier, color = containColor, contentColor = contentColorFor(containColor)) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val scrollableTabData = remember(scrollState, coroutineScope) {
      ScrollableTabData(scrollState, coroutineScope)
    }
    SubcomposeLayout(
      Modifier
        .fillMaxWidth()
        .wrapContentSize(align = Alignment.CenterStart)
        .horizontalScroll(scrollState)
        .selectableGroup()
        .clipToBounds()
    ) { constraints ->
      val minTabWidth = MinimumTabWidth.roundToPx()
      val padding = edgePadding.roundToPx()
      // horizontalScroll sits before this layout, so the width limit is unbounded and tabs keep
      // their content width; only the 90dp floor is added, and the height floor is dropped so
      // short tabs stay short.
      val tabConstraints = constraints.copy(minWidth = minTabWidth, minHeight = 0)

      val tabPlaceables = subcompose(TabSlots.Tabs, tabs).map { it.measure(tabConstraints) }
      // Row width is both edge paddings plus every tab width, and height is the tallest tab.
      // Example: padding 16px with tabs of 100px and 120px gives 252px.
      var layoutWidth = padding * 2
      var layoutHeight = 0
      tabPlaceables.forEach {
        layoutWidth += it.width
        layoutHeight = maxOf(layoutHeight, it.height)
      }

      layout(layoutWidth, layoutHeight) {
        val tabPositions = mutableListOf<TabPosition>()
        // Tabs start after the leading padding; in the example above they sit at 16px and 116px.
        var left = padding
        tabPlaceables.forEach {
          it.placeRelative(left, 0)
          tabPositions.add(TabPosition(left = left.toDp(), width = it.width.toDp()))
          left += it.width
        }

        subcompose(TabSlots.Divider, divider).forEach {
          // The divider is forced to the exact row width and placed on the bottom edge.
          val placeable = it.measure(
            constraints.copy(minHeight = 0, minWidth = layoutWidth, maxWidth = layoutWidth)
          )
          placeable.placeRelative(0, layoutHeight - placeable.height)
        }

        // The indicator is composed during placement because it needs tab positions that exist
        // only once the tabs are measured.
        subcompose(TabSlots.Indicator) { indicator(tabPositions) }.forEach {
          it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
        }

        scrollableTabData.onLaidOut(
          density = this@SubcomposeLayout,
          edgeOffset = padding,
          tabPositions = tabPositions,
          selectedTab = selectedTabIndex
        )
      }
    }
  }
}

/**
 * One tab: a clickable column with the Tab role, its content centred.
 */
@Composable
fun CustomTab(
  selected: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  content: @Composable ColumnScope.() -> Unit
) {
  Column(
    modifier = modifier.selectable(selected = selected, role = Role.Tab, onClick = onClick),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Center,
    content = content
  )
}

/**
 * Each subcompose call needs its own slot key, so tabs, divider and indicator are kept apart.
 */
private enum class TabSlots { Tabs, Divider, Indicator }

private val MinimumTabWidth = 90.dp

/**
 * Scrolls the row so the newly selected tab is centred where possible.
 */
private class ScrollableTabData(
  private val scrollState: ScrollState,
  private val coroutineScope: CoroutineScope
) {
  private var selectedTab: Int? = null

  fun onLaidOut(density: Density, edgeOffset: Int, tabPositions: List<TabPosition>, selectedTab: Int) {
    // Only a change of selection scrolls, so later layouts for the same tab leave scrolling by the
    // user alone. The index is recorded before the lookup, so an index with no tab is not retried
    // until the selection changes.
    if (this.selectedTab == selectedTab) return
    this.selectedTab = selectedTab
    tabPositions.getOrNull(selectedTab)?.let { position ->
      val target = with(density) {
        // Content width minus the scroll range is the viewport width. Example: content 600px and
        // maxValue 240 give a 360px viewport; a tab at 300px, 100px wide, targets 300 - (180 - 50)
        // = 170, kept within 0..240.
        val totalTabRowWidth = tabPositions.last().right.roundToPx() + edgeOffset
        val visibleWidth = totalTabRowWidth - scrollState.maxValue
        val tabOffset = position.left.roundToPx()
        val tabWidth = position.width.roundToPx()
        (tabOffset - (visibleWidth / 2 - tabWidth / 2)).coerceIn(0, scrollState.maxValue)
      }
      if (scrollState.value != target) {
        coroutineScope.launch { scrollState.animateScrollTo(target) }
      }
    }
  }
}
