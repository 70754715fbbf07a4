/*
 * Exercises BillingManager's connection handling, product catalogue and purchase flow on a plain
 * Robolectric activity. Suspending calls run through await, which drives the main looper until the
 * continuation completes. The private billingClient field is read by reflection to check which
 * client the manager holds between calls and after endConnection.
 */
package billing

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BillingManager over the Play Billing stand-in: one kept connection, the catalogue, unpaid purchases. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val ids = listOf("com.calridor.removebg.plus.monthly", "com.calridor.removebg.plus.yearly")

    /** Runs one of BillingManager's suspending calls to its end, letting the main looper deliver the answers. */
    private fun <T> await(call: suspend () -> T): T {
        // Set by the continuation when the coroutine finishes, holding either its value or its
        // failure.
        var result: Result<T>? = null
        // startCoroutine runs with no dispatcher. Progress therefore depends on callbacks posted
        // to the main looper, which the next line idles.
        call.startCoroutine(Continuation(EmptyCoroutineContext) { result = it })
        // Idles the looper up to 100 times. If the call still has no result after that, the !!
        // below throws.
        repeat(100) { if (result == null) shadowOf(Looper.getMainLooper()).idle() }
        return result!!.getOrThrow()
    }

    private fun client(manager: BillingManager) =
        BillingManager::class.java.getDeclaredField("billingClient").apply { isAccessible = true }.get(manager) as BillingClient?

    @Test
    fun keepsTheClientItConnectsAndEndsThatOne() {
        val manager = BillingManager(activity, null)
        // The catalogue comes back in the order the IDs were requested.
        val products = await<List<ProductDetails>?> { manager.queryProductDetails(ids) }!!
        assertEquals(ids, products.map { it.productId })
        val client = client(manager)!!
        assertEquals(listOf<Purchase>(), await<List<Purchase>?> { manager.queryPurchases() })
        // The purchases query reuses the client the catalogue query connected, instead of opening
        // another.
        assertSame(client, client(manager))
        assertTrue(client.isReady)
        manager.endConnection()
        assertFalse(client.isReady)
        assertNull(client(manager))
    }

    @Test
    fun aLaunchedPurchaseAnswersUnpaidAndNothingIsOwned() {
        val errors = mutableListOf<String>()
        val purchases = mutableListOf<List<Purchase>?>()
        val manager = BillingManager(activity, object : BillingManager.PurchaseListener {
            override fun onPurchases(list: List<Purchase>?) { purchases += list }
            override fun logEvent(event: String, responseCode: Int, debugMessage: String) {}
            override fun onError(userCanceled: Boolean, code: String, debugMessage: String) { errors += "$userCanceled $code" }
        })
        // Only the yearly ID is queried, so single() yields its details.
        val yearly = await<List<ProductDetails>?> { manager.queryProductDetails(ids.drop(1)) }!!.single()
        // Launches the purchase with the token of the last subscription offer.
        manager.launchPurchase(yearly, yearly.subscriptionOfferDetails.last().offerToken)
        shadowOf(Looper.getMainLooper()).idle()
        // The launch is reported through onError with userCanceled false and ITEM_UNAVAILABLE, and
        // onPurchases is never called.
        assertEquals(listOf("false ${BillingClient.BillingResponseCode.ITEM_UNAVAILABLE}"), errors)
        assertTrue(purchases.isEmpty())
        assertEquals(listOf<Purchase>(), await<List<Purchase>?> { manager.queryPurchases() })
    }
}
