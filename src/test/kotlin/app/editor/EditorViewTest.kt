package app.editor

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import app.project.Project
import com.calridor.removebg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The manual cut-out editor: brush strokes, undo, redo and reset all change the mask that Done gives the project. */
@RunWith(RobolectricTestRunner::class)
class EditorViewTest {
    /** A 40x40 red photo whose model mask keeps its left half. */
    private val project = Project(
        mask = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 20) for (y in 0 until 40) setPixel(x, y, Color.WHITE)
        },
        previewBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) },
        previewWidth = 40, previewHeight = 40, previewUri = Uri.EMPTY, rawUri = Uri.EMPTY, rawWidth = 40, rawHeight = 40
    )
    private var done = 0
    private val editor = EditorView(RuntimeEnvironment.getApplication()).apply {
        bind(project, {}, { done++ })
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 800)
    }
    private val drawView = editor.findViewById<View>(R.id.draw_view)!!

    private fun tap(id: Int) = assertTrue(editor.findViewById<View>(id)!!.performClick())

    /** Drags on the drawing area along one row of the photo, from column x1 to x2 (the photo is drawn 10x, centred). */
    private fun stroke(x1: Int, x2: Int, y: Int) {
        val top = (drawView.height - 400) / 2f
        val t = SystemClock.uptimeMillis()
        drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1 * 10f, top + y * 10f, 0))
        drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x2 * 10f, top + y * 10f, 0))
        drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2 * 10f, top + y * 10f, 0))
    }

    /** Taps Done and reads the project's mask at a photo pixel: 255 kept, 0 cut away. */
    private fun kept(x: Int, y: Int): Int {
        tap(R.id.tv_done)
        return Color.alpha(project.getScaledMask(40, 40)!!.getPixel(x, y))
    }

    @Test
    fun strokesUndoRedoAndResetAllReachTheProjectOnDone() {
        editor.findViewById<SeekBar>(R.id.sp_brush_size)!!.progress = 50
        assertEquals(255, kept(10, 20))
        assertEquals(0, kept(30, 30))

        tap(R.id.btn_erase)
        stroke(5, 15, 20)
        tap(R.id.btn_reveal)
        stroke(25, 35, 30)
        assertTrue(editor.findViewById<View>(R.id.btn_undo)!!.isEnabled)
        assertEquals(0, kept(10, 20))
        assertEquals(255, kept(10, 5))
        assertEquals(255, kept(30, 30))
        assertEquals(0, kept(30, 10))

        tap(R.id.btn_undo)
        assertEquals(0, kept(30, 30))
        assertEquals(0, kept(10, 20))
        tap(R.id.btn_undo)
        assertEquals(255, kept(10, 20))
        tap(R.id.btn_redo)
        assertEquals(0, kept(10, 20))
        tap(R.id.btn_redo)
        assertEquals(255, kept(30, 30))

        tap(R.id.btn_reset_all)
        assertEquals(255, kept(10, 20))
        assertEquals(0, kept(30, 30))
        assertTrue(done > 0)
    }
}
