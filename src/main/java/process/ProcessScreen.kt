/*
 * Shows background-removal progress for a list of projects. When first composed, it starts batch
 * processing on the view model and displays the model's progress text and status suffix. It moves
 * to the next screen when the model emits Idle. A single project is drawn as one large square
 * preview, and several projects go in a two-column grid. Each preview builds its own bitmap
 * asynchronously in ProcessingImage, and leaving the composition resets the view model.
 */
package process

import android.graphics.Bitmap

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel

import components.BitmapImage
import components.TopBar
import logging.debugLog
import app.project.Project

@Composable
fun ProcessScreen(
    projects: List<Project>,
    onNextScreen: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val viewModel: ProcessViewModel = hiltViewModel()
    val configuration = LocalConfiguration.current
    val title by viewModel.progress.collectAsState()
    val dots by viewModel.dots.collectAsState()
    val density = LocalDensity.current

    // The constant key starts collection once and keeps it across recompositions. Only Idle
    // triggers navigation, and every other state is ignored.
    LaunchedEffect(key1 = "ProcessScreenEvents") {
        viewModel.flow.collect {
            when (it) {
                is ProcessViewModel.ProcessState.Idle -> {
                    onNextScreen()
                }

                else -> {}
            }
        }
    }
    // Keyed on Unit, so processBatch runs once per entry into composition, using the projects list
    // as it was then. A different list passed later does not restart processing.
    DisposableEffect(Unit) {
        viewModel.processBatch(
            projects
        )
        onDispose {
            debugLog("Dispose process screen")
            // This runs whenever the screen leaves composition, including after onNextScreen
            // navigates away.
            viewModel.reset()
        }
    }

    BackHandler(onBack = onBackPressed)

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        val (
            txtTopTitle,
            txtTitle,
            row,
        ) = createRefs()

        TopBar(
            Modifier.constrainAs(txtTopTitle) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            "Removing background$dots",
            emptyList(),
            onBackPressed
        )
        Text(
            modifier = Modifier.constrainAs(txtTitle) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(txtTopTitle.bottom, 8.dp)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            },
            text = title,
            color = Color(0xFF8A8A8E),
            fontSize = 14.sp,
        )
        // A single project gets one large centered preview instead of a grid.
        if (projects.size == 1) {
            val initialProject = projects.first()
            // 80% of the screen width in dp, for example 320.0 on a 400dp screen. The same value
            // sets the layout width and, converted to pixels, the bitmap size, so the image is
            // rendered at its displayed resolution.
            val previewSize = configuration.screenWidthDp * 0.8
            ProcessingImage(
                modifier = Modifier.constrainAs(row) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(txtTitle.bottom, 12.dp)
                    bottom.linkTo(parent.bottom)

                    width = Dimension.value(previewSize.dp)
                    // A 1:1 ratio makes the height equal the fixed width.
                    height = Dimension.ratio("1:1")
                },
                project = initialProject,
                size = density.run { previewSize.dp.toPx() },
                showBackground = initialProject.hasMask()
            )
        } else {
            LazyVerticalGrid(
                modifier = Modifier.constrainAs(row) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(txtTitle.bottom, 12.dp)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                columns = GridCells.Fixed(2),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                items(
                    projects,
                    key = { it.previewUri }
                ) { project ->
                    val cellWidth = configuration.screenWidthDp / 2
                    ProcessingImage(
                        modifier = Modifier
                            .width(cellWidth.dp),
                        project = project,
                        size = density.run { cellWidth.dp.toPx() },
                        showBackground = project.hasMask()
                    )
                }
            }
        }
    }
}

@Composable
fun ProcessingImage(
    modifier: Modifier,
    project: Project,
    size: Float,
    showBackground: Boolean
) {
    // Holds null until createImage finishes, and nothing is drawn until then.
    val bitmap = remember {
        mutableStateOf<Bitmap?>(null)
    }
    // If any key changes, the running load is cancelled and a new one starts. The size is
    // truncated, so 880.6 becomes 880 pixels on each side.
    LaunchedEffect(key1 = showBackground, key2 = size, key3 = project) {
        bitmap.value = project.createImage(size.toInt(), size.toInt())
    }
    bitmap.value?.let {
        BitmapImage(
            modifier,
            it,
            showBackground
        )
    }
}
