/*
 * Shows the projects as a swipeable pager between a top toolbar and a bottom button bar, on a
 * black full-screen layout. The pager opens at the view model's selected index, and each later
 * page change is sent back to the view model as the current project. The toolbar and the system
 * back action both call onBackPressed, while the bottom button calls onNextScreen.
 */
package process

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui2.ActionButton
import app.ui2.ProjectImage
import app.ui2.toolbar
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.drop
import viewmodel.ProjectViewModel
import java.util.Locale

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PreviewScreen(
    projectViewModel: ProjectViewModel,
    onBackPressed: () -> Unit,
    onNextScreen: () -> Unit,
) {
    // initialPage is used only when the state is first created, so later changes to selectedIndex
    // do not move the pager.
    val pagerState = rememberPagerState(initialPage = projectViewModel.selectedIndex)

    // Read once and kept across recompositions, so the page count, the keys and the
    // page-to-project lookup all use the same list.
    val projects = remember { projectViewModel.projects }

    // Keyed on pagerState, so the collection lasts as long as that state object and is not
    // restarted by recomposition.
    LaunchedEffect(key1 = pagerState) {
        // The first emission is the initially selected page, so only later page changes are applied.
        snapshotFlow { pagerState.currentPage }.drop(1).collect { page ->
            projectViewModel.currentProject = projects[page]
        }
    }

    // Sends the system back action to the same callback the toolbar receives.
    BackHandler(onBack = onBackPressed)

    ConstraintLayout(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        val (toolbarRef, pagerRef, buttonBarRef) = createRefs()

        toolbar(
            Modifier.constrainAs(toolbarRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            "",
            emptyList(),
            onBackPressed
        )
        // Pages are keyed by the project's preview URI string rather than by their position.
        HorizontalPager(
            count = projects.size,
            modifier = Modifier.constrainAs(pagerRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The pager fills the space between the toolbar and the button bar, 24dp from
                // each.
                bottom.linkTo(buttonBarRef.top, margin = 24.dp)
                top.linkTo(toolbarRef.bottom, margin = 24.dp)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 24.dp),
            key = { index -> projects[index].previewUri.toString() },
        ) { page ->
            val project = projects[page]
            // Inner edges get 12dp each, so neighbouring pages sit 24dp apart, and outer edges get
            // none. With three projects, page 0 gets 0/12, page 1 gets 12/12 and page 2 gets 12/0.
            ProjectImage(
                Modifier.fillMaxWidth().padding(
                    start = (if (page == 0) 0 else 12).dp,
                    end = (if (page == projects.lastIndex) 0 else 12).dp
                ),
                project
            )
        }
        // The bar is pinned to the parent's bottom and sized to its button, and its top sets where
        // the pager ends.
        Box(
            modifier = Modifier
                .constrainAs(buttonBarRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .background(Color(0xFF1E1E1E), RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 40.dp)
        ) {
            ActionButton(
                Modifier.fillMaxWidth().align(Alignment.Center),
                "Edit Cutout".uppercase(Locale.ROOT),
                onNextScreen
            )
        }
    }
}
