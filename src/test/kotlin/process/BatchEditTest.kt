/*
 * Drives the post-process screen of the whole app through AppScreen. Each test hands two generated
 * projects to ProjectViewModel, sends a navigation event to PostProcess, then taps cells at fixed
 * window pixels and checks both PostProcessViewModel's preset state and the drawn window. Each
 * project is a plain blue or green square whose mask keeps only the centre, so a tile's corner
 * pixel shows the background behind it. The fixed coordinates rely on the 360x780 dp, mdpi screen
 * from @Config, where one dp is one pixel.
 */
package process

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationViewModel
import app.project.Project
import com.calridor.core.data.domain.BackgroundPreset
import com.calridor.core.data.domain.BackgroundType
import com.calridor.core.data.domain.GradientPreset
import com.calridor.core.data.utils.Enums.AssetPackInstallStatus
import com.google.firebase.analytics.FirebaseAnalytics
import gallery.EditMode
import gallery.viewmodel.GalleryViewModel
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppScreen
import viewmodel.ProjectViewModel

/** Batch edit: backgrounds chosen in the panel are drawn behind the projects' cut-outs, then saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-mdpi")
class BatchEditTest {
    private val screen = AppScreen()
    private val activity = screen.activity
    private val vm = screen.viewModel<PostProcessViewModel>()
    private val navigation = screen.viewModel<NavigationViewModel>()

    /** A 40x40 photo whose mask keeps only its centre, so its corners show the background. */
    private fun project(color: Int): Project {
        // The mask bitmap starts fully transparent. Only the 20x20 square at 10..29 is set white,
        // which leaves a ten-pixel border on each side where the background shows.
        val photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val file = File(activity.cacheDir, "p$color.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val mask = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        for (y in 10 until 30) for (x in 10 until 30) mask.setPixel(x, y, Color.WHITE)
        return Project(mask = null, previewBitmap = photo, previewWidth = 40, previewHeight = 40,
            previewUri = Uri.fromFile(file), rawUri = Uri.fromFile(file), rawWidth = 40, rawHeight = 40).apply { setMask(mask) }
    }

    /**
     * Built with each test instance, after the activity is set up. The file names come from the
     * colour value, so the two projects never share a file.
     */
    private val projects = listOf(project(Color.BLUE), project(Color.GREEN))

    private fun open() {
        screen.settle(2000)
        // The projects are handed over before the navigation event, so they are already in
        // ProjectViewModel when the post-process screen opens.
        screen.viewModel<ProjectViewModel>().updateProjects(projects)
        navigation.events.value = NavEvent.Navigate(Destination.PostProcess.INSTANCE)
        screen.settle(1500)
    }

    /**
     * Used for unlabelled cells: it sends a raw down and up 50 ms apart at window pixels, then
     * settles for 1.5 s, longer than AppScreen.tap waits.
     */
    private fun tapAt(x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        screen.settle(1500)
    }

    private fun pixel(x: Int, y: Int): Int {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap.getPixel(x, y)
    }

    /** The first project's tile corner, where its background shows. */
    private fun tileCorner() = pixel(20, 120)

    @Test
    fun colourGradientAndImagePresetsAreDrawnBehindTheProjects() {
        open()
        screen.tap("Color")
        tapAt(202f, 660f) // the fifth colour cell, #EC5252
        assertEquals(BackgroundPreset(BackgroundType.COLOR, "#EC5252"), vm.selectedPreset.value)
        // The chosen preset goes to every project, not only the first.
        assertTrue(projects.all { it.backgroundPreset == vm.selectedPreset.value })
        assertEquals(Color.parseColor("#EC5252"), tileCorner())

        tapAt(28f, 729f) // the first gradient, top to bottom from #ff9a9e
        assertEquals(BackgroundType.GRADIENT, vm.selectedPreset.value!!.type)
        val top = tileCorner()
        // Only a loose range is checked near the gradient's top, so a corner that lands a little
        // further down still passes. The hex value goes into the failure message.
        assertTrue(Integer.toHexString(top), Color.red(top) > 240 && Color.green(top) in 150..175)

        val image = vm.presetList.first { it.type == BackgroundType.IMAGE }
        // Picked through the view model, not by tapping. The first IMAGE preset is expected to
        // draw rgb(191, 38, 38) at the corner, the colour PostProcessViewModelTest reads from the
        // same image.
        vm.selectPreset(image)
        screen.settle(1500)
        assertEquals(Color.rgb(191, 38, 38), tileCorner())
    }

    @Test
    fun pickerPreviewsItsColourCancelRestoresAndDoneApplies() {
        open()
        screen.tap("Color")
        tapAt(28f, 660f) // the picker icon
        // The hex row, with Cancel and Done at its ends, lies under the palette and inside the window.
        val bounds = listOf("#FFFFFF", "Cancel", "Done").map { screen.node(it).boundsInRoot }
        assertTrue(bounds.toString(), bounds.all { it.top > 650f && it.bottom <= activity.window.decorView.height })
        // A tap inside the picker only previews. selectedPreset stays null, yet the first project
        // already holds the previewed preset and its tile draws the colour.
        tapAt(66f, 650f)
        val previewed = vm.previewPreset.value!!
        val hex = previewed.content as String
        assertTrue(hex in screen.texts())
        assertNull(vm.selectedPreset.value)
        assertEquals(previewed, projects[0].backgroundPreset)
        assertEquals(Color.parseColor(hex), tileCorner())

        screen.tap("Cancel")
        // Cancel takes the preview off the project again, leaving it with no background.
        assertNull(projects[0].backgroundPreset)
        assertNotEquals(Color.parseColor(hex), tileCorner())

        tapAt(28f, 660f)
        // Tapping the same point again must preview the same colour, since Done is checked against
        // the earlier previewed preset.
        tapAt(66f, 650f)
        screen.tap("Done")
        assertEquals(previewed, vm.selectedPreset.value)
        assertEquals(Color.parseColor(hex), tileCorner())
    }

    @Test
    fun theColourTabOpensWhileThePresetsStillLoad() {
        screen.settle(2000)
        // Emptying presetList after start-up stands for presets that are still loading. The colour
        // tab must render its Gradient section anyway.
        vm.presetList.clear()
        open()
        screen.tap("Color")
        assertTrue(screen.texts().toString(), "Gradient" in screen.texts())
    }

    @Test
    fun imagePresetsShowOnceThePresetsAndThePackAreThere() {
        screen.settle(2000)
        // The state at start: no presets yet, the pack still downloading.
        vm.presetList.clear()
        vm.setInstallStatusFlow(MutableStateFlow(AssetPackInstallStatus.DOWNLOADING))
        open()
        screen.tap("Image")
        // Image cells have no text, so their empty labels are counted. At least three more must
        // appear after loadData.
        val before = screen.texts().count { it.isEmpty() }

        vm.loadData()
        screen.settle(3000)
        assertEquals(AssetPackInstallStatus.INSTALLED, vm.installStatusFlow.value)
        assertTrue(screen.texts().count { it.isEmpty() } > before + 2)
        assertEquals(Color.rgb(191, 38, 38), pixel(180, 665)) // the first image preset's cell
    }

    @Test
    fun aPhotoAsBackgroundGoesThroughTheGalleryInBackgroundImageMode() {
        open()
        // What the gallery leaves on its way back: the picked photo as an image preset.
        val photo = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
        val file = File(activity.cacheDir, "background.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        vm.selectPreset(BackgroundPreset(BackgroundType.IMAGE, Uri.fromFile(file).toString()))
        screen.settle(1500)
        assertEquals(Color.MAGENTA, tileCorner())

        // Gallery is another issue's route and may not resolve yet.
        runCatching { screen.tap("Photo") }
        // The tap's outcome is ignored. What is checked is the state the Photo action leaves: the
        // gallery in BACKGROUND_IMAGE mode, a navigation event to Gallery and a logged
        // Add_Background_Image_CTA.
        assertEquals(EditMode.BACKGROUND_IMAGE, screen.viewModel<GalleryViewModel>().editMode)
        assertEquals(Destination.Gallery.INSTANCE, (navigation.events.value as NavEvent.Navigate).target)
        assertTrue(FirebaseAnalytics.getInstance(activity).loggedEvents.any { it.first == "Add_Background_Image_CTA" })
    }

    @Test
    fun saveLogsTheBackgroundAndOpensTheSaveScreen() {
        open()
        vm.selectPreset(BackgroundPreset(BackgroundType.COLOR, "#2ECC71"))
        screen.settle(1500)
        tapAt(333f, 24f) // the top bar's save icon
        // last picks the newest save event, so earlier ones in the log do not count. Its bundle
        // must carry the chosen hex under BackgroundColor.
        val save = FirebaseAnalytics.getInstance(activity).loggedEvents.last { it.first == "Open_Save_Screen_CTA" }
        assertEquals("#2ECC71", save.second.getString("BackgroundColor"))
        assertEquals(Destination.Download.INSTANCE, (navigation.events.value as NavEvent.Navigate).target)
        assertTrue(screen.texts().toString(), "Save" in screen.texts())
    }
}
