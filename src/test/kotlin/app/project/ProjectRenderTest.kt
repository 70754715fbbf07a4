/*
 * Renders a 20x20 project through createImage over colour, gradient and image backgrounds, then
 * samples pixels. The mask keeps columns 0 to 9 of an all-red photo, so x = 2 must stay red and x
 * = 17 must show the background.
 */
package app.project

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.calridor.core.data.domain.BackgroundPreset
import com.calridor.core.data.domain.BackgroundType
import com.calridor.core.data.domain.GradientPreset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The cut-out (left half of a red photo) is composed over each kind of background preset. */
@RunWith(RobolectricTestRunner::class)
class ProjectRenderTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Preview and raw sizes are both 20x20, the same as the photo and the mask.
     */
    private fun project(preset: BackgroundPreset): Project {
        val photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val mask = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        // White marks kept pixels; columns 10 to 19 stay transparent, so the background shows
        // through them.
        for (x in 0 until 10) for (y in 0 until 20) mask.setPixel(x, y, Color.WHITE)
        return Project(
            mask = mask, previewBitmap = photo, previewWidth = 20, previewHeight = 20,
            previewUri = Uri.EMPTY, rawUri = Uri.EMPTY, rawWidth = 20, rawHeight = 20,
            backgroundPreset = preset
        )
    }

    /**
     * createImage suspends, so runBlocking waits for it, and a null image fails the test at the !!
     * operator.
     */
    private fun render(preset: BackgroundPreset): Bitmap =
        runBlocking { project(preset).createImage(context = context)!! }

    @Test
    fun colourBackgroundFillsWhatTheMaskCutsAway() {
        // The output keeps the 20 px width, and the cut-away half takes the hex colour.
        val image = render(BackgroundPreset(BackgroundType.COLOR, "#00FF00"))
        assertEquals(20, image.width)
        assertEquals(Color.RED, image.getPixel(2, 10))
        assertEquals(Color.GREEN, image.getPixel(17, 10))
    }

    @Test
    fun gradientBackgroundRunsFromItsFirstToItsLastStop() {
        // With stops at 0 and 100 and an angle of 180, the test expects black at the top and blue
        // at the bottom, so blue at row 19 must exceed blue at row 0 by more than 150.
        val image = render(BackgroundPreset(BackgroundType.GRADIENT, GradientPreset(listOf("#000000", "#0000FF"), listOf(0, 100), 180f)))
        assertEquals(Color.RED, image.getPixel(2, 10))
        val top = Color.blue(image.getPixel(17, 0))
        val bottom = Color.blue(image.getPixel(17, 19))
        assertTrue("top $top bottom $bottom", bottom - top > 150)
    }

    @Test
    fun imageBackgroundComesFromTheAssetPack() {
        // Image backgrounds are looked up by file name in this folder under filesDir, so the PNG
        // is written there before rendering.
        val folder = File(context.filesDir, "assetpacks/fast_follow_asset_pack/assets/background").apply { mkdirs() }
        val blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        File(folder, "blue.png").outputStream().use { blue.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The 8x8 blue source still covers x = 17 of the 20x20 output.
        val image = render(BackgroundPreset(BackgroundType.IMAGE, "blue.png"))
        assertEquals(Color.RED, image.getPixel(2, 10))
        assertEquals(Color.BLUE, image.getPixel(17, 10))
    }
}
