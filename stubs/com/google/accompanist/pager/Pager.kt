/*
 * Stand-in for Accompanist Pager (com.google.accompanist.pager): HorizontalPager, PagerState and
 * rememberPagerState, handing on to Compose Foundation's HorizontalPager and PagerState. The
 * page count is the one the HorizontalPager is given.
 */
package com.google.accompanist.pager

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager as FoundationHorizontalPager
import androidx.compose.foundation.pager.PagerState as FoundationPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@RequiresOptIn(message = "Accompanist Pager is experimental. The API may be changed in the future.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPagerApi

@Stable
interface PagerScope {
    val currentPage: Int
    val currentPageOffset: Float
}

@Stable
class PagerState(currentPage: Int = 0) {
    private val count = mutableIntStateOf(0)
    internal val state: FoundationPagerState = FoundationPagerState(currentPage, 0f) { count.intValue }

    val pageCount: Int get() = count.intValue
    val currentPage: Int get() = state.currentPage
    val currentPageOffset: Float get() = state.currentPageOffsetFraction
    val targetPage: Int get() = state.targetPage
    val isScrollInProgress: Boolean get() = state.isScrollInProgress

    /**
     * The offset goes to Foundation's pager, which accepts only a fraction from -0.5 to 0.5, where
     * Accompanist's pager took 0 to 1.
     */
    suspend fun scrollToPage(page: Int, pageOffset: Float = 0f) = state.scrollToPage(page, pageOffset)

    suspend fun animateScrollToPage(page: Int, pageOffset: Float = 0f) = state.animateScrollToPage(page, pageOffset)

    internal fun setPageCount(n: Int) { count.intValue = n }
}

@Composable
fun rememberPagerState(initialPage: Int = 0): PagerState = remember { PagerState(initialPage) }

@OptIn(ExperimentalFoundationApi::class)
@ExperimentalPagerApi
@Composable
fun HorizontalPager(
    count: Int,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState(),
    reverseLayout: Boolean = false,
    itemSpacing: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    key: ((page: Int) -> Any)? = null,
    userScrollEnabled: Boolean = true,
    content: @Composable PagerScope.(page: Int) -> Unit,
) {
    state.setPageCount(count)
    SideEffect { state.setPageCount(count) }
    FoundationHorizontalPager(
        state = state.state,
        modifier = modifier,
        contentPadding = contentPadding,
        pageSpacing = itemSpacing,
        verticalAlignment = verticalAlignment,
        userScrollEnabled = userScrollEnabled,
        reverseLayout = reverseLayout,
        key = key,
    ) { page ->
        val scope = object : PagerScope {
            override val currentPage get() = state.currentPage
            override val currentPageOffset get() = state.currentPageOffset
        }
        scope.content(page)
    }
}
