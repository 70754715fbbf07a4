/*
 * Stand-in for Jetpack's androidx.compose.ui.platform.ComposeView (Android-only). An Android
 * FrameLayout whose setContent { } composes into a desktop ImageComposeScene the size of the view.
 * The scene runs on the main looper: a tick renders a frame whenever the scene has invalidations
 * (state writes, effects, animations), onDraw draws the last frame into the Android Canvas, and
 * touches (down, move, up) and typed keys are forwarded to the scene. Android views shown through
 * AndroidView are attached here as children so they have a window; Compose measures, draws and
 * touches them, so this layout neither lays them out nor draws them itself. The content gets
 * LocalContext, LocalConfiguration and, from the hosting ComponentActivity, the lifecycle,
 * ViewModelStore, SavedStateRegistry and back-gesture owners. render(nanoTime) gives a launcher
 * the current frame as a Bitmap.
 */
@file:OptIn(ExperimentalComposeUiApi::class, InternalComposeUiApi::class)

package androidx.compose.ui.platform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.KeyEvent as AndroidKeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.findComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.backhandler.BackGestureDispatcher
import androidx.compose.ui.backhandler.LocalBackGestureDispatcher
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.unit.Density
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.savedstate.compose.LocalSavedStateRegistryOwner
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers

/** The ComposeView a composable runs in; AndroidView attaches its views to it. */
internal val LocalComposeView = staticCompositionLocalOf<ComposeView?> { null }

class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var content: (@Composable () -> Unit)? = null
    private var scene: ImageComposeScene? = null
    private var frame: org.jetbrains.skia.Image? = null
    private var bitmap: Bitmap? = null
    private var bitmapStale = true
    private val mainHandler = Handler(Looper.getMainLooper())
    private val tickPosted = AtomicBoolean(false)
    private var observers: List<ObserverHandle> = emptyList()
    private var backCallback: OnBackPressedCallback? = null
    internal val interopChanged = mutableListOf<() -> Unit>()
    internal var drawingInterop = false

    private val tick = Runnable {
        tickPosted.set(false)
        Snapshot.sendApplyNotifications()
        val s = scene
        if (s != null && s.hasInvalidations()) {
            renderFrame(now())
            invalidate()
            if (s.hasInvalidations()) scheduleTick(16)
        }
    }

    init {
        setWillNotDraw(false)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        disposeScene()
        createScene()
    }

    fun disposeComposition() = disposeScene()

    /** The semantics of the composed content, for the launcher to find and read what is shown. */
    val semanticsOwners: Collection<androidx.compose.ui.semantics.SemanticsOwner>
        get() = scene?.semanticsOwners ?: emptyList()

    /** Renders the scene at the given frame time (nanoseconds) and returns it as a Bitmap. */
    fun render(nanoTime: Long): Bitmap? {
        if (scene == null) createScene()
        if (scene == null) return null
        renderFrame(nanoTime)
        return currentBitmap()
    }

    private fun now() = SystemClock.uptimeMillis() * 1_000_000L

    private fun createScene() {
        val c = content ?: return
        if (width <= 0 || height <= 0) return
        val activity = context.findComponentActivity()
        val metrics = resources.displayMetrics
        val locals = mutableListOf<ProvidedValue<*>>(
            LocalContext provides context,
            LocalConfiguration provides resources.configuration,
            LocalComposeView provides this
        )
        if (activity != null) {
            val dispatcher = ActivityBackGestureDispatcher()
            val callback = object : OnBackPressedCallback(false) {
                override fun handleOnBackPressed() = dispatcher.back()
            }
            dispatcher.callback = callback
            activity.onBackPressedDispatcher.addCallback(callback)
            backCallback = callback
            locals += LocalLifecycleOwner provides activity
            locals += LocalViewModelStoreOwner provides activity
            locals += LocalSavedStateRegistryOwner provides activity
            locals += LocalBackGestureDispatcher provides dispatcher
        }
        val provided = locals.toTypedArray()
        scene = ImageComposeScene(
            width, height,
            Density(metrics.density, resources.configuration.fontScale),
            coroutineContext = Dispatchers.Main
        ) {
            CompositionLocalProvider(*provided) { c() }
        }
        // State changes are drawn on the next frame, 16 ms on, as a display would; a view that keeps
        // invalidating itself then costs one frame each time rather than a loop that never ends.
        observers = listOf(
            Snapshot.registerGlobalWriteObserver { scheduleTick(16) },
            Snapshot.registerApplyObserver { _, _ -> scheduleTick(16) }
        )
        renderFrame(now())
        scheduleTick(0)
        invalidate()
    }

    private fun disposeScene() {
        observers.forEach { it.dispose() }
        observers = emptyList()
        backCallback?.remove()
        backCallback = null
        scene?.close()
        scene = null
        frame = null
        mainHandler.removeCallbacks(tick)
        tickPosted.set(false)
    }

    private fun scheduleTick(delayMs: Long) {
        if (tickPosted.compareAndSet(false, true)) mainHandler.postDelayed(tick, delayMs)
    }

    private fun renderFrame(nanoTime: Long) {
        val s = scene ?: return
        frame = s.render(nanoTime)
        bitmapStale = true
    }

    private fun currentBitmap(): Bitmap? {
        val img = frame ?: return null
        if (!bitmapStale) return bitmap
        val w = img.width
        val h = img.height
        val px = IntArray(w * h)
        img.toComposeImageBitmap().readPixels(px, 0, 0, w, h)
        val b = bitmap?.takeIf { it.width == w && it.height == h }
            ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        b.setPixels(px, 0, w, 0, 0, w, h)
        bitmap = b
        bitmapStale = false
        return b
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (content != null && (scene == null || w != oldw || h != oldh)) {
            disposeScene()
            createScene()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (scene == null) createScene()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeScene()
    }

    override fun onDraw(canvas: Canvas) {
        if (scene != null && (frame == null || scene!!.hasInvalidations())) renderFrame(now())
        currentBitmap()?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    // Interop children are measured, laid out and drawn by Compose (see AndroidView).
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}

    override fun dispatchDraw(canvas: Canvas) {}

    override fun requestLayout() {
        super.requestLayout()
        @Suppress("SENSELESS_COMPARISON")
        if (interopChanged != null) interopViewChanged()
    }

    @Deprecated("Deprecated in Android")
    override fun invalidateChildInParent(location: IntArray?, dirty: Rect?): ViewParent? {
        interopViewChanged()
        return null
    }

    override fun onDescendantInvalidated(child: View, target: View) {
        super.onDescendantInvalidated(child, target)
        interopViewChanged()
    }

    private fun interopViewChanged() {
        if (drawingInterop) return
        interopChanged.toList().forEach { it() }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val s = scene ?: return false
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_MOVE -> PointerEventType.Move
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> PointerEventType.Release
            else -> return false
        }
        if (type == PointerEventType.Press) requestFocus()
        s.sendPointerEvent(type, Offset(event.x, event.y), timeMillis = event.eventTime, type = PointerType.Touch)
        scheduleTick(0)
        return true
    }

    /** Typed characters (ACTION_MULTIPLE with characters, or key downs with a character) and
     *  Enter/Delete reach the focused text field as AWT key events. */
    override fun dispatchKeyEvent(event: AndroidKeyEvent): Boolean {
        val s = scene ?: return super.dispatchKeyEvent(event)
        val chars = event.characters
        val handled = when {
            event.action == AndroidKeyEvent.ACTION_MULTIPLE && chars != null -> {
                chars.forEach { sendTyped(s, it) }; true
            }
            event.action != AndroidKeyEvent.ACTION_DOWN -> false
            event.keyCode == AndroidKeyEvent.KEYCODE_DEL -> sendKey(s, Key.Backspace, java.awt.event.KeyEvent.VK_BACK_SPACE, '\b')
            event.keyCode == AndroidKeyEvent.KEYCODE_ENTER -> sendKey(s, Key.Enter, java.awt.event.KeyEvent.VK_ENTER, '\n')
            event.unicodeChar != 0 -> { sendTyped(s, event.unicodeChar.toChar()); true }
            else -> false
        }
        scheduleTick(0)
        return handled || super.dispatchKeyEvent(event)
    }

    private val awtSource by lazy { object : java.awt.Component() {} }

    private fun sendTyped(s: ImageComposeScene, ch: Char) {
        val awt = java.awt.event.KeyEvent(awtSource, java.awt.event.KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
            java.awt.event.KeyEvent.VK_UNDEFINED, ch)
        s.sendKeyEvent(KeyEvent(Key.Unknown, KeyEventType.Unknown, codePoint = ch.code, nativeEvent = awt))
    }

    private fun sendKey(s: ImageComposeScene, key: Key, code: Int, ch: Char): Boolean {
        val t = System.currentTimeMillis()
        for ((id, type) in listOf(java.awt.event.KeyEvent.KEY_PRESSED to KeyEventType.KeyDown,
                java.awt.event.KeyEvent.KEY_RELEASED to KeyEventType.KeyUp)) {
            val awt = java.awt.event.KeyEvent(awtSource, id, t, 0, code, ch)
            s.sendKeyEvent(KeyEvent(key, type, codePoint = ch.code, nativeEvent = awt))
        }
        return true
    }

    /** Hands the activity's back press to the Compose back handlers (NavHost's among them). */
    private class ActivityBackGestureDispatcher : BackGestureDispatcher() {
        var callback: OnBackPressedCallback? = null
        override fun activeListenerChanged() {
            callback?.isEnabled = activeListener != null
        }
        fun back() {
            activeListener?.let { it.onStarted(); it.onCompleted() }
        }
    }
}
