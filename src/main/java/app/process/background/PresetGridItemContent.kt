/*
 * Composes one preset cell of a lazy grid. It looks up the preset and its bitmap by the same index
 * and passes them, with the current preview bitmap, to composePresetItem. Tapping the cell runs
 * SelectPresetAction for that preset.
 */
package app.process.background

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import com.calridor.core.data.domain.BackgroundPreset
import process.PostProcessViewModel
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

class PresetGridItemContent(
    private val presets: List<BackgroundPreset>,
    private val modifier: Modifier,
    private val bitmaps: SnapshotStateList<Bitmap?>,
    private val viewModel: PostProcessViewModel,
    private val previewBitmap: MutableState<Bitmap?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // presets and bitmaps are indexed together, so both must hold at least index + 1 entries
        // or the lookup throws.
        val preset = presets[index]
        composePresetItem(
            modifier.clickable(
                onClick = SelectPresetAction(viewModel, preset),
            ),
            previewBitmap.getPreviewBitmap(),
            bitmaps.get(index),
        )
    }
}
