/*
 * Runs an infinite-scroll list. reachedBottom is derived from the list's layout on each scroll. A
 * LaunchedEffect keyed on it calls loadMore when that value changes to true and no load is marked
 * running. isLoadingMore is read both as the guard and to decide whether the spinner row is added.
 */
package com.lanlatix.driver.util.extensions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A LazyColumn that calls loadMore when the last item comes into view, unless a load is already
 * running (isLoadingMore), and shows a spinner under the items while it runs.
 */
@Composable
fun <T> EndlessLazyColumn(
    modifier: Modifier = Modifier,
    isLoadingMore: MutableState<Boolean>,
    lazyListState: LazyListState = rememberLazyListState(),
    itemList: List<T>,
    itemToKey: (T) -> Any,
    action: @Composable (T) -> Unit,
    loadMore: () -> Unit
) {
    // derivedStateOf notifies readers only when the Boolean flips, not on every scroll frame.
    val reachedBottom by remember(lazyListState) {
        derivedStateOf {
            val lastVisible = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()
            // With 20 items, a visible index of 19 means the bottom. While the spinner row is
            // shown, the total is 21, so the spinner itself must be visible.
            lastVisible != null && lastVisible.index >= lazyListState.layoutInfo.totalItemsCount - 1
        }
    }

    // Staying at the bottom triggers no further call. reachedBottom must turn false and then true
    // again.
    LaunchedEffect(reachedBottom) {
        // A flip that arrives while isLoadingMore is true is dropped, not queued.
        if (reachedBottom && !isLoadingMore.value) loadMore()
    }

    LazyColumn(modifier = modifier, state = lazyListState) {
        // LazyColumn requires keys to be unique.
        items(items = itemList, key = { item -> itemToKey(item) }) { item ->
            action(item)
        }
        if (isLoadingMore.value) {
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
