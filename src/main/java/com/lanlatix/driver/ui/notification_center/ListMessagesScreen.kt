/*
 * Shows one notification category's messages as a list that pages without end and supports
 * pull-to-refresh, driven by NotificationCenterViewModel's per-category maps. The tab index
 * selects a category key, which is then used to read listMessages and viewState. Paging calls
 * getListMessagesByCategory, whose callback sets a stop flag. pullToRefresh reloads the category,
 * clears that flag and calls markAsRead. When the category's view state is NeedScrollToFirst, an
 * effect scrolls to the top and sets the state to Loaded. Empty and loading views are drawn in the
 * same Surface from the same view state.
 */
package com.lanlatix.driver.ui.notification_center

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlatix.driver.R
import com.lanlatix.driver.ui.notification_center.model.MessageItemModel
import com.lanlatix.driver.util.extensions.EndlessLazyColumn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListMessagesScreen(context: Context, viewModel: NotificationCenterViewModel, tabIndex: Int) {
    // The safe-call chain makes a null category become the string "null", and that string is then
    // used as the key for every map lookup below.
    val category = viewModel.listCategories?.get(tabIndex)?.categoryKey.toString()
    // The paging callback sets this to the value it passes back. While it is true, loadMore makes
    // no request, and a pull-to-refresh sets it back to false.
    val isStopGetNextPage = remember {
        mutableStateOf(false)
    }
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val refreshing = remember { mutableStateOf(false) }
    val pullRefreshState =
        rememberPullRefreshState(refreshing.value, onRefresh = {
            pullToRefresh(coroutineScope, viewModel, category, isStopGetNextPage, state, refreshing)
        })

    val loading = remember {
        mutableStateOf(false)
    }
    // With no entry for the category, an empty list is used, so the column still renders and
    // NothingToShowView alone decides on the empty view.
    val listMessage = if (viewModel.listMessages?.get(category) != null) viewModel.listMessages!![category] else mutableListOf<MessageItemModel>()

    // The effect restarts only when the category's state changes. Writing Loaded changes the key
    // again, but the NeedScrollToFirst check then fails, so the effect runs only once.
    LaunchedEffect(key1 = viewModel.viewState?.get(category)) {
        if (viewModel.viewState?.get(category) is NotificationCenterViewState.NeedScrollToFirst) {
            delay(300)
            state.scrollToItem(0)
            viewModel.viewState?.put(category, NotificationCenterViewState.Loaded)
        }
    }
    Surface(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(id = R.color.gray_f5f5f5))
            .pullRefresh(pullRefreshState)) {
            listMessage?.let {
                EndlessLazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    itemList = it,
                    itemToKey = { it.id.toString() },
                    action = { item -> MessageItem(context, item, viewModel) },
                    loadMore = {
                        if (!isStopGetNextPage.value) {
                            // This state is passed as isLoadingMore. It is cleared in the callback
                            // whatever flag the callback receives.
                            loading.value = true
                            viewModel.getListMessagesByCategory(category, true) {
                                isStopGetNextPage.value = it
                                loading.value = false
                            }
                        }
                    },
                    isLoadingMore = loading,
                    lazyListState = state
                )
            }
            PullRefreshIndicator(
                refreshing.value,
                pullRefreshState,
                Modifier
                    .align(Alignment.TopCenter)
            )
        }
        NothingToShowView(viewModel, category)
        LoadingIndicator(viewModel, category)
    }
}

private fun pullToRefresh(
    coroutineScope: CoroutineScope,
    viewModel: NotificationCenterViewModel,
    category: String,
    isStopGetNextPage: MutableState<Boolean>,
    state: LazyListState,
    refreshing: MutableState<Boolean>
) = coroutineScope.launch {
    // The callback starts a child coroutine that waits 300 ms and then scrolls to the top. It runs
    // alongside the indicator timing below rather than before it.
    viewModel.getListMessagesByCategory(category, isPullToRefresh = true) {
        launch {
            delay(300)
            state.scrollToItem(0)
        }
    }
    // The indicator shows for a fixed 1000 ms that does not depend on when the reload's callback
    // fires. After that, paging is enabled again and the category is marked read, with the second
    // argument true only for the key "all".
    refreshing.value = true
    delay(1000)
    refreshing.value = false
    isStopGetNextPage.value = false
    viewModel.markAsRead(category, category == "all")
}

@Composable
fun LoadingIndicator(viewModel: NotificationCenterViewModel, categoryKey: String) {
    // The spinner renders only while the category's state is Loading, at a fixed 48 dp size,
    // inside the Surface alongside the list.
    if (viewModel.viewState?.get(categoryKey) is NotificationCenterViewState.Loading) {
        Column(
            modifier = Modifier.size(48.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                color = colorResource(id = R.color.cl_default)
            )
        }
    }
}

@Composable
fun NothingToShowView(viewModel: NotificationCenterViewModel, categoryKey: String) {
    // The view needs both a missing or empty list and a Loaded state, so nothing shows while
    // loading or before the category has any state.
    if (viewModel.listMessages?.get(categoryKey).isNullOrEmpty()) {
        if (viewModel.viewState?.get(categoryKey) is NotificationCenterViewState.Loaded) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_not_found),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                )

                Text(
                    text = stringResource(id = R.string.txt_nothing_to_show),
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorResource(id = R.color.cl_gray_a1a1a1),
                    fontWeight = FontWeight(400),
                    fontSize = 15.sp,
                )
            }
        }
    }
}
