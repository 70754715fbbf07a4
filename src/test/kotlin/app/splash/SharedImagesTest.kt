/*
 * Launches MainActivity with two shared PNGs and runs the app from the splash until navigation
 * reaches batch edit. It then checks the projects and the path home from the save screen. The
 * images are written to the cache directory and passed as file URIs in the intent's ClipData.
 * NavigationViewModel and ProjectViewModel are fetched from the activity's own view model store,
 * so the test reads the same instances the screens use.
 */
package app.splash

import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationViewModel
import com.calridor.removebg.ui.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppScreen
import viewmodel.ProjectViewModel

/** Images shared into the app become projects at the splash, go through processing and on to batch edit; their save screen leaves for Home. */
@RunWith(RobolectricTestRunner::class)
class SharedImagesTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Makes a 240x180 light green PNG with a 100x100 square of the given colour covering x 70–169
     * and y 40–139.
     */
    private fun image(name: String, colour: Int): Uri {
        val image = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888)
        image.eraseColor(Color.rgb(170, 220, 170))
        for (y in 40 until 140) for (x in 70 until 170) image.setPixel(x, y, colour)
        val file = File(context.cacheDir, name)
        file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun twoSharedImagesAreProcessedAndLeavingTheirSaveScreenGoesHome() {
        val intent = Intent(context, MainActivity::class.java).apply {
            action = Intent.ACTION_SEND_MULTIPLE
            type = "image/*"
            // The ClipData starts with one URI and the second is added as an item, so the intent
            // carries both images.
            clipData = ClipData.newRawUri("image", image("a.png", Color.RED)).apply { addItem(ClipData.Item(image("b.png", Color.BLUE))) }
        }
        val screen = AppScreen(intent)
        val activity = screen.activity
        val factory = activity.defaultViewModelProviderFactory
        val navigation = ViewModelProvider.create(activity.viewModelStore, factory)[NavigationViewModel::class]
        val projects = ViewModelProvider.create(activity.viewModelStore, factory)[ProjectViewModel::class]

        // Runs the app until processing hands the projects on to batch edit (PostProcess).
        val end = System.currentTimeMillis() + 30_000
        // Loops until the latest event is NavigateAndPopUpTo PostProcess, or until 30 seconds
        // pass. The as? cast keeps other event types from throwing while the app is still working.
        while (System.currentTimeMillis() < end && (navigation.events.value as? NavEvent.NavigateAndPopUpTo)?.target != Destination.PostProcess.INSTANCE) {
            // runCatching stops an exception raised while idling the main looper from ending the
            // wait. The short sleep gives background work time to post its results.
            runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
            Thread.sleep(5)
        }

        // If the loop ran out of time, this cast or the comparison fails the test.
        assertEquals(Destination.PostProcess.INSTANCE, (navigation.events.value as NavEvent.NavigateAndPopUpTo).target)
        assertEquals(2, projects.projects.size)
        // Every project must have a mask, which shows that processing ran on both images.
        assertTrue(projects.projects.all { it.hasMask() })
        // Sends the app to the save screen by setting the navigation event directly.
        navigation.events.value = NavEvent.Navigate(Destination.Download.INSTANCE)
        screen.settle(1000)
        screen.tap("Home")
        // Confirms leaving in the dialog that Home opened. Seeing Home's heading proves the
        // return.
        screen.tap("Leave")
        assertTrue(screen.texts().toString(), "What would you like to remove?" in screen.texts())
    }
}
