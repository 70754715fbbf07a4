/*
 * Drives the photo picker through the whole app in Robolectric on a fixed 360x780 dp mdpi screen,
 * where one dp is one pixel, so the drag offsets are screen pixels. AppScreen starts MainActivity,
 * and the tests tap, drag and type on the Compose semantics tree. They then read view models from
 * the activity's ViewModelStore. Gallery files come from MediaStoreFiles. Picks end up as projects
 * in ProjectViewModel, and navigation then heads to PostProcess. Tiles are found by shape rather
 * than by label, so these checks depend on the sizes the fixed screen gives.
 */
package app.photopicker

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationViewModel
import com.calridor.removebg.ui.MainActivity
import gallery.viewmodel.GalleryViewModel
import java.io.File
import launcher.MediaStoreFiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppScreen
import unsplash.UnsplashStandIn
import viewmodel.ProjectViewModel

/** The picker from Home's Background card: the gallery grid when access is granted, the samples when not; the search tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-mdpi")
class PhotoPickerTest {
    /**
     * Writes a 40x30 PNG in one solid colour under cacheDir/Camera, creating the folder first. The
     * returned File is what MediaStoreFiles.install receives.
     */
    private fun photo(name: String, color: Int) = File(RuntimeEnvironment.getApplication().cacheDir, "Camera/$name").apply {
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private lateinit var screen: AppScreen

    /**
     * These helpers forward to the screen that openPicker creates, so they only work after
     * openPicker has run.
     */
    private fun settle(ms: Long) = screen.settle(ms)
    private fun nodes() = screen.nodes()
    private fun label(node: SemanticsNode) = screen.label(node)
    private fun texts() = screen.texts()
    private fun tap(at: Offset) = screen.tap(at)
    private fun tap(text: String) = screen.tap(text)

    /**
     * Sends eleven touch events 16 ms apart along a straight line: one down, nine moves and one
     * up. It then gives the UI 800 ms to finish scrolling and loading.
     */
    private fun drag(from: Offset, to: Offset) {
        val t = SystemClock.uptimeMillis()
        (0..10).forEach { i ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 10) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            // At step i the position is from + (to - from) * i / 10, so step 5 lands halfway; for
            // example, y = 700 + (200 - 700) * 5 / 10 = 450.
            screen.activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16L, action, from.x + (to.x - from.x) * i / 10, from.y + (to.y - from.y) * i / 10, 0))
        }
        settle(800)
    }

    /** Opens the search tab and types the query into its field, one key at a time. */
    private fun search(query: String): GalleryViewModel {
        // UnsplashStandIn.start() runs before the picker opens, so the search tab has results to
        // load.
        UnsplashStandIn.start()
        val activity = openPicker()
        tap("Unsplash")
        // The search field is the first node that accepts SetText, and tapping its centre focuses
        // it.
        tap(nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.boundsInRoot.center)
        // Each character is sent as a key event to the focused view, with 200 ms to settle. A
        // final 1.5 s lets the results for the whole query load.
        query.forEach { screen.activity.window.decorView.findFocus().dispatchKeyEvent(KeyEvent(SystemClock.uptimeMillis(), it.toString(), 0, 0)); settle(200) }
        settle(1500)
        // Asking the same store for the same class returns the GalleryViewModel instance the
        // screen is using.
        return ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory)[GalleryViewModel::class]
    }

    /** The photo tiles: clickable squares without a label. */
    private fun tiles() = nodes().filter {
        // A tile is clickable, unlabelled, wider than 40 px and square to within 2 px, which
        // leaves out labelled buttons and smaller clickable nodes.
        it.config.getOrNull(SemanticsActions.OnClick) != null && label(it) == null &&
            it.boundsInRoot.width > 40 && kotlin.math.abs(it.boundsInRoot.width - it.boundsInRoot.height) < 2
    }

    /**
     * Every call starts a new AppScreen. The two settles let start-up finish before the Background
     * card is tapped, and the picker then gets one second to open.
     */
    private fun openPicker(): MainActivity {
        screen = AppScreen()
        val activity = screen.activity
        settle(2000)
        settle(1500)
        tap("Background")
        settle(1000)
        return activity
    }

    @Test
    fun grantedGalleryPicksTwoPhotosAndHandsTheProjectsOn() {
        // Three photos are registered and read access is granted before the picker opens, so the
        // grid shows the gallery rather than the samples.
        MediaStoreFiles.install(listOf(photo("a.png", 0xFFFF0000.toInt()), photo("b.png", 0xFF00FF00.toInt()), photo("c.png", 0xFF0000FF.toInt())))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = openPicker()
        val factory = activity.defaultViewModelProviderFactory
        val gallery = ViewModelProvider.create(activity.viewModelStore, factory)[GalleryViewModel::class]
        assertEquals(3, gallery.galleryPhotos.value.size)
        assertEquals(3, tiles().size)
        // Tapping two tiles selects both, which changes the button text to Select (2).
        tiles().take(2).forEach { tap(it.boundsInRoot.center) }
        assertTrue(texts().toString(), "Select (2)" in texts())
        tap("Select (2)")
        settle(1500)
        // Each picked file becomes a project whose preview keeps the 40x30 size of the saved PNG.
        val projects = ViewModelProvider.create(activity.viewModelStore, factory)[ProjectViewModel::class].projects
        assertEquals(2, projects.size)
        assertEquals(listOf(40 to 30, 40 to 30), projects.map { it.previewBitmap.width to it.previewBitmap.height })
        val navigation = ViewModelProvider.create(activity.viewModelStore, factory)[NavigationViewModel::class]
        // Processing ran on the picked projects and moves on to batch edit.
        assertEquals(Destination.PostProcess.INSTANCE, (navigation.events.value as NavEvent.NavigateAndPopUpTo).target)
    }

    @Test
    fun searchShowsBothPhotosThatCarryTheWordAndTheirPicksBecomeProjects() {
        // The query snow matches exactly two descriptions, and both appear in the view model's
        // list and on screen.
        val gallery = search("snow")
        assertEquals(listOf("a blue apple in the snow", "a white car in the snow"), gallery.unsplashList.map { it.desc })
        assertTrue(texts().toString(), texts().containsAll(listOf("a blue apple in the snow", "a white car in the snow")))
        tiles().take(2).forEach { tap(it.boundsInRoot.center) }
        tap("Select (2)")
        settle(1500)
        // Each pick is loaded from the search service's address: the stand-in's 64 x 64 images.
        assertEquals(listOf(64 to 64, 64 to 64), screen.viewModel<ProjectViewModel>().projects.map { it.previewBitmap.width to it.previewBitmap.height })
        assertEquals(Destination.PostProcess.INSTANCE, (screen.viewModel<NavigationViewModel>().events.value as NavEvent.NavigateAndPopUpTo).target)
    }

    @Test
    fun scrollingNearTheEndAppendsTheNextPageWithoutRepeats() {
        // A one-letter query gives a first list of 30 results. Four drags near the end bring it to
        // 40, and 40 distinct descriptions show that no result came twice.
        val gallery = search("a")
        assertEquals(30, gallery.unsplashList.size)
        // Each drag moves the finger from y 700 up to y 200, which scrolls the grid towards its
        // end.
        repeat(4) { drag(Offset(180f, 700f), Offset(180f, 200f)) }
        assertEquals(40, gallery.unsplashList.size)
        assertEquals(40, gallery.unsplashList.map { it.desc }.distinct().size)
    }

    @Test
    fun deniedPromptShowsTheSamplePhotos() {
        // With no gallery files and no permission granted, the picker asks for access and offers
        // three sample tiles.
        MediaStoreFiles.install(emptyList())
        openPicker()
        settle(1000)
        assertTrue(texts().toString(), texts().containsAll(listOf("Connect Photo Album", "Allow Access", "TRY WITH THESE")))
        assertEquals(3, tiles().size)
        // Tapping the second sample selects it alone, so the button reads Select (1).
        tap(tiles()[1].boundsInRoot.center)
        assertTrue(texts().toString(), "Select (1)" in texts())
    }

    @Test
    fun objectSamplesOpenedAfterTheBackgroundOnesShowTheirOwnPictures() {
        MediaStoreFiles.install(emptyList())
        openPicker()
        // The back arrow: the clickable node nearest the top left corner.
        tap(nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.minBy { it.boundsInRoot.left + it.boundsInRoot.top }.boundsInRoot.center)
        // Back on Home, the Object card opens the picker again, this time with the object sample
        // list.
        tap("Object")
        settle(1000)
        // Each tile's centre pixel in the rendered window must equal the centre pixel of its
        // sample's thumbnail file, so the tiles show this list's own pictures.
        val window = screen.window()
        val samples = screen.viewModel<GalleryViewModel>().assetPhotoList
        assertEquals(samples.size, tiles().size)
        tiles().zip(samples).forEach { (tile, photo) ->
            val picture = BitmapFactory.decodeFile(photo.thumbUri.path)
            val centre = tile.boundsInRoot.center
            assertEquals(picture.getPixel(picture.width / 2, picture.height / 2), window.getPixel(centre.x.toInt(), centre.y.toInt()))
        }
    }
}
