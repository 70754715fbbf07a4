/*
 * Cleanup result for a DisposableEffect that asks the view model to reload its data, then frees
 * the shared bitmaps.
 *
 * Disposal hook that recycles the crop bitmap taken from previewBitmap when the effect is
 * disposed, and does nothing if that bitmap is null.
 */
package process

import android.graphics.Bitmap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Notifies the view model and recycles each bitmap within a list when the composable is removed.
 */
class BitmapRecycler(private val viewModel: PostProcessViewModel?, private val bitmaps: SnapshotStateList<Bitmap?>, private val previewBitmap: MutableState<Bitmap?>? = null) : DisposableEffectResult {
    constructor(previewBitmap: MutableState<Bitmap?>) : this(null, mutableStateListOf(), previewBitmap)

    override fun dispose() {
        if (viewModel != null) {
            viewModel.loadData()
        }

        bitmaps.forEach { it?.recycle() }
        // The list is cleared after recycling so that recycled bitmaps do not stay in it, since
        // drawing a recycled bitmap fails.
        bitmaps.clear()
        if (previewBitmap != null) {
            PostProcessComposables.getCropBitmap(previewBitmap = previewBitmap)?.recycle()
        }
    }
}
