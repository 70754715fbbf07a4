/*
 * Holds a gradient as color strings, integer positions and an angle in degrees, and converts it to
 * a Compose Brush or to an Android LinearGradient sized in pixels. Both converters reduce the
 * angle modulo 360 and return at once for 0, 90, 180 and 270. Any other angle gets its start and
 * end points from the 90-degree quadrant it falls in.
 */
package com.calridor.core.data.domain

import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.Size
import androidx.annotation.Keep
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.imaging.BitmapUtils.parseColor

@Keep
data class GradientPreset(
    val stops: List<String>,
    val positions: List<Int>,
    val direction: Float = 0f
) {
    fun asGradientBrush(): Brush {
        val colors = stops.map { Color(parseColor(it)) }

        val start = Offset.Zero
        // As an end point, Offset.Infinite makes the Compose brush reach the far corner of the
        // drawn area.
        val end = Offset.Infinite

        val rightToLeft = Offset(100f, 0f)
        val bottomToTop = Offset(0f, 100f)

        // Kotlin's % keeps the sign, so -90 stays -90, matches no fast path and gives quadrant
        // index -1.
        val dir = direction % 360

        // Fast path for common angles
        when {
            dir == 0f -> return Brush.linearGradient(colors, bottomToTop, start)
            dir == 90f -> return Brush.linearGradient(colors, start, rightToLeft) // Left to Right
            dir == 180f -> return Brush.linearGradient(colors, start, Offset(0f, end.y)) // Top to Bottom
            dir == 270f -> return Brush.linearGradient(colors, Offset(end.x, 0f), start) // Right to Left
        }

        var brushStart: Offset
        var brushEnd: Offset

        // Whole quadrants: 45 gives 0, 135 gives 1, 200 gives 2 and 300 gives 3.
        val octIndex = (dir / 90).toInt()

        when (octIndex) {
            0 -> {
                brushStart = bottomToTop
                brushEnd = rightToLeft
            }

            2 -> {
                brushStart = rightToLeft
                brushEnd = bottomToTop
            }

            3 -> {
                brushStart = end
                brushEnd = start
            }

            else -> {
                // Quadrant 1 and negative angles use the top-left to far-corner diagonal.
                return Brush.linearGradient(colors, start, end)
            }
        }
        return Brush.linearGradient(colors, brushStart, brushEnd)
    }

    fun asLinearGradient(size: Size): LinearGradient {
        // Only the first two colors are used below, so at least two stops are required.
        val colors = stops.map { parseColor(it) }

        val start = Pair(0f, 0f) // Top-left
        val rightToLeft = Pair(size.width.toFloat(), 0f) // Top-right
        val bottomToTop = Pair(0f, size.height.toFloat()) // Bottom-left
        val end = Pair(size.width.toFloat(), size.height.toFloat()) // Bottom-right

        // This default top-left to bottom-right gradient is what quadrant 1 and negative angles
        // keep.
        var linearGradient = LinearGradient(
            start.first, start.second,
            end.first, end.second,
            colors[0], colors[1],
            Shader.TileMode.CLAMP
        )


        // Comparisons are exact, so 90.5 skips the fast paths, lands in quadrant 1 and keeps the
        // default diagonal.
        val dir = direction % 360
        when {
            dir == 0f -> return LinearGradient(
                bottomToTop.first, bottomToTop.second,
                start.first, start.second,
                colors[0], colors[1],
                Shader.TileMode.CLAMP
            )

            dir == 90f -> return LinearGradient(
                start.first, start.second,
                rightToLeft.first, rightToLeft.second,
                colors[0], colors[1],
                Shader.TileMode.CLAMP
            ) // Left to Right

            dir == 180f -> return LinearGradient(
                start.first, start.second,
                bottomToTop.first, bottomToTop.second,
                colors[0], colors[1],
                Shader.TileMode.CLAMP
            )

            dir == 270f -> return LinearGradient(
                rightToLeft.first, rightToLeft.second,
                start.first, start.second,
                colors[0], colors[1],
                Shader.TileMode.CLAMP
            ) // Right to Left
        }

        // Same quadrant mapping as asGradientBrush; for example, 45 degrees gives 0, which runs
        // from bottom-left to top-right.
        val octIndex = (dir / 90).toInt()
        when (octIndex) {
            0 -> {
                linearGradient = LinearGradient(
                    bottomToTop.first, bottomToTop.second,
                    rightToLeft.first, rightToLeft.second,
                    colors[0], colors[1],
                    Shader.TileMode.CLAMP
                )
            }

            2 -> {
                linearGradient = LinearGradient(
                    rightToLeft.first, rightToLeft.second,
                    bottomToTop.first, bottomToTop.second,
                    colors[0], colors[1],
                    Shader.TileMode.CLAMP
                )
            }

            // Quadrant 3 reverses the default diagonal, running from bottom-right to top-left.
            3 -> {
                linearGradient = LinearGradient(
                    end.first, end.second,
                    start.first , start.second,
                    colors[0], colors[1],
                    Shader.TileMode.CLAMP
                )
            }
        }
        return linearGradient
    }
}
