/*
 * Stand-in for Jetpack Compose's androidx.compose.ui.viewinterop.AndroidView: the Android View made
 * by factory is attached under the hosting ComposeView (so it has a window), measured within the
 * composable's bounds as its layout size asks (wrap_content when it has none) and laid out there,
 * drawn into a bitmap that is painted in the Compose tree (again whenever the view invalidates or
 * requests layout), and given the touches that land on the composable.
 * update runs on every composition, so the states it reads recompose it.
 */
package androidx.compose.ui.viewinterop

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import android.content.Context

val NoOpUpdate: View.() -> Unit = {}

/**
 * The library's AndroidView also takes onReset and onRelease callbacks; this stub has neither, so
 * the view is never reused or released through them.
 */
@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = NoOpUpdate
) {
    val context = LocalContext.current
    val host = LocalComposeView.current
    val holder = remember { InteropHolder(factory(context)) }
    val view = holder.view
    DisposableEffect(host, view) {
        val listener: () -> Unit = { holder.changed++ }
        if (host != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            host.addView(view, view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            host.interopChanged.add(listener)
        }
        onDispose {
            host?.interopChanged?.remove(listener)
            host?.removeView(view)
        }
    }
    // This runs on every composition here, where the library runs update once after factory and
    // again only when snapshot state it read changes.
    update(view)
    Layout(
        modifier = modifier
            .onPlaced { holder.position = it.positionInRoot().let { p -> IntOffset(p.x.toInt(), p.y.toInt()) } }
            .drawBehind {
                holder.changed // read, so the drawing follows the view's invalidations
                holder.image(size.width.toInt(), size.height.toInt(), host)?.let { drawImage(it) }
            }
            .pointerInput(view) {
                awaitPointerEventScope {
                    var downTime = 0L
                    while (true) {
                        val event = awaitPointerEvent()
                        // Only the first pointer is forwarded, as a single-pointer MotionEvent,
                        // while the library converts every pointer of the event.
                        val change = event.changes.firstOrNull() ?: continue
                        val action = when (event.type) {
                            PointerEventType.Press -> MotionEvent.ACTION_DOWN.also { downTime = SystemClock.uptimeMillis() }
                            PointerEventType.Move -> if (change.pressed) MotionEvent.ACTION_MOVE else continue
                            PointerEventType.Release -> MotionEvent.ACTION_UP
                            else -> continue
                        }
                        val motion = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                            change.position.x, change.position.y, 0)
                        val handled = view.dispatchTouchEvent(motion)
                        motion.recycle()
                        if (handled) event.changes.forEach { it.consume() }
                    }
                }
            }
    ) { _, constraints ->
        holder.changed // read, so a layout request from the view measures again
        val params = view.layoutParams
        view.measure(spec(constraints.minWidth, constraints.maxWidth, params?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT),
            spec(constraints.minHeight, constraints.maxHeight, params?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT))
        val w = view.measuredWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
        val h = view.measuredHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(w, h) {
            val p = holder.position
            host?.drawingInterop = true
            view.layout(p.x, p.y, p.x + w, p.y + h)
            host?.drawingInterop = false
        }
    }
}

/** The view's measure spec from the composable's bounds and the view's layout size (none: wrap_content). */
private fun spec(min: Int, max: Int, preferred: Int): Int = when {
    preferred >= 0 -> MeasureSpec.makeMeasureSpec(preferred.coerceIn(min, max), MeasureSpec.EXACTLY)
    min == max -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
    max == Constraints.Infinity -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    preferred == ViewGroup.LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
    else -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
}

private class InteropHolder<T : View>(val view: T) {
    var changed by mutableIntStateOf(0)
    var position = IntOffset.Zero
    private var cache: ImageBitmap? = null
    private var cacheKey = -1

    fun image(w: Int, h: Int, host: androidx.compose.ui.platform.ComposeView?): ImageBitmap? {
        if (w <= 0 || h <= 0) return null
        val cached = cache
        if (cached != null && cacheKey == changed && cached.width == w && cached.height == h) return cached
        // The library draws the view straight into the Compose canvas through its own holder view;
        // here each change redraws it into a fresh bitmap.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        host?.drawingInterop = true
        try {
            view.draw(android.graphics.Canvas(bmp).apply { translate(-view.scrollX.toFloat(), -view.scrollY.toFloat()) })
        } finally {
            host?.drawingInterop = false
        }
        cacheKey = changed
        return bmp.asImageBitmap().also { cache = it }
    }
}
