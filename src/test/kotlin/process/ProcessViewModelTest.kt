/*
 * Runs ProcessViewModel, built by the app's own factory, over projects made from generated photos.
 * It checks that each project ends with a mask that keeps the disc and drops the ground. process
 * collects the progress texts while one batch runs and waits for the model's flow to give its
 * first value. The second test calls reset between two batches.
 */
package process

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.AppViewModelFactory
import app.project.Project
import app.project.utils.createProjects
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import loader.UriLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Picked photos become projects; the model gives each its mask, with "i/n" progress, batch after batch. */
@RunWith(RobolectricTestRunner::class)
class ProcessViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val viewModel = AppViewModelFactory(context).create(ProcessViewModel::class, CreationExtras.Empty)

    /** A disc of one colour on a plain ground of another, saved as a PNG file and loaded as the picker's photos are. */
    private fun projects(vararg colours: Int): List<Project> = runBlocking {
        val photos = colours.mapIndexed { i, colour ->
            val image = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888)
            image.eraseColor(Color.rgb(230, 230, 210))
            // Paints a disc of radius 50 centred at (100, 80) over the 200x160 image. The strict <
            // leaves pixels exactly on the circle in the ground colour.
            for (y in 0 until 160) for (x in 0 until 200) if ((x - 100) * (x - 100) + (y - 80) * (y - 80) < 50 * 50) image.setPixel(x, y, colour)
            val file = File(context.cacheDir, "photo$i-$colour.png")
            file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // single() requires the loader to give exactly one photo for each file.
            UriLoader.load(Uri.fromFile(file), context).single()
        }
        createProjects(photos, context)
    }

    /** Runs one batch until Idle and hands back the progress texts shown meanwhile. */
    private fun process(projects: List<Project>): List<String> {
        // The list is synchronized because, under the unconfined dispatcher, the collector adds
        // from whichever thread emits progress.
        val progress = Collections.synchronizedList(mutableListOf<String>())
        val watcher = CoroutineScope(Dispatchers.Unconfined)
        // Collection starts before processBatch, so no early progress text is missed. The watcher
        // is cancelled once the batch is done.
        watcher.launch { viewModel.progress.collect { progress.add(it) } }
        viewModel.processBatch(projects)
        runBlocking { withTimeout(60_000) { viewModel.flow.first() } }
        watcher.cancel()
        return progress
    }

    private fun assertCutOut(project: Project) {
        // At 320x320, the centre (160, 160) inside the disc must be opaque, and the corner (5, 5)
        // on the ground must be fully transparent.
        val mask = project.getScaledMask(320, 320)!!
        assertEquals(255, Color.alpha(mask.getPixel(160, 160)))
        assertEquals(0, Color.alpha(mask.getPixel(5, 5)))
    }

    @Test
    fun eachPickedPhotoEndsWithItsMask() {
        val projects = projects(Color.RED, Color.BLUE)
        assertEquals(2, projects.size)

        val progress = process(projects)

        assertTrue(progress.toString(), progress.containsAll(listOf("1/2", "2/2")))
        projects.forEach { assertCutOut(it) }
    }

    @Test
    fun aSecondBatchRunsAfterTheFirstScreenLeft() {
        process(projects(Color.RED))
        viewModel.reset() // what leaving the process screen does

        val second = projects(Color.GREEN)
        val progress = process(second)

        assertTrue(progress.toString(), progress.contains("1/1"))
        assertCutOut(second.single())
    }
}
