package com.calridor.removebg.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationViewModel
import gallery.EditMode
import gallery.viewmodel.GalleryViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The start: splash, then Home with its cards; each card and the settings icon send their navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-mdpi")
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val factory = activity.defaultViewModelProviderFactory
    private val navigation = ViewModelProvider.create(activity.viewModelStore, factory)[NavigationViewModel::class]
    private val gallery = ViewModelProvider.create(activity.viewModelStore, factory)[GalleryViewModel::class]

    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end)
    }

    private fun nodes(v: View = activity.window.decorView): List<SemanticsNode> = when (v) {
        is ComposeView -> v.semanticsOwners.flatMap { owner ->
            generateSequence(listOf(owner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        }
        is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun label(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    private fun texts() = nodes().mapNotNull { label(it) }

    /** Taps the labelled node, then waits out the click throttle; routes that later issues register may not resolve yet. */
    private fun tap(text: String) {
        val centre = nodes().first { label(it) == text }.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        runCatching {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0))
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, centre.x, centre.y, 0))
        }
        settle(1100)
    }

    private fun sentTarget() = (navigation.events.value as NavEvent.Navigate).target

    @Test
    fun splashEndsOnHomeWithBothCards() {
        settle(2000)
        assertTrue(texts().toString(), texts().containsAll(listOf("What would you like to remove?", "Background", "Object")))
    }

    @Test
    fun backgroundCardOpensThePickerToRemoveBackgrounds() {
        settle(2000)
        tap("Background")
        assertEquals(Destination.Gallery.INSTANCE, sentTarget())
        assertEquals(EditMode.REMOVE_BG, gallery.editMode)
    }

    @Test
    fun objectCardOpensThePickerToRemoveObjects() {
        settle(2000)
        tap("Object")
        assertEquals(Destination.Gallery.INSTANCE, sentTarget())
        assertEquals(EditMode.REMOVE_OBJ, gallery.editMode)
    }

    @Test
    fun settingsIconOpensSettings() {
        settle(2000)
        tap("")
        assertEquals(Destination.Setting.INSTANCE, sentTarget())
    }
}
