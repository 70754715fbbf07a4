/*
 * Tests three BitmapUtils helpers on small inputs: the bounds of non-transparent content, hex
 * colour parsing, and loading a gallery entry whose bytes are not an image.
 */
package app.imaging

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.provider.MediaStore
import com.android.providers.media.MediaProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BitmapUtilsTest {
    @Test
    fun contentBoundsReachTheLastRowAndColumn() {
        val bitmap = Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888)
        // A new bitmap is fully transparent, so there are no bounds and null comes back.
        assertNull(BitmapUtils.getContentBounds(bitmap))
        bitmap.setPixel(4, 3, Color.RED)
        // The right and bottom edges are exclusive, so the single pixel at (4, 3) gives Rect(4, 3,
        // 5, 4).
        assertEquals(Rect(4, 3, 5, 4), BitmapUtils.getContentBounds(bitmap))
        bitmap.setPixel(1, 1, Color.RED)
        assertEquals(Rect(1, 1, 5, 4), BitmapUtils.getContentBounds(bitmap))
    }

    @Test
    fun parseColorMovesTrailingAlphaToTheFront() {
        // Eight hex digits are read as RRGGBBAA, so #FF000080 gives alpha 0x80 with red 0xFF. Six
        // digits are plain RGB, and unparsable text falls back to white.
        assertEquals(Color.argb(0x80, 0xFF, 0, 0), BitmapUtils.parseColor("#FF000080"))
        assertEquals(Color.GREEN, BitmapUtils.parseColor("#00FF00"))
        assertEquals(Color.WHITE, BitmapUtils.parseColor("not a colour"))
        assertEquals(Color.WHITE, BitmapUtils.parseColor("#GG000080"))
    }

    @Test
    fun aGalleryFileThatIsNoImageGivesNoBitmap() {
        val context = RuntimeEnvironment.getApplication()
        // Registers the media provider so that insert and openOutputStream work against a
        // MediaStore table.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put("_display_name", "broken.png"); put("mime_type", "image/png") })!!
        context.contentResolver.openOutputStream(uri)!!.use { it.write("not an image".toByteArray()) }
        // Decoding the text bytes fails, so the pair holds a null bitmap and false.
        assertEquals(Pair(null, false), uri.loadContentBitmap(context))
    }
}
