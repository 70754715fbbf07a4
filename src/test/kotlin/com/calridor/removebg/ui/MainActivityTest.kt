/*
 * Starts the app through AppScreen, then checks Home after the splash and the navigation each card
 * and the settings icon send. NavigationViewModel and GalleryViewModel are taken from the screen,
 * so the test reads the same state the screen writes. sentTarget casts the latest event to
 * Navigate, so any other event type fails the test.
 */
package com.calridor.removebg.ui

import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationViewModel
import gallery.EditMode
import gallery.viewmodel.GalleryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppScreen

/** The start: splash, then Home with its cards; each card and the settings icon send their navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-mdpi")
class MainActivityTest {
    private val screen = AppScreen()
    private val navigation: NavigationViewModel = screen.viewModel()
    private val gallery: GalleryViewModel = screen.viewModel()

    private fun settle(ms: Long) = screen.settle(ms)
    private fun texts() = screen.texts()
    private fun tap(text: String) = screen.tap(text)

    private fun sentTarget() = (navigation.events.value as NavEvent.Navigate).target

    @Test
    fun splashEndsOnHomeWithBothCards() {
        // Two seconds covers the splash before Home's texts are read.
        settle(2000)
        assertTrue(texts().toString(), texts().containsAll(listOf("What would you like to remove?", "Background", "Object")))
    }

    @Test
    fun backgroundCardOpensThePickerToRemoveBackgrounds() {
        settle(2000)
        tap("Background")
        assertEquals(Destination.Gallery.INSTANCE, sentTarget())
        // The card also sets the gallery's edit mode, which the picker opens with.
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
