/*
 * Watches a lazy grid and calls onLoadMore each time the last visible item comes within buffer
 * items of the end of a non-empty grid (once per approach: it fires again only after more items
 * have pushed the end away).
 */
package app.ui2

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
fun InfiniteScrollHandler(state: LazyGridState, buffer: Int, onLoadMore: () -> Unit) {
    val loadMore = rememberUpdatedState(onLoadMore)
    val nearEnd = remember(state, buffer) {
        derivedStateOf {
            val info = state.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: return@derivedStateOf false
            info.totalItemsCount > 0 && last >= info.totalItemsCount - 1 - buffer
        }
    }
    LaunchedEffect(nearEnd) {
        snapshotFlow { nearEnd.value }.distinctUntilChanged().filter { it }.collect { loadMore.value() }
    }
}
