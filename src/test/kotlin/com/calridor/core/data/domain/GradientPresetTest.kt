/*
 * Compares a GradientPreset's Compose brush with the bitmap from BitmapUtils.renderGradient, at
 * directions 180 and 270. For each direction it fills a 50x50 ImageBitmap with the brush, renders
 * a 50x50 bitmap, and checks that sampled pixels agree on which side of the gradient they lie.
 */
package com.calridor.core.data.domain

import android.util.Size
import androidx.compose.ui.geometry.Size as ComposeSize
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import app.imaging.BitmapUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The preset cell's brush (here a 50px cell) runs the same way as the bitmap drawn behind the projects. */
@RunWith(RobolectricTestRunner::class)
class GradientPresetTest {
    @Test
    fun brushAndBitmapRunTheSameWayAt180And270() {
        for (direction in listOf(180f, 270f)) {
            val preset = GradientPreset(listOf("#FF0000FF", "#0000FFFF"), listOf(0, 1), direction)
            val cell = ImageBitmap(50, 50)
            val paint = Paint()
            preset.asGradientBrush().applyTo(ComposeSize(50f, 50f), paint, 1f)
            Canvas(cell).drawRect(0f, 0f, 50f, 50f, paint)
            val bitmap = BitmapUtils.renderGradient(preset, Size(50, 50))
            // Samples near the top-left, top-right and bottom-left corners, so both horizontal and
            // vertical runs are covered.
            for ((x, y) in listOf(5 to 5, 44 to 5, 5 to 44)) {
                val brush = cell.toPixelMap()[x, y].toArgb()
                val drawn = bitmap.getPixel(x, y)
                // Compares only whether red exceeds 127, that is, which side of the red channel's
                // midpoint a pixel falls on. Small interpolation differences between the two
                // renderers therefore do not fail it.
                assertEquals("$direction at $x,$y", android.graphics.Color.red(drawn) > 127, android.graphics.Color.red(brush) > 127)
            }
        }
    }
}
