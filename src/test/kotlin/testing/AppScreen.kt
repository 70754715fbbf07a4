package testing

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calridor.removebg.ui.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Drives the app as the user does: MainActivity started as the launcher starts it, texts read and tapped on screen. */
class AppScreen(intent: Intent? = null) {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    inline fun <reified T : ViewModel> viewModel(): T =
        ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory)[T::class]

    /** Moves the app's clock on by ms, giving background threads at least as long in real time. */
    fun settle(ms: Long) = repeat((ms / 16).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(16)
    }

    fun nodes(v: View = activity.window.decorView): List<SemanticsNode> = when (v) {
        is ComposeView -> v.semanticsOwners.flatMap { owner ->
            generateSequence(listOf(owner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        }
        is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun label(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    fun texts() = nodes().mapNotNull { label(it) }

    /** The activity's window drawn into a bitmap, as the screen shows it. */
    fun window(): Bitmap = activity.window.decorView.let { view ->
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    fun node(text: String) = nodes().first { label(it) == text }

    /** Taps the labelled node, then waits out the click throttle; routes that later issues register may not resolve yet. */
    fun tap(text: String) = tap(node(text).boundsInRoot.center)

    fun tap(at: Offset) {
        val t = SystemClock.uptimeMillis()
        runCatching {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        }
        settle(1100)
    }
}
