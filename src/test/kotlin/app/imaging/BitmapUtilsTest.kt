package app.imaging

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BitmapUtilsTest {
    @Test
    fun contentBoundsReachTheLastRowAndColumn() {
        val bitmap = Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888)
        assertNull(BitmapUtils.getContentBounds(bitmap))
        bitmap.setPixel(4, 3, Color.RED)
        assertEquals(Rect(4, 3, 5, 4), BitmapUtils.getContentBounds(bitmap))
        bitmap.setPixel(1, 1, Color.RED)
        assertEquals(Rect(1, 1, 5, 4), BitmapUtils.getContentBounds(bitmap))
    }

    @Test
    fun parseColorMovesTrailingAlphaToTheFront() {
        assertEquals(Color.argb(0x80, 0xFF, 0, 0), BitmapUtils.parseColor("#FF000080"))
        assertEquals(Color.GREEN, BitmapUtils.parseColor("#00FF00"))
        assertEquals(Color.WHITE, BitmapUtils.parseColor("not a colour"))
    }
}
