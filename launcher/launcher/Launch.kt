/*
 * The start of the app on this JVM: runs MainActivity inside Robolectric (the Android host), hands it
 * a share intent when image files are given, then carries out commands read from a script file or
 * standard input, one a line:
 *   tap TEXT | tap X Y | drag X1 Y1 X2 Y2 | type TEXT | back | wait MS | shot FILE.png | dump | allow | deny
 * allow and deny answer the app's pending permission request, as the system's dialog would. tap TEXT
 * on a text of a shown dialog taps that dialog (its buttons before its other texts). Image
 * files given in launch.gallery are put into the media store. The photo search stand-in server is
 * started first, and the setting unsplash.url points at it.
 * Between commands the main looper runs and the clock moves on, so animations and background work
 * finish. The host's media store (MediaProvider) is registered for the app's gallery and saves. dump prints the texts on screen; shot writes the activity's window as a PNG.
 */
package launcher

import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.android.providers.media.MediaProvider
import com.calridor.removebg.ui.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

object Launch {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("launch.images", args.joinToString(File.pathSeparator))
        val result = JUnitCore().run(Session::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-hdpi")
class Session {
    private lateinit var root: View
    private var answered: Any? = null

    @Test
    fun run() {
        val images = System.getProperty("launch.images").orEmpty().split(File.pathSeparator).filter { it.isNotBlank() }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        if (images.isNotEmpty()) {
            val uris = images.map { Uri.fromFile(File(it).absoluteFile) }
            intent.action = if (uris.size == 1) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE
            intent.type = "image/*"
            intent.clipData = ClipData.newRawUri("image", uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        }
        // The app's CMS backend is the local stand-in server unless cms.url points elsewhere.
        if (System.getProperty("cms.url") == null) System.setProperty("cms.url", backend.LocalCmsServer().start())
        unsplash.UnsplashStandIn.start()
        MediaStoreFiles.install(System.getProperty("launch.gallery").orEmpty().split(' ').filter { it.isNotBlank() }.map { File(it) })
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        root = activity.window.decorView
        settle(500)
        val script = System.getProperty("launch.script")
        val lines = if (script.isNullOrBlank()) generateSequence { readLine() } else File(script).readLines().asSequence()
        for (line in lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $line")
            val word = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "")
            when (word) {
                "tap" -> tap(rest)
                "drag" -> drag(rest)
                "type" -> rest.forEach { ch ->
                    root.findFocus()?.dispatchKeyEvent(KeyEvent(SystemClock.uptimeMillis(), ch.toString(), 0, 0))
                        ?: composeViews(root).firstOrNull()?.dispatchKeyEvent(KeyEvent(SystemClock.uptimeMillis(), ch.toString(), 0, 0))
                }
                "back" -> activity.onBackPressedDispatcher.onBackPressed()
                "wait" -> settle(rest.toLong())
                "shot" -> shot(File(rest))
                "dump" -> texts().forEach { println(it.text) }
                "allow", "deny" -> shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }?.let { request ->
                    answered = request
                    // As the system does on answering: the activity may ask again.
                    ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
                    if (word == "allow") shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
                    val result = if (word == "allow") PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
                } ?: println("no permission request")
                else -> println("unknown command: $word")
            }
            settle(300)
        }
        activity.finish()
    }

    /** Runs the main looper and moves the clock on while background threads finish their work. */
    private fun settle(ms: Long) = repeat((ms / 16).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(16)
    }

    private fun tap(what: String) {
        val xy = what.split(' ').mapNotNull { it.toFloatOrNull() }
        val found = if (xy.size == 2) Shown(what, xy[0], xy[1], root) else {
            // A shown dialog's buttons first, then its other texts, then the activity's.
            val shown = texts().sortedBy { (if (it.window === root) 2 else 0) + (if (it.button) 0 else 1) }
            shown.firstOrNull { it.text == what } ?: shown.firstOrNull { it.text.contains(what, ignoreCase = true) }
        }
        if (found == null) { println("no \"$what\" on screen"); return }
        val t = SystemClock.uptimeMillis()
        found.window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, found.x, found.y, 0))
        found.window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, found.x, found.y, 0))
    }

    /** Presses at the first point, moves in ten steps to the second and lifts there. */
    private fun drag(what: String) {
        val n = what.split(' ').mapNotNull { it.toFloatOrNull() }
        if (n.size != 4) { println("drag needs X1 Y1 X2 Y2"); return }
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, n[0], n[1], 0))
        for (i in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, MotionEvent.ACTION_MOVE,
                n[0] + (n[2] - n[0]) * i / 10, n[1] + (n[3] - n[1]) * i / 10, 0))
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, n[2], n[3], 0))
    }

    /** A text on screen, the point at its centre in its window, that window's root and whether it is a button. */
    private class Shown(val text: String, val x: Float, val y: Float, val window: View, val button: Boolean = false)

    /** Each text on screen with the window point at its centre, Compose texts and Android TextViews. */
    private fun texts(): List<Shown> {
        val out = mutableListOf<Shown>()
        for (view in composeViews(root)) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            fun visit(node: SemanticsNode) {
                val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
                    ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
                val b = node.boundsInRoot
                if (!text.isNullOrBlank() && b.width > 0 && b.height > 0) {
                    out += Shown(text, at[0] + b.center.x, at[1] + b.center.y, root)
                }
                node.children.forEach { visit(it) }
            }
            view.semanticsOwners.forEach { visit(it.unmergedRootSemanticsNode) }
        }
        fun androidTexts(v: View, window: View) {
            if (v is TextView && v.isShown && v.text.isNotBlank()) {
                val at = IntArray(2).also { v.getLocationInWindow(it) }
                out += Shown(v.text.toString(), at[0] + v.width / 2f, at[1] + v.height / 2f, window, v is Button)
            }
            if (v is ViewGroup) (0 until v.childCount).forEach { androidTexts(v.getChildAt(it), window) }
        }
        androidTexts(root, root)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { androidTexts(it, it) }
        ShadowToast.getLatestToast()?.let { out += Shown("toast: ${ShadowToast.getTextOfLatestToast()}", 0f, 0f, root) }
        return out
    }

    private fun composeViews(v: View): List<ComposeView> = when (v) {
        is ComposeView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { composeViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shot(file: File) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${file.path}")
    }
}
