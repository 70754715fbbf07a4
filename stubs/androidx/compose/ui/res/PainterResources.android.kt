/*
 * Stand-in for Jetpack Compose's Android painterResource(Int): reads the drawable from the app's
 * Android resources through LocalContext. Bitmap drawables are decoded into a BitmapPainter; any
 * other drawable (vector, colour, shape, layer ...) is drawn by android's Drawable into a bitmap
 * at the size it is painted at.
 */
package androidx.compose.ui.res

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * Turns a resource id into a Painter: a decodable bitmap becomes a BitmapPainter, and any other
 * drawable is drawn by Android into a bitmap at paint size, unlike Compose, which gives a
 * VectorPainter for vector XML and throws for other drawable types.
 */
@Composable
fun painterResource(id: Int): Painter {
    val context = LocalContext.current
    return remember(id, context) {
        val bitmap = BitmapFactory.decodeResource(context.resources, id)
        if (bitmap != null) BitmapPainter(bitmap.asImageBitmap())
        else DrawablePainter(checkNotNull(context.getDrawable(id)) { "No drawable for resource id $id" })
    }
}

private class DrawablePainter(private val drawable: Drawable) : Painter() {
    private var alpha = 1f
    private var colorFilter: ColorFilter? = null
    private var cache: ImageBitmap? = null

    override val intrinsicSize: Size =
        if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0)
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        else Size.Unspecified

    override fun applyAlpha(alpha: Float): Boolean { this.alpha = alpha; return true }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean { this.colorFilter = colorFilter; return true }

    override fun DrawScope.onDraw() {
        val w = size.width.roundToInt()
        val h = size.height.roundToInt()
        if (w <= 0 || h <= 0) return
        val image = cache?.takeIf { it.width == w && it.height == h } ?: run {
            val bmp = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, w, h)
            drawable.draw(Canvas(bmp))
            bmp.asImageBitmap().also { cache = it }
        }
        drawImage(image, dstSize = IntSize(w, h), alpha = alpha, colorFilter = colorFilter)
    }
}
