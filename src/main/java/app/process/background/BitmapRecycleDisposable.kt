/*
 * Cleanup for a DisposableEffect. When the effect leaves composition, it recycles the preview
 * bitmap, cancels background loading, then recycles and empties the bitmap list.
 */
package app.process.background

import android.graphics.Bitmap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import process.PostProcessViewModel

class BitmapRecycleDisposable(
    private val viewModel: PostProcessViewModel,
    private val bitmaps: SnapshotStateList<Bitmap?>,
    private val preview: MutableState<Bitmap?>,
) : DisposableEffectResult {
    override fun dispose() {
        preview.getPreviewBitmap()?.recycle()
        viewModel.cancelBackgroundLoad()
        for (bitmap in bitmaps) {
            bitmap?.recycle()
        }
        // Clearing after recycling leaves no recycled bitmaps in the list for later reads. Null
        // entries are skipped by the safe calls above.
        bitmaps.clear()
    }
}
