/*
 * The photo picker's tab row: one tab per title, bound to the pager. The current page's tab is
 * marked by the accent indicator and white text, the others are grey; a tap scrolls the pager to
 * that tab's page.
 */
package photo.picker.ui

import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.launch

@Composable
fun TabBar(pagerState: PagerState, modifier: Modifier, titles: List<String>) {
    val scope = rememberCoroutineScope()
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier,
        backgroundColor = Color(0xFF1D1D1D),
        contentColor = Color.White,
        indicator = { positions ->
            TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(positions[pagerState.currentPage]), color = Color(0xFFB71564))
        }
    ) {
        titles.forEachIndexed { index, title ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                text = { Text(text = title, fontSize = 14.sp) },
                selectedContentColor = Color.White,
                unselectedContentColor = Color(0xFF8A8A8E)
            )
        }
    }
}
