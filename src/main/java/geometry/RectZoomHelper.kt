/*
 * Pans and zooms the rectangle an image is drawn in: translate moves it, scale resizes it by a
 * factor about a pivot point, keeping the pivot over the same image point. scale takes the
 * rectangle's size at zoom 1 as well, which it does not need.
 */
package geometry

import android.graphics.Rect

object RectZoomHelper {
    fun translate(rect: Rect?, dx: Int, dy: Int): Rect? = rect?.let { Rect(it).apply { offset(dx, dy) } }

    @Suppress("UNUSED_PARAMETER")
    fun scale(baseWidth: Int, baseHeight: Int, rect: Rect?, pivotX: Int, pivotY: Int, factor: Float): Rect? = rect?.let {
        Rect(
            (pivotX + (it.left - pivotX) * factor).toInt(),
            (pivotY + (it.top - pivotY) * factor).toInt(),
            (pivotX + (it.right - pivotX) * factor).toInt(),
            (pivotY + (it.bottom - pivotY) * factor).toInt(),
        )
    }
}
