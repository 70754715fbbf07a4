/*
 * Reaches the save screen by putting projects into ProjectViewModel and setting a Download
 * navigation event directly, skipping the editing screens. Saved images go into a MediaProvider
 * registered in init, before the screen field starts the activity, and are read back through the
 * content resolver. Each project is a solid-colour 40x30 PNG in the cache directory, used as both
 * its preview and raw URI. Share and review are checked through the activity shadow's queue of
 * started activities.
 */
package download

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationViewModel
import app.project.Project
import com.calridor.core.data.domain.BackgroundPreset
import com.calridor.core.data.domain.BackgroundType
import com.android.providers.media.MediaProvider
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppScreen
import viewmodel.ProjectViewModel

/** The save screen reached after batch edit: save to the gallery, share, the review prompt, home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-mdpi")
class SaveAndShareTest {
    init {
        // Kotlin runs init blocks and property initialisers in declaration order. This block
        // therefore registers the provider before screen starts the activity.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
    }

    private val screen = AppScreen()
    private val activity = screen.activity

    private fun project(color: Int): Project {
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // The colour int is part of the file name, so projects of different colours get separate
        // files.
        val file = File(activity.cacheDir, "photo$color.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        return Project(mask = null, previewBitmap = photo, previewWidth = 40, previewHeight = 30,
            previewUri = Uri.fromFile(file), rawUri = Uri.fromFile(file), rawWidth = 40, rawHeight = 30)
    }

    private fun openSaveScreen(projects: List<Project> = listOf(project(Color.RED), project(Color.BLUE))) {
        screen.settle(2000)
        screen.viewModel<ProjectViewModel>().updateProjects(projects)
        screen.viewModel<NavigationViewModel>().events.value = NavEvent.Navigate(Destination.Download.INSTANCE)
        screen.settle(1000)
    }

    private fun save() {
        screen.tap("Save")
        // Four seconds gives both writes time to finish before the result text is read.
        screen.settle(4000)
    }

    @Test
    fun savingTwoSelectedProjectsWritesTwoImages() {
        openSaveScreen()
        save()
        assertTrue(screen.texts().toString(), "Images saved" in screen.texts())
        val resolver = activity.contentResolver
        val uris = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id", "relative_path"), null, null, null)!!.use {
            // Reads every row as an (id, relative_path) pair until the cursor runs out.
            generateSequence { if (it.moveToNext()) it.getLong(0) to it.getString(1) else null }.toList()
        }
        assertEquals(2, uris.size)
        uris.forEach { (id, path) ->
            assertEquals("Pictures/RemoveBg", path)
            val image = resolver.openInputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$id")).use { BitmapFactory.decodeStream(it) }
            assertEquals(40, image.width)
        }
    }

    @Test
    fun shareHandsTheChosenUrisToTheShareIntent() {
        openSaveScreen()
        // After two taps on Select all, both projects are chosen, as the two-URI check below
        // shows.
        screen.tap("Select all")
        screen.tap("Select all")
        screen.tap("Share")
        screen.settle(1000)
        val chooser = shadowOf(activity).nextStartedActivity
        // The started activity is a chooser, and the share intent is its EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        val uris = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(2, uris.size)
        // The shared URIs use the file provider authority rather than the projects' file URIs.
        uris.forEach { assertEquals("com.calridor.removebg.provider", it.authority) }
    }

    @Test
    fun reviewPromptComesAtTheThresholdAndNotBefore() {
        openSaveScreen()
        // Two saves, each dismissed with Ok, start no activity.
        repeat(2) {
            save()
            screen.tap("Ok")
        }
        assertNull(shadowOf(activity).nextStartedActivity)
        save()
        screen.settle(500)
        // The third save starts PlayCoreDialogWrapperActivity, the review flow's activity.
        assertEquals(PlayCoreDialogWrapperActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun tilesShowTheCutOutOverItsChosenBackground() {
        // The left half of a red photo is kept; a green colour background goes behind it.
        val mask = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { for (x in 0 until 20) for (y in 0 until 30) setPixel(x, y, Color.WHITE) }
        openSaveScreen(listOf(project(Color.RED).copy(mask = mask, backgroundPreset = BackgroundPreset(BackgroundType.COLOR, "#00FF00"))))
        val window = screen.window()
        // Copies the window capture's pixels so exact colours can be counted.
        val pixels = IntArray(window.width * window.height).also { window.getPixels(it, 0, window.width, 0, 0, window.width, window.height) }
        // More than 1000 exactly green pixels and 1000 exactly red ones mean both the kept photo
        // and its background are drawn.
        assertTrue(pixels.count { it == Color.GREEN } > 1000)
        assertTrue(pixels.count { it == Color.RED } > 1000)
    }

    @Test
    fun leaveGoesHome() {
        openSaveScreen()
        screen.tap("Home")
        // Home opens a dialog, and Leave confirms it. Home's heading must then be shown.
        screen.tap("Leave")
        assertTrue(screen.texts().toString(), "What would you like to remove?" in screen.texts())
    }
}
