/*
 * Builds the notification center screen: a top bar with a back action and a centered title, a
 * scrollable row with one tab per category, and a horizontal pager with one message list per
 * category. The tab row and the pager share one PagerState, so tapping a tab animates the pager
 * and swiping the pager moves the tab highlight. Categories come from viewModel.listCategories,
 * and a null list counts as zero pages. Each time the current page changes, the tab code loads
 * that category's messages and marks it read through the view model.
 */
package com.lanlatix.driver.ui.notification_center

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlatix.driver.R
import com.lanlatix.driver.ui.components.CustomTab
import com.lanlatix.driver.ui.components.DScrollableTabRow
import com.lanlatix.driver.ui.components.TabPosition
import com.lanlatix.driver.ui.components.TabRowDefaults.tabIndicatorOffset
import com.lanlatix.driver.ui.notification_center.model.CategoryResponse
import com.lanlatix.driver.util.tracking.MoengageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun NotificationCenterScreen(
    viewModel: NotificationCenterViewModel,
    onBackButtonClick: () -> Unit,
) {
    // Keyed on Unit, so this runs once when the screen enters composition, not on every
    // recomposition; the meaning of the null and true arguments lies in the view model.
    LaunchedEffect(Unit) { viewModel.markAsRead(null, true) }
    // The page count is a lambda, so the pager reads it again when the list changes; three
    // categories give pages 0, 1 and 2, and a null list gives zero pages.
    val state = rememberPagerState(pageCount = { viewModel.listCategories?.size ?: 0 })
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.gray_f5f5f5))
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.nav_bar_height))
                .background(colorResource(id = R.color.app_main_color)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Because clickable comes before the 16dp padding, the padding is part of the tap
            // area, and fillMaxHeight stretches that area to the full bar height.
            Image(
                painter = painterResource(id = R.drawable.ic_nav_back),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 0.dp)
                    .fillMaxHeight()
                    .clickable { onBackButtonClick() }
                    .padding(horizontal = 16.dp)
            )

            // weight(1f) gives the title all the width left between the two icons, and the text is
            // centered inside it.
            Text(
                text = stringResource(id = R.string.txt_notifications),
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.padding_component_default))
                    .weight(1f),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    Color.White,
                    dimensionResource(R.dimen.title_text_size).value.sp,
                    fontFamily = FontFamily(Font(R.font.roboto_regular))
                )
            )

            // Transparent icon balancing the back button so the title stays centered
            Image(
                painter = painterResource(id = R.drawable.ic_chat_white),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 0.dp)
                    .fillMaxHeight()
                    .alpha(0f)
                    .padding(horizontal = 16.dp),
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            val context = LocalContext.current
            // The row and the content receive the same pager state, which keeps the selected tab
            // and the visible page in step in both directions.
            NotificationTabRow(context, viewModel, state)
            NotificationTabContent(viewModel, state)
        }
    }
}

@Composable
fun NotificationTabRow(
    context: Context,
    viewModel: NotificationCenterViewModel,
    pagerState: PagerState,
) {
    // The early return happens only for an empty, non-null list; a null list still draws the row,
    // and GetTabItem adds no tabs for it.
    if (viewModel.listCategories?.isEmpty() == true) return
    // The scope is tied to this composable and is used by tab clicks, because animateScrollToPage
    // suspends and must run in a coroutine.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .padding(start = 15.dp, top = 15.dp, end = 15.dp)
            .background(colorResource(id = R.color.gray_f5f5f5)),
    ) {
        // The indicator sits under the tab at the pager's current page, and the built-in divider
        // is left empty because the spacer below draws the line instead.
        DScrollableTabRow(
            pagerState.currentPage,
            Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.gray_f5f5f5)),
            containColor = colorResource(id = R.color.black_282828),
            edgePadding = 0.dp,
            indicator = { tabPositions: List<TabPosition> ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                    height = 2.dp,
                    color = colorResource(id = R.color.cl_default)
                )
            },
            divider = {},
        ) {
            GetTabItem(context, viewModel, pagerState, scope)
        }

        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(colorResource(id = R.color.grey_dbdbdb))
        )
    }
}

@Composable
fun GetTabItem(
    context: Context,
    viewModel: NotificationCenterViewModel,
    pagerState: PagerState,
    scopeCo: CoroutineScope,
) {
    // Tabs follow list order, so a tab's index equals its pager page index; that match is what the
    // click handler and the effect below depend on.
    viewModel.listCategories?.forEachIndexed { index, category ->
        val selected = pagerState.currentPage == index
        // Only the selected tab gets the rounded panache background; the others blend into the
        // gray screen background.
        val modifier = if (selected) {
            Modifier
                .background(colorResource(id = R.color.panache), RoundedCornerShape(5.dp))
                .height(40.dp)
                .wrapContentWidth()
        } else {
            Modifier
                .background(colorResource(id = R.color.gray_f5f5f5))
                .height(40.dp)
                .wrapContentWidth()
        }
        // A click always scrolls the pager, but tracking fires only when the tapped tab was not
        // already selected, so tapping the current tab again records no event.
        CustomTab(
            selected = selected,
            onClick = {
                scopeCo.launch { pagerState.animateScrollToPage(index) }
                if (!selected) {
                    MoengageHelper.trackNotificationsTabClicked(category.name, context)
                }
            },
            modifier = modifier,
            content = {
                androidx.compose.material3.Text(
                    text = category.name,
                    Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 15.dp),
                    color = if (selected) colorResource(id = R.color.cl_default) else colorResource(
                        id = R.color.black_282828
                    ),
                    fontSize = 16.sp,
                )
            })
    }

    // Keyed on currentPage, so the effect restarts for page 0 on first composition and again for
    // each new page, whether it was reached by a tap or a swipe.
    LaunchedEffect(pagerState.currentPage) {
        // A null category list skips loading; otherwise the category at the current page is taken.
        val category = viewModel.listCategories?.get(pagerState.currentPage)
        if (category != null) {
            // After the load, the callback stores NeedScrollToFirst under this category's key in
            // viewState; if viewState is null, nothing is stored.
            viewModel.getListMessagesByCategory(category.categoryKey, callback = {
                viewModel.viewState?.put(
                    category.categoryKey,
                    NotificationCenterViewState.NeedScrollToFirst
                )
            })
            // Marks only this category read, using its key; this is the per-category counterpart
            // to the screen-wide call made on entry.
            viewModel.markAsRead(category.categoryKey)
        }
    }
}

@Composable
fun NotificationTabContent(viewModel: NotificationCenterViewModel, pagerState: PagerState) {
    // Each page shows ListMessagesScreen for its own index, and because user swipes are enabled, a
    // swipe changes currentPage, which moves the tab highlight and restarts the loading effect in
    // GetTabItem.
    HorizontalPager(pagerState, pageSpacing = 0.dp, userScrollEnabled = true) { pageIndex ->
        val context = LocalContext.current
        ListMessagesScreen(context, viewModel, pageIndex)
    }
}
