/*
 * Opens the paywall from the settings screen in the full app, backed by a local CMS server and the
 * billing client's switchable purchase answer. Views are found by walking the decor view tree for
 * shown TextViews with exact text, and plan rows are chosen by clicking that text's parent.
 * tearDown puts the static purchase answer back to UNPAID, because the paid test replaces it.
 * Results are read from the AUTH_DATA preferences, both through PreferencesStore and as raw keys.
 */
package com.calridor.feature.paywall

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.flags.LoginViewModel
import app.flags.PaywallActivityViewModel
import app.imaging.SubscriptionPeriod
import app.storage.PreferencesStore
import backend.LocalCmsServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.calridor.feature.paywall.viewmodel.PayWallHomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.AppScreen

/** The paywall from Settings' plan row: its plans and prices, choosing a plan, and buying one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-mdpi")
class PaywallTest {
    /**
     * Sets cms.url at construction. The screen is lazy, so the app reads the property only after
     * it is set.
     */
    private val server = LocalCmsServer().also { System.setProperty("cms.url", it.start()) }
    private val screen by lazy { AppScreen() }

    @After
    fun tearDown() {
        BillingClient.purchaseAnswer = BillingClient.PurchaseAnswer.UNPAID
        server.shutdown()
        System.clearProperty("cms.url")
    }

    private fun prefs() = screen.activity.let { PreferencesStore(it, it.getSharedPreferences("AUTH_DATA", Activity.MODE_PRIVATE)) }

    private fun openPaywall() {
        screen.settle(2000)
        screen.tap("")
        screen.settle(1000)
        // Reaches the paywall through the plan row on the settings screen.
        screen.tap("Get Photora Plus")
        screen.settle(1500)
    }

    private fun logIn() {
        screen.viewModel<LoginViewModel>().apply { setFormValid(true) }.login("test.user@example.com", "secret123")
        // Waits up to 300 frames of 16 ms for the login to store a user.
        repeat(300) { if (prefs().cmsCredential?.user == null) screen.settle(16) }
    }

    /**
     * Lists the view and all its descendants depth-first, each parent before its children.
     */
    private fun views(v: View = screen.activity.window.decorView): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * first throws when no shown TextView matches, so calling it alone works as an assertion.
     */
    private fun shown(text: String) = views().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }

    private fun tapRow(title: String) {
        (shown(title).parent as View).performClick()
        screen.settle(500)
    }

    @Test
    fun showsBothPlansWithTheCataloguePricesAndChoosingYearlySelectsIt() {
        openPaywall()
        shown("Monthly · $4.99")
        shown("Yearly · $19.99")
        // Some shown text must end with the yearly price phrase.
        assertTrue(views().filterIsInstance<TextView>().any { it.isShown && it.text.endsWith(" at $19.99 per year.") })
        tapRow("Monthly · $4.99")
        val plans = screen.viewModel<PayWallHomeViewModel>().billingState
        // billingState is read again after each tap to see which period is currently chosen.
        assertEquals(SubscriptionPeriod.MONTHLY, plans.value.getSubscriptionType())
        tapRow("Yearly · $19.99")
        assertEquals(SubscriptionPeriod.YEARLY, plans.value.getSubscriptionType())
        assertTrue((shown("Yearly · $19.99") as RadioButton).isChecked)
        assertFalse((shown("Monthly · $4.99") as RadioButton).isChecked)
    }

    @Test
    fun continueWhileLoggedInEndsUnpaidWithItsMessage() {
        logIn()
        openPaywall()
        shown("Continue").performClick()
        screen.settle(2000)
        // The unpaid answer ends in a Failed toast and leaves no subscription and no stored
        // purchase.
        assertEquals("Failed", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs().isSubscriptionUser)
        assertTrue(prefs().billingModel!!.purchaseList.isNullOrEmpty())
    }

    @Test
    fun aPaidPurchaseIsSentForValidationAndTheAcknowledgementChainFinishes() {
        // Test-only: the billing stand-in answers this purchase as paid.
        BillingClient.purchaseAnswer = BillingClient.PurchaseAnswer { details, _, made ->
            made += Purchase("com.calridor.removebg", listOf(details.productId), "token-1", Purchase.PurchaseState.PURCHASED, "order-1", 1L)
            BillingResult(BillingClient.BillingResponseCode.OK, "")
        }
        logIn()
        openPaywall()
        // Counts requests from this point, so only those sent after Continue are compared.
        val before = server.requestCount
        shown("Continue").performClick()
        // acknowledgePurchaseCoroutine ends by storing the failed acknowledgements (none) and
        // clearing the pending list, just before AcknowledgeFinished.
        val stored = screen.activity.getSharedPreferences("AUTH_DATA", Activity.MODE_PRIVATE)
        // Polls up to 300 frames of 16 ms until the retry list key has been written.
        repeat(300) { if (stored.getString("KEY_BILLING_PURCHASE_RETRY_LIST", null) == null) screen.settle(16) }
        assertEquals("[]", stored.getString("KEY_BILLING_PURCHASE_RETRY_LIST", null))
        // The pending purchase list is stored as the text null, not removed.
        assertEquals("null", stored.getString("KEY_BILLING_PURCHASE_LIST", null))
        // More than one request followed the click. The last validation request carried the
        // package name.
        assertTrue(server.requestCount > before + 1)
        assertEquals("com.calridor.removebg", server.requests.last { it.first == "/subscription/validate" }.second["packageName"])
        // The backend refuses the subscription, so nothing is stored as bought.
        assertFalse(prefs().isSubscriptionUser)
        // The acknowledged purchase is completed: back on Settings, the user is loaded again.
        val activityViewModel = screen.viewModel<PaywallActivityViewModel>()
        assertTrue(activityViewModel.purchaseCompleted)
        // Going back clears purchaseCompleted, and the user details are fetched again as the
        // server's last request.
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.settle(1500)
        assertFalse(activityViewModel.purchaseCompleted)
        assertEquals("/user/details", server.requests.last().first)
    }
}
