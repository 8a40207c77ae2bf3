package app.billing.helpers

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playstore.PlayStoreBillingClient

/** The purchase rules of BillingHelpers, run against the Play Store stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingHelpersTest {

    private var updates: Pair<BillingResult, List<Purchase>?>? = null
    private val listener = PurchasesUpdatedListener { result, purchases -> updates = result to purchases }

    /** Paid only here: a store whose user pays, with the state the test gives. */
    private class PayingStore(listener: PurchasesUpdatedListener, val state: Int) : PlayStoreBillingClient(listener) {
        override fun pay(activity: Activity, params: BillingFlowParams): Pair<BillingResult, List<Purchase>?> {
            val json = JSONObject().put("orderId", "GPA.1").put("productId", "com.torberio.scoop.item")
                .put("purchaseToken", "token-1").put("purchaseState", state).put("obfuscatedAccountId", "77")
            return result(BillingResponseCode.OK) to listOf(Purchase(json.toString(), ""))
        }
    }

    private fun buy(client: PlayStoreBillingClient): List<Purchase>? = runBlocking {
        client.startConnection(object : com.android.billingclient.api.BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {}
            override fun onBillingServiceDisconnected() {}
        })
        val details: ProductDetails = client.fetchQueryProductDetails("item", false).productDetailsList!!.single()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        client.launchBillingFlow(activity, details, "77", "5", useOfferToken = false)
        updates!!.second
    }

    @Test
    fun theStandInNeverPaysAndNothingCanBeAcknowledged() = runBlocking {
        val client = PlayStoreBillingClient(listener)
        assertNull(buy(client))
        assertEquals(BillingResponseCode.USER_CANCELED, updates!!.first.responseCode)
        assertEquals(BillingResponseCode.ITEM_NOT_OWNED, client.acknowledgePurchase("token-1").responseCode)
        assertTrue(client.queryOneTimeProductPurchases().purchasesList.isEmpty())
    }

    @Test
    fun aPendingPurchaseIsNotAcknowledgedAndAPaidOneIsAcknowledgedThenConsumed() = runBlocking {
        val pending = PayingStore(listener, 4)
        assertEquals(Purchase.PurchaseState.PENDING, buy(pending)!!.single().purchaseState)
        assertEquals(BillingResponseCode.ITEM_NOT_OWNED, pending.acknowledgePurchase("token-1").responseCode)

        val paid = PayingStore(listener, 0)
        assertEquals(Purchase.PurchaseState.PURCHASED, buy(paid)!!.single().purchaseState)
        assertEquals(BillingResponseCode.OK, paid.acknowledgePurchase("token-1").responseCode)
        assertTrue(paid.queryOneTimeProductPurchases().purchasesList.single().isAcknowledged)
        assertEquals(BillingResponseCode.OK, paid.consumePurchase("token-1").billingResult.responseCode)
        assertTrue(paid.queryOneTimeProductPurchases().purchasesList.isEmpty())
    }
}
