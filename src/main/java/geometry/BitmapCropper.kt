/*
 * Fits a bitmap into a box: computeFitRect gives the largest rectangle of the bitmap's aspect
 * ratio that fits the box at (left, top) of the given size, centred in it.
 */
package geometry

import android.graphics.Bitmap
import android.graphics.Rect

object BitmapCropper {
    fun computeFitRect(bitmap: Bitmap, left: Int, top: Int, width: Int, height: Int): Rect {
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val w = (bitmap.width * scale).toInt()
        val h = (bitmap.height * scale).toInt()
        val x = left + (width - w) / 2
        val y = top + (height - h) / 2
        return Rect(x, y, x + w, y + h)
    }
}
