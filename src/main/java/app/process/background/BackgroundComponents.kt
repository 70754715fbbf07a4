/*
 * Builds the Compose controls for choosing a background: a color panel that switches between a
 * preset grid and a free color picker, and an image panel that lays out image presets three to a
 * row. Every choice goes to PostProcessViewModel. Tapping a preset calls selectPreset. The picker
 * streams previewColor and commits with applyColor, while Cancel re-selects the preset held in
 * selectedPreset. The color and gradient sections each start collapsed to one row that ends in a
 * more icon, which expands the section through local state. Image bitmaps are loaded by the view
 * model into a state list owned by the composable and released when it leaves composition.
 */
package app.process.background

import android.graphics.Bitmap
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import process.PostProcessViewModel
import app.process.R
import app.process.widget.ColorPickerView
import app.project.Project
import theme.AppColors as ThemePalette
import app.imaging.BitmapUtils.parseColor
import com.calridor.core.data.domain.BackgroundPreset
import com.calridor.core.data.domain.BackgroundType
import com.calridor.core.data.domain.GradientPreset
import com.calridor.core.data.utils.Enums.AssetPackInstallStatus

/**
 * Section caption in the hint color at 10sp, used for the Color and Gradient headers of the preset
 * grid.
 */
@Composable
fun SmallestText(modifier: Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier,
        color = ThemePalette.hintText,
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal
    )
}
/**
 * Medium-size text whose weight turns bold only when selected is true; here it shows the hex
 * readout in the picker.
 */
@Composable
fun Subtitle(modifier: Modifier, text: String, color: Color, selected: Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 16.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
    )
}
/**
 * Label for text buttons such as Cancel and Done; the click handling comes from the caller's
 * modifier, not from this function.
 */
@Composable
fun SmallButtonText(modifier: Modifier, text: String, color: Color, fontSize: TextUnit = 17.sp) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = FontWeight.Medium
    )
}

/**
 * Shows exactly one of two panels, chosen by showColorPicker: the preset grid's picker icon
 * switches to the picker, and the picker's Cancel or Done switches back. The flag is remembered,
 * so it survives recomposition but starts false again when the component re-enters composition.
 */
@Composable
fun ColorComponent(modifier: Modifier, backgroundPresets: List<BackgroundPreset>, postProcessViewModel: PostProcessViewModel) {
    var showColorPicker by remember { mutableStateOf(false) }

    Row(modifier, horizontalArrangement = Arrangement.Center) {
        if(!showColorPicker) {
            // weight(1f) lets the single child take the whole width that the centered Row offers.
            ColorPresetGrid(Modifier.weight(1f).wrapContentHeight(), {
                showColorPicker = true
            }, backgroundPresets, postProcessViewModel)
        } else {
            ColorPicker(Modifier.weight(1f).wrapContentHeight(), {
                showColorPicker = false
            }, postProcessViewModel)
        }
    }

}


/**
 * Draws one solid-color preset cell; preset.content must be a hex String, because the cast throws
 * for any other type.
 */
@Composable
private fun ColorItem(modifier : Modifier, selected: Boolean, preset : BackgroundPreset) {

    val hexColor = preset.content as String
    val color = Color(parseColor(hexColor))
    // A fully transparent color shows the transparency pattern behind it
    val cellModifier = if(color.alpha == 0f) modifier.paint(
        painterResource(R.drawable.bg_transparent),
        contentScale = ContentScale.Fit
    ) else modifier
    // This uses the local cellModifier declared above, so for a fully transparent color the pattern
    // painter sits under the rounded fill, and a fill with zero alpha leaves it visible.
    Box(
        modifier = cellModifier
            .background(color, RoundedCornerShape(3.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The white check appears only on the cell the grid marks as selected.
        if(selected){
            Icon(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}
/**
 * colorHex starts at white and follows the embedded ColorPickerView. Each change is sent to the
 * view model as a preview only. Done commits colorHex, while Cancel restores the preset captured
 * from selectedPreset. Both then call onDone so the parent returns to the preset grid.
 */
@Composable
private fun ColorPicker(modifier: Modifier, onDone: () -> Unit, viewModel: PostProcessViewModel) {
    val context = LocalContext.current
    var colorHex by remember { mutableStateOf("#FFFFFF") }
    val selectedPreset by viewModel.selectedPreset.collectAsState()

    ConstraintLayout(modifier) {
        val (picker, cancelButton, hexRow, doneButton) = createRefs()
        Box(Modifier.constrainAs(picker) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }) {
            // The factory runs once when the view is created, so the listener set here is attached
            // a single time and writes straight into the remembered colorHex state.
            AndroidView(
                factory = {
                    ColorPickerView(context).apply {
                        setOnColorChangedListener { hex ->
                            colorHex = hex
                            // Previewing on every change lets the image update live; nothing is
                            // committed until Done.
                            viewModel.previewColor(hex)
                        }
                    }
                },
                modifier = Modifier
            )
        }
        SmallButtonText(
            Modifier
                .constrainAs(cancelButton) {
                    top.linkTo(hexRow.top)
                    bottom.linkTo(hexRow.bottom)
                    start.linkTo(parent.start)
                }
                .clickable {
                    // Re-selecting the collected selectedPreset undoes whatever previewColor
                    // showed, because previews do not change that flow's value in this code.
                    viewModel.selectPreset(selectedPreset)
                    onDone()
                },
            "Cancel",
            ThemePalette.primaryText
        )

        // HEX input row
        Row(
            Modifier.constrainAs(hexRow) {
                // The hex row hangs below the picker, and Cancel and Done are tied to the row's
                // top and bottom so both are vertically centered on it at opposite edges.
                top.linkTo(picker.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .height(36.dp)
                    .border(1.dp, ThemePalette.outline, RoundedCornerShape(2.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The text shows whatever hex the picker last reported; the edit icon beside it
                // has no click handler here.
                Subtitle(Modifier.padding(horizontal = 13.dp), colorHex, ThemePalette.primaryText)
            }
            Icon(
                painter = painterResource(id = R.drawable.ic_edit),
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp),
                tint = ThemePalette.primaryText
            )
        }
        SmallButtonText(
            Modifier
                .constrainAs(doneButton) {
                    top.linkTo(hexRow.top)
                    bottom.linkTo(hexRow.bottom)
                    end.linkTo(parent.end)
                }
                .clickable {
                    // Commits the last hex reported by the picker, or white if the picker never
                    // reported a change.
                    viewModel.applyColor(colorHex)
                    onDone()
                },
            "Done",
            ThemePalette.primaryText
        )
    }
}
/**
 * Eight-column grid holding two sections, each headed by a caption that spans the full row. The
 * Color section begins with the picker icon, so its collapsed row holds one fewer preset than the
 * Gradient row. The expand flags are only ever set to true, so an expanded section stays open
 * while this composable stays in composition.
 */
@Composable
private fun ColorPresetGrid(
    modifier: Modifier,
    onDone:() -> Unit,
    presets: List<BackgroundPreset>,

    viewModel: PostProcessViewModel,

) {
    
    val selectedPreset by viewModel.selectedPreset.collectAsState()
    var chooseMoreColors by remember { mutableStateOf(false) }

    var moreGradients by remember { mutableStateOf(false) }
    LazyVerticalGrid(
        columns = GridCells.Fixed(8),
        modifier = modifier ,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Color section
        item(span = { GridItemSpan(maxLineSpan) }) {
            SmallestText(Modifier, "Color")
        }
        item {
            // The picker icon takes the first cell of the color row and calls onDone, which in
            // ColorComponent opens the picker.
            IconOther(onDone, R.drawable.ic_color_picker)
        }
        // Each section gets only the presets of its own type, filtered from the shared list on
        // every recomposition.
        backgroundPresetItems(
            this,
            BackgroundType.COLOR,
            8,
            presets.filter { it.type == BackgroundType.COLOR },
            selectedPreset,
            { viewModel.selectPreset(it) },
            chooseMoreColors, { chooseMoreColors = true })

        // Gradient section
        item(span = { GridItemSpan(maxLineSpan) }) {
            SmallestText(Modifier, "Gradient")
        }

        backgroundPresetItems(
            this,
            BackgroundType.GRADIENT,
            8,
            presets.filter { it.type == BackgroundType.GRADIENT },
            selectedPreset,
            { viewModel.selectPreset(it) },
            moreGradients, { moreGradients = true })

    }
}

/**
 * Plain function that adds a section's cells to the grid scope. When expanded, it adds every
 * preset and no more icon. When collapsed, it fills exactly one row: with columnCount 8, COLOR
 * shows 6 presets, which together with the picker icon and the more icon make 8 cells, and
 * GRADIENT shows 7 presets plus the more icon. With fewer presets, for example while they still
 * load, the row shows those there are.
 */
private fun backgroundPresetItems(
    scope: LazyGridScope,
    type: BackgroundType,
    columnCount: Int,
    presets: List<BackgroundPreset>,
    selectedPreset: BackgroundPreset?,
    onPresetSelected: (BackgroundPreset) -> Unit,
    expanded: Boolean,
    onMoreClick: () -> Unit
) {
    if (expanded) {
        // Every preset cell is 34dp, and selection is decided by == against selectedPreset, so
        // BackgroundPreset equality controls which cell shows the check.
        scope.items(presets) { preset ->
            GridItem(
                Modifier
                    .size(34.dp)
                    .clickable { onPresetSelected(preset) },
                type,
                selectedPreset == preset,
                preset
            )
        }
    } else {
        // Collapsed: one row, leaving cells for the row's extra items
        val visiblePresets = presets.take(if (type == BackgroundType.COLOR) columnCount - 2 else columnCount - 1)
        scope.items(visiblePresets) { preset ->
            GridItem(
                Modifier
                    .size(34.dp)
                    .clickable { onPresetSelected(preset) },
                type,
                selectedPreset == preset,
                preset
            )
        }
        // The more icon always fills the last cell of the collapsed row, and clicking it sets the
        // caller's expand flag.
        scope.item {
            IconOther(onMoreClick, R.drawable.ic_more)
        }
    }
}

/**
 * Draws a gradient preset cell; preset.content must be a GradientPreset, and its brush fills the
 * rounded box.
 */
@Composable
private fun GradientColorItem(modifier : Modifier,selected: Boolean, preset : BackgroundPreset) {
    val gradient = preset.content as GradientPreset
    Box(
        modifier = modifier
            .background(gradient.asGradientBrush(), RoundedCornerShape(3.dp)),
        contentAlignment = Alignment.Center
    ) {
        if(selected){
            Icon(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}
/**
 * Chooses the cell renderer by background type; IMAGE and any other type draw nothing, because
 * images use ImageItem in ImageComponent.
 */
@Composable
fun GridItem(modifier : Modifier, backgroundType: BackgroundType, selected: Boolean, backgroundPreset : BackgroundPreset){
    when (backgroundType) {
        BackgroundType.COLOR -> {
            ColorItem(modifier,selected, backgroundPreset)
        }
        BackgroundType.GRADIENT -> {
            GradientColorItem(modifier,selected, backgroundPreset)
        }
        BackgroundType.IMAGE -> {

        }

        else -> {

        }

    }
}

/**
 * Fixed 34dp action cell, matching the preset cells; clickable comes before background and size,
 * so the whole box responds to taps.
 */
@Composable
private fun IconOther(onClick: () -> Unit, icon: Int) {
    Box(
        modifier = Modifier
            .clickable { onClick() }
            .background(ThemePalette.iconBackground, RoundedCornerShape(3.dp))
            .size(34.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = ThemePalette.outline
        )
    }
}


/**
 * Shows a "no background" cell and then, once the asset pack is installed, one cell per image
 * preset. A copy of the project generates a preview bitmap once, on first composition. Preset
 * bitmaps arrive asynchronously in imageBitmaps, whose slot i belongs to imagePresets[i].
 */
@Composable
fun ImageComponent(modifier: Modifier, project: Project, backgroundPresets: List<BackgroundPreset>, postProcessViewModel: PostProcessViewModel) {

    val previewProject = project.copy()
    var previewBitmap by remember { mutableStateOf<Bitmap?>(null) }

    LaunchedEffect(Unit) {
        previewBitmap = previewProject.genBackground()
    }
    val imagePresets = backgroundPresets.filter { it.type == BackgroundType.IMAGE }
    // One slot per image preset, filled in as the bitmaps load
    // (made again once the presets load)
    val imageBitmaps = remember(imagePresets.size) {
        mutableStateListOf<Bitmap?>().apply { addAll(List(imagePresets.size) { null }) }
    }
    val context = LocalContext.current
    val assetPackStatus by postProcessViewModel.assetPackStatus.collectAsState()
    // Recomputed whenever assetPackStatus changes, and true only for INSTALLED.
    val isImagePackInstalled by remember(assetPackStatus) {
        derivedStateOf { assetPackStatus == AssetPackInstallStatus.INSTALLED }
    }
    // Restarts whenever the install flag flips, so a pack that finishes installing triggers a
    // fresh load into the same slots.
    LaunchedEffect(isImagePackInstalled, imageBitmaps) {

        postProcessViewModel.loadBackgroundBitmaps(project, context, imageBitmaps, imagePresets, 3)
    }
    // On leaving composition, hands the loaded bitmaps back to the view model and drops the
    // preview reference.
    DisposableEffect(Unit) {
        onDispose {
            postProcessViewModel.releaseBackgroundBitmaps(imageBitmaps)
            previewBitmap = null
        }
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        val itemModifier = Modifier
            .aspectRatio(1f)
            .border(1.dp, ThemePalette.imageBorder, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))

        // The first cell always exists and passes a null bitmap; tapping it clears the background
        // preset.
        item {

            ImageItem(itemModifier.clickable { postProcessViewModel.clearBackgroundPreset() }, null)
        }

        if (isImagePackInstalled) {

            // Keys are indexes, so each cell stays paired with its slot in imageBitmaps as bitmaps
            // fill in.
            itemsIndexed(imagePresets, key = { index, _ -> index }) { index, preset ->

                ImageItem(
                    itemModifier.clickable { postProcessViewModel.selectPreset(preset) },
                    imageBitmaps[index],
                    previewBitmap
                )

            }
        }
    }
}

/**
 * Stacks three layers: a transparency pattern that fills the cell, the preview bitmap crossfaded
 * in over 250ms when it changes, and the item's own bitmap drawn last at its intrinsic size and
 * centered.
 */
@Composable
fun ImageItem(
    modifier: Modifier,
    bitmap: Bitmap?, previewBitmap: Bitmap? = null
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.bg_transparent),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        var showBitmap by remember { mutableStateOf(previewBitmap) }
        // When previewBitmap changes, for example from null to the generated background,
        // showBitmap follows it and the Crossfade animates between the old and new values.
        LaunchedEffect(previewBitmap) {

            showBitmap = previewBitmap

        }
        Crossfade(targetState = showBitmap, animationSpec = tween(250)) { shown ->
            if (shown != null) {
                Image(
                    bitmap = shown.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        showBitmap = previewBitmap
        // The preset bitmap draws only after it has loaded, and it sits on top of the preview.
        if (bitmap != null) {
            Image(bitmap = bitmap.asImageBitmap(), contentDescription = null)
        }
    }

}

/*
 * The accessors the lifted lambda classes of this package call: the icon cell, the image cell with
 * its preview, and the remembered states of the panels.
 */
@Composable
internal fun showIconOther(onClick: () -> Unit, iconRes: Int) = IconOther(onClick, iconRes)

@Composable
internal fun composePresetItem(modifier: Modifier, preview: Bitmap?, bitmap: Bitmap?) = ImageItem(modifier, bitmap, preview)

internal fun MutableState<Bitmap?>.getPreviewBitmap(): Bitmap? = value

internal fun MutableState<Boolean>.setSectionExpanded(expanded: Boolean) {
    value = expanded
}

internal fun MutableState<Boolean>.setBooleanState(state: Boolean) {
    value = state
}
