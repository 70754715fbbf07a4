/*
 * Renders a Bitmap by converting it to an ImageBitmap and handing it to Image, with an empty
 * content description. ImageComposables wraps it once under its fixed key.
 */
package app.ui2

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asImageBitmap

internal object ImageLambda {

    @JvmField
    val instance: @Composable (Bitmap) -> Unit = { bitmap ->
        Image(bitmap.asImageBitmap(), "")
    }
}
