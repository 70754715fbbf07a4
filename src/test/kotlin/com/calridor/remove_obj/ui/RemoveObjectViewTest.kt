/*
 * Drives remove object at the view level, using the app's own view model factory and no activity.
 * A 100x80 grey photo with a black 10x10 square is wrapped in a Project, and strokes are sent as
 * MotionEvents in view coordinates. The removal run is followed by collecting eventsFlow and
 * passing each event to RemoveObjectEventCollector by hand. Each test swaps the main dispatcher
 * for an UnconfinedTestDispatcher, so main-dispatched work runs immediately. Saving writes through
 * a MediaProvider registered in the first test, and its single row is decoded to check the result.
 */
package com.calridor.remove_obj.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.viewmodel.CreationExtras
import app.project.Project
import com.android.providers.media.MediaProvider
import com.calridor.core.data.utils.Enums.AssetPackInstallStatus
import com.calridor.removebg.R
import com.calridor.removebg.RemoveBgApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import mask.MaskResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import removeobj.viewmodel.RemoveObjectViewModel
import removeobject.ui.RemoveObjectEventCollector
import status.ProcessStatus
import viewmodel.ProjectViewModel
import kotlin.jvm.internal.Ref

/** Remove object on its screen's view: paint over the object by touch, undo and redo, remove it, save the result. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class RemoveObjectViewTest {
    private val app = RuntimeEnvironment.getApplication() as RemoveBgApplication
    /**
     * Created through the application's factory, so it gets the dependencies the app itself wires
     * in.
     */
    private val removeObject = app.viewModelFactory.create(RemoveObjectViewModel::class, CreationExtras.Empty)

    /** A light grey photo with a black square (the object) in the middle. */
    private val photo = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.rgb(200, 200, 200))
        // The black square spans x 45–54 and y 35–44, around the photo's middle at (50, 40).
        for (y in 35 until 45) for (x in 45 until 55) setPixel(x, y, Color.BLACK)
    }

    @Before
    fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun reset() = Dispatchers.resetMain()

    private fun View.tap(id: Int) = assertTrue(findViewById<View>(id)!!.performClick())

    @Test
    fun paintedObjectIsRemovedThenUndoneRedoneAndSaved() {
        // Registers MediaProvider under the media authority, so the save writes into a store the
        // test can query.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        removeObject.loadData()
        // Polls up to 300 times, 20 ms apart (about 6 s), for the asset pack to report INSTALLED.
        // If it never does, the test carries on regardless.
        for (i in 0 until 300) {
            if (removeObject.packInstallStatus.value == AssetPackInstallStatus.INSTALLED) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val project = Project(
            mask = null, previewBitmap = photo, previewWidth = 100, previewHeight = 80,
            previewUri = Uri.EMPTY, rawUri = Uri.EMPTY, rawWidth = 100, rawHeight = 80
        )
        val projects = app.viewModelFactory.create(ProjectViewModel::class, CreationExtras.Empty)
        // Puts the project into ProjectViewModel, so the save callback has a project to save.
        projects.updateProjects(listOf(project))
        val view = RemoveObjectView(app).apply {
            // The last callback runs saveRemoveObjProject; the other callback does nothing.
            setup(removeObject, project, {}, { projects.saveRemoveObjProject() })
            // Measures the view at exactly 400x800. At that width the 100x80 photo is scaled 4x to
            // 400x320.
            measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 400, 800)
        }
        val drawView = view.findViewById<RemoveObjectDrawView>(R.id.draw_view)!!
        // Sets the brush size before drawing, so the stroke is thick enough to cover the square's
        // rows.
        view.findViewById<SeekBar>(R.id.sp_brush_size)!!.progress = 20

        // The photo is drawn 4x (400x320), centred; its row 40 is 160 below the drawing's top.
        val y = (drawView.height - 320) / 2f + 160f
        val t = SystemClock.uptimeMillis()
        // A tap draws nothing, so it is no stroke.
        drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200f, y, 0))
        drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 200f, y, 0))
        assertFalse(drawView.hasMask)
        // Goes down at x 160, moves to 200 and 240, and lifts at 240. At 4x scale that is photo x
        // 40–60, straight across the square.
        for ((i, pair) in listOf(MotionEvent.ACTION_DOWN to 160f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 240f, MotionEvent.ACTION_UP to 240f).withIndex()) {
            drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, pair.first, pair.second, y, 0))
        }
        assertTrue(drawView.hasMask)
        view.tap(R.id.btn_undo)
        assertFalse(drawView.hasMask)
        view.tap(R.id.btn_redo)
        assertTrue(drawView.hasMask)

        // The collector takes a reference holder, so the view is wrapped in Ref.ObjectRef.
        val screen = Ref.ObjectRef<RemoveObjectView>().apply { element = view }
        view.tap(R.id.btn_remove)
        val statuses = runBlocking {
            // Takes the first three events of the removal, waiting at most a minute. The last of
            // them must be DONE.
            withTimeout(60_000) { removeObject.eventsFlow.take(3).toList() }
        }.onEach { RemoveObjectEventCollector(screen).handleEvent(it) }
        assertEquals(RemoveObjectViewModel.UiEvent.Status(ProcessStatus.DONE), statuses.last())
        val shown = drawView.currentBitmap
        assertEquals(Color.rgb(200, 200, 200), shown.getPixel(40, 40))
        // The centre pixel was black. After removal its red channel is above 150, so the square
        // has been filled in with a light colour.
        assertTrue(Color.red(shown.getPixel(shown.width / 2, shown.height / 2)) > 150)

        view.tap(R.id.btn_undo)
        // Undo brings back the black centre, and redo restores the removal.
        assertEquals(Color.BLACK, drawView.currentBitmap.getPixel(shown.width / 2, shown.height / 2))
        view.tap(R.id.btn_redo)
        assertTrue(Color.red(drawView.currentBitmap.getPixel(shown.width / 2, shown.height / 2)) > 150)

        view.tap(R.id.btn_save)
        // Waits up to 30 s for ProjectViewModel's first event, which must be SaveComplete.
        assertEquals(ProjectViewModel.ProjectEvent.SaveComplete, runBlocking { withTimeout(30_000) { projects.events.first() } })
        val resolver = app.contentResolver
        // Exactly one image is in the media store, and its id locates the saved file.
        val id = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            it.getLong(0)
        }
        val saved = resolver.openInputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$id")).use { BitmapFactory.decodeStream(it) }
        // The saved file's centre is light too, so it is the edited image that was written, not
        // the original photo.
        assertTrue(Color.red(saved.getPixel(saved.width / 2, saved.height / 2)) > 150)
    }

    @Test
    fun strokesStayInTheMaskWhenTheViewIsMeasuredAtANewSize() {
        // This test uses the draw view on its own: it is only measured and never laid out.
        val drawView = RemoveObjectDrawView(app, null)
        drawView.setProject(Project(
            mask = null, previewBitmap = photo, previewWidth = 100, previewHeight = 80,
            previewUri = Uri.EMPTY, rawUri = Uri.EMPTY, rawWidth = 100, rawHeight = 80
        ))
        fun measure(w: Int, h: Int) = drawView.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        measure(400, 800)
        // The photo is drawn 400x320 from 240 down, so its middle row is at 400.
        val t = SystemClock.uptimeMillis()
        for ((i, pair) in listOf(MotionEvent.ACTION_DOWN to 160f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 240f, MotionEvent.ACTION_UP to 240f).withIndex()) {
            // Row 400 is the photo's middle row, inside the square's rows.
            drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, pair.first, pair.second, 400f, 0))
        }
        // Measuring again at a new size must keep the stroke, so the mask's centre still has
        // alpha.
        measure(600, 900)
        val mask = drawView.result.mask
        assertTrue(Color.alpha(mask.getPixel(mask.width / 2, mask.height / 2)) > 0)
    }

    @Test
    fun missingModelEndsInTheFailedStatus() {
        // Called without loadData, so the pack was never installed here. The second emitted event
        // must be FAILED.
        removeObject.removeObject(MaskResult(photo, photo))
        val events = runBlocking { withTimeout(30_000) { removeObject.eventsFlow.take(2).toList() } }
        assertEquals(RemoveObjectViewModel.UiEvent.Status(ProcessStatus.FAILED), events[1])
    }
}
