/*
 * Checks PreferencesStore over a shared preferences file named test. The tests cover storing and
 * clearing a credential, how clearing it affects the subscription and trial flags, and the dev
 * mode flag.
 */
package app.storage

import android.content.Context
import com.calridor.core.data.model.CalridorCMSCredential
import com.calridor.core.data.utils.Enums
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val store = PreferencesStore(context, context.getSharedPreferences("test", Context.MODE_PRIVATE))

    @Test
    fun keepsTheCredentialAndClearingItEndsTheSubscription() {
        store.setSubscriptionUser(true)
        store.setTrialUser(true)
        store.setCmsCredential(CalridorCMSCredential(Enums.AuthProvider.GOOGLE, socialAccessToken = "token"))
        assertEquals(Enums.AuthProvider.GOOGLE, store.cmsCredential!!.provider)
        assertEquals("token", store.cmsCredential!!.socialAccessToken)
        assertTrue(store.isSubscriptionUser)

        // Clearing the credential also clears the subscription flag. As the next assertions show,
        // the trial flag stays set.
        store.setCmsCredential(null)
        assertNull(store.cmsCredential)
        assertFalse(store.isSubscriptionUser)
        assertTrue(store.isTrialUser)
    }

    @Test
    fun devModeStaysClosedInAReleaseBuild() {
        // Nothing sets dev mode first, so this checks the value the store reports by default.
        assertFalse(store.isDevMode)
    }
}
