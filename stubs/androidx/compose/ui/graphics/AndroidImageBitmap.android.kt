/*
 * Stand-in for Jetpack Compose's Android Bitmap.asImageBitmap(): copies the android.graphics.Bitmap
 * pixels into a (Skia-backed) Compose ImageBitmap. The copy does not follow later changes.
 */
package androidx.compose.ui.graphics

import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.ImageInfo

fun android.graphics.Bitmap.asImageBitmap(): ImageBitmap {
    val w = width
    val h = height
    val pixels = IntArray(w * h)
    getPixels(pixels, 0, w, 0, 0, w, h)
    val bytes = ByteArray(w * h * 4)
    ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().put(pixels)
    val skia = org.jetbrains.skia.Bitmap()
    skia.allocPixels(ImageInfo(w, h, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL))
    skia.installPixels(bytes)
    skia.setImmutable()
    return skia.asComposeImageBitmap()
}
