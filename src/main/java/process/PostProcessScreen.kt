/*
 * Batch edit: a top bar with back and save over the projects in a two-column staggered grid, each
 * drawn with the background the view model previews, and a 220dp panel below them. The panel's
 * tabs open the colour and gradient presets or the image presets; "Photo" asks the view model to
 * add a photo of the user's as the background, and its close event opens the photo picker. Back
 * first closes an open panel, then leaves. The grid and panel are laid out by PhotoSelectionContent
 * in a constraint layout written out here, and PostProcessComposables holds the accessors of the
 * screen's state that the lifted lambda classes of this package call.
 */
package process

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import app.process.background.ColorComponent
import app.process.background.ImageComponent
import app.project.Project
import app.ui2.MenuItem
import com.calridor.core.data.domain.BackgroundPreset
import components.BitmapImage
import components.TopBar
import process.PostProcessViewModel.BackgroundPresetOption
import theme.AppColors

@Suppress("DEPRECATION")
@Composable
fun PostProcessScreen(
    viewModel: PostProcessViewModel,
    projects: List<Project>,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onPickImage: (Project) -> Unit,
    onPickBackgroundImage: () -> Unit,
) {
    val preset = viewModel.previewPreset.collectAsState()
    val onBackPressed = ConditionalResetAction(viewModel, onBack)
    BackHandler(onBack = onBackPressed)
    LaunchedEffect(Unit) {
        viewModel.event.collect(CloseEventCollector(onPickBackgroundImage))
    }

    Column(Modifier.fillMaxSize().background(Color.Black)) {
        TopBar(Modifier.fillMaxWidth(), "Batch Edit", listOf(MenuItem(rememberVectorPainter(Icons.Filled.Done)) { onSave() }), onBackPressed)

        // The constraint layout, written out so that PhotoSelectionContent is its content
        val measurer = remember { Measurer() }
        val scope = remember { ConstraintLayoutScope() }
        val remeasureRequesterState = remember { mutableStateOf(false) }
        val (measurePolicy, onHelpersChanged) =
            rememberConstraintLayoutMeasurePolicy(257, scope, remeasureRequesterState, measurer)
        MultiMeasureLayout(
            modifier = Modifier.weight(1f).fillMaxWidth().semantics(properties = SemanticsApplier(measurer)),
            measurePolicy = measurePolicy,
            content = { PhotoSelectionContent(scope, onHelpersChanged, projects, viewModel, onPickImage, preset)() }
        )
    }
}

/**
 * The projects, each drawn with the previewed background (state), which is also set as the
 * project's own, so that saving and the preview pager draw it too. A tap opens one project.
 */
@Composable
fun PhotoGrid(modifier: Modifier, state: Any?, projects: List<Project>, viewModel: PostProcessViewModel, onSelect: (Project) -> Unit) {
    val context = LocalContext.current
    val bitmaps = remember(projects) { mutableStateListOf<Bitmap?>().apply { addAll(List(projects.size) { null }) } }
    val singleImageMode = remember { mutableStateOf(true) }
    LaunchedEffect(state, bitmaps) {
        projects.forEach { it.backgroundPreset = state as BackgroundPreset? }
        viewModel.cancelProjectLoad()
        viewModel.loadProjectBitmaps(projects, context, bitmaps)
    }
    DisposableEffect(bitmaps) { BitmapRecycler(viewModel, bitmaps) }
    // Disposed before the recycler, so the loader stops before its slots are emptied.
    DisposableEffect(bitmaps) { onDispose { viewModel.cancelProjectLoad() } }
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = modifier.padding(horizontal = 12.dp),
        verticalItemSpacing = 8.dp,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(projects.size, ItemIndexMapper(ProjectKeySelector, projects), ItemIndexReader(projects)) { index ->
            StaggeredItemContent(projects, bitmaps, singleImageMode, onSelect)(this, index)
        }
    }
}

/**
 * The background panel: a tab per kind of background, marked while its panel is open, and that
 * panel; the first project is the one the image tiles preview.
 */
@Composable
fun BottomPanel(viewModel: PostProcessViewModel, modifier: Modifier, project: Project) {
    val option by viewModel.backgroundPresetOption.collectAsState()
    val options = listOf(BackgroundPresetOption.COLOR_BACKGROUND, BackgroundPresetOption.IMAGE_BACKGROUND)
    // -1 marks no tab, while the option is NONE
    val pickedOption = remember { mutableStateOf(-1) }
    LaunchedEffect(option) { pickedOption.value = options.indexOf(option) }
    LaunchedEffect(pickedOption.value) {
        val picked = options.getOrNull(pickedOption.value)
        if (picked != null && picked != option) viewModel.selectBackgroundOption(picked)
    }
    Column(modifier.padding(horizontal = 12.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TabRow(
                maxOf(pickedOption.value, 0),
                Modifier.weight(1f),
                backgroundColor = Color.Transparent,
                indicator = {},
                divider = {}
            ) {
                PresetListContent(listOf("Color", "Image"), pickedOption)()
            }
            Text(
                "Photo",
                Modifier.clickable { viewModel.createCustomBackgroundPreset() }.padding(12.dp),
                color = Color.White
            )
        }
        when (option) {
            BackgroundPresetOption.COLOR_BACKGROUND ->
                ColorComponent(Modifier.fillMaxWidth().padding(top = 8.dp), viewModel.presetList, viewModel)
            BackgroundPresetOption.IMAGE_BACKGROUND ->
                ImageComponent(Modifier, project, viewModel.presetList, viewModel)
            BackgroundPresetOption.NONE ->
                Text("Pick a background for all photos", Modifier.padding(top = 12.dp), color = AppColors.hintText, fontSize = 13.sp)
        }
    }
}

/**
 * Accessors of the screen's remembered states, and the grid's cell.
 */
object PostProcessComposables {
    fun setSingleImageMode(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    fun isSingleImageMode(state: MutableState<Boolean>): Boolean = state.value

    fun getCropBitmap(previewBitmap: MutableState<Bitmap?>): Bitmap? = previewBitmap.value

    // A project not drawn yet, or drawn again, keeps a square place in the grid.
    @Composable
    fun showProcessedImageItem(modifier: Modifier, bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) {
            Box(modifier.fillMaxWidth().aspectRatio(1f).background(AppColors.itemBackground))
        } else {
            BitmapImage(modifier.fillMaxWidth().aspectRatio(bitmap.width / bitmap.height.toFloat()), bitmap, true)
        }
    }
}
