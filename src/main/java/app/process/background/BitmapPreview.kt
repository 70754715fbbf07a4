/*
 * Draws a bitmap so that it fills its size, or draws nothing if the bitmap is null.
 */
package app.process.background

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

internal class BitmapPreview {
    companion object {
        @JvmField
        val INSTANCE: @Composable (Bitmap?) -> Unit = { bitmap ->
            // A null bitmap skips the drawing, so nothing is emitted for it.
            if (bitmap != null) {
                Image(bitmap.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            }
        }
    }
}
