/*
 * Draws a bitmap fitted into its box; with showBackground a grey checkerboard lies behind it, so
 * the transparent parts of a cut-out show as such.
 */
package components

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

@Composable
fun BitmapImage(modifier: Modifier, bitmap: Bitmap, showBackground: Boolean) {
    // The checkerboard modifier is built only when showBackground is set; otherwise the plain
    // Modifier adds nothing. clipToBounds keeps the last, partial row and column of cells from
    // spilling outside the box.
    val checkers = if (showBackground) Modifier.clipToBounds().drawBehind {
        // The cell size is turned from dp into pixels at draw time, so the squares keep one
        // physical size on any screen density.
        val cell = 12.dp.toPx()
        drawRect(Color(0xFFFFFFFF))
        // Both ranges are inclusive and the division truncates, so one extra row and column cover
        // any remainder: a 100px-high box with 30px cells draws rows 0 to 3, and the clip cuts the
        // last row off.
        for (y in 0..(size.height / cell).toInt()) for (x in 0..(size.width / cell).toInt()) {
            // Only cells whose x + y is odd are painted grey, so cell (0,0) keeps the white fill
            // and the colours alternate in both directions.
            if ((x + y) % 2 == 1) drawRect(Color(0xFFD0D0D0), Offset(x * cell, y * cell), Size(cell, cell))
        }
    } else Modifier
    // The caller's modifier is applied before the checkerboard, so its size and padding decide the
    // area the squares fill.
    Box(modifier.then(checkers), contentAlignment = Alignment.Center) {
        // ContentScale.Fit keeps the bitmap's aspect ratio, and the centred alignment leaves the
        // uncovered strips showing the checkerboard.
        Image(bitmap.asImageBitmap(), "", Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
    }
}
