/*
 * Drives the settings screen through AppScreen against a local CMS server whose URL reaches the
 * app through the cms.url system property. Each test builds a fresh server in its field
 * initialiser and shuts it down in tearDown, which also clears the property. Because the screen is
 * lazy, the activity is created only after the property is set. Sign-in state is checked through a
 * PreferencesStore over the activity's AUTH_DATA preferences.
 */
package app.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import app.flags.LoginViewModel
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationViewModel
import app.storage.PreferencesStore
import backend.LocalCmsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import testing.AppScreen

/** Settings from Home's settings icon: signed out, signed in and signing out, and a link row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-mdpi")
class SettingsTest {
    private val server = LocalCmsServer().also { System.setProperty("cms.url", it.start()) }
    /**
     * Lazy, so the activity starts only after the server field's initialiser has set cms.url. This
     * works because server is declared first and initialised first.
     */
    private val screen by lazy { AppScreen() }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("cms.url")
    }

    /**
     * A new PreferencesStore is built on every call. It reads the AUTH_DATA preferences, the same
     * file the sign-out test checks for the cleared credential.
     */
    private fun prefs() = screen.activity.let { PreferencesStore(it, it.getSharedPreferences("AUTH_DATA", Activity.MODE_PRIVATE)) }

    private fun openSettings() {
        // Waits out the splash before tapping, then lets the settings screen compose before its
        // texts are read.
        screen.settle(2000)
        screen.tap("")
        screen.settle(1000)
    }

    @Test
    fun signedOutShowsSignInAndTheLinks() {
        openSettings()
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Sign in", "Get Photora Plus", "Terms of Use", "Privacy Policy", "Help", "Feedback")))
        screen.tap("Sign in")
        assertEquals(Destination.LoginLanding.INSTANCE, (screen.viewModel<NavigationViewModel>().events.value as NavEvent.Navigate).target)
    }

    @Test
    fun signOutAfterConfirmingClearsTheCredential() {
        // Signs in through the view model with the form marked valid, so the login screen is never
        // shown.
        screen.viewModel<LoginViewModel>().apply { setFormValid(true) }.login("test.user@example.com", "secret123")
        // Polls up to 300 frames of 16 ms (about 4.8 s) until the stored credential carries a
        // user. Once it does, the remaining iterations do nothing.
        repeat(300) { if (prefs().cmsCredential?.user == null) screen.settle(16) }
        openSettings()
        assertTrue(screen.texts().toString(), screen.texts().contains("Hi, Test User"))
        screen.tap("Sign out")
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        screen.settle(500)
        assertNull(prefs().cmsCredential)
        assertTrue(screen.texts().toString(), screen.texts().contains("Sign in"))
    }

    @Test
    fun aLinkRowStartsItsViewIntent() {
        openSettings()
        screen.tap("Privacy Policy")
        // The view intent is taken from the application shadow's queue of started activities.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://photora.example/privacy-policy", started.dataString)
    }
}
