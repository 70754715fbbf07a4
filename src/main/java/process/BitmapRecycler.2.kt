/*
 * Disposal hook that recycles the crop bitmap taken from previewBitmap when the effect is
 * disposed, and does nothing if that bitmap is null.
 */
package process

import android.graphics.Bitmap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class BitmapRecycler(private val previewBitmap: MutableState<Bitmap?>) : DisposableEffectResult {
    override fun dispose() {
        PostProcessComposables.getCropBitmap(previewBitmap = previewBitmap)?.recycle()
    }
}
