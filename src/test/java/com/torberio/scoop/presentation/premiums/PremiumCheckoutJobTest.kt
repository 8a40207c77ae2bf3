package com.torberio.scoop.presentation.premiums

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.billing.helpers.queryOneTimeProductPurchases
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.material.textfield.TextInputLayout
import com.torberio.scoop.AppJobs
import com.torberio.scoop.StartRunner
import com.torberio.scoop.data.utils.workManager.SyncAnyPurchaseWorker
import com.torberio.scoop.presentation.store.StoreJobs
import com.torberio.scoop.presentation.checkout.CheckoutActivity
import com.torberio.scoop.presentation.store.StoreJobs.next
import com.torberio.scoop.presentation.store.StoreJobs.open
import com.torberio.scoop.presentation.store.StoreJobs.texts
import com.torberio.scoop.presentation.store.StoreJobs.untilShows
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playstore.PlayStore
import playstore.PlayStoreBillingClient

/**
 * Jobs 8 and 9: a premium package shows its items and searches them; its offer is checked with the
 * backend and checkout opens; paying creates the backend's order. The Play Store stand-in answers
 * unpaid, so the order stays unpaid and checkout stays on screen; a referral code the backend doesn't
 * know shows its message. Where test code alone makes Play answer pending or paid, checkout hands on
 * to the pending screen or to the server's validation and the success screen.
 */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class PremiumCheckoutJobTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { AppJobs.backend }
    }

    /** Paid only here: at Play the user's purchase of the newest order is in [state] (JSON: 0 paid, 4 pending). */
    private class PayingStore(listener: PurchasesUpdatedListener, val state: Int) : PlayStoreBillingClient(listener) {
        override fun pay(activity: Activity, params: BillingFlowParams): Pair<BillingResult, List<Purchase>?> {
            val order = AppJobs.backend.orders.values.maxBy { it.id }
            if (state == 0) AppJobs.backend.markPaid(order.id) // Play's notice of the payment reaches the backend
            val json = JSONObject().put("orderId", "GPA.${order.id}").put("productId", "tier.${order.offerId}")
                .put("purchaseToken", "token-${order.id}").put("purchaseState", state).put("acknowledged", false)
                .put("obfuscatedAccountId", "${order.id}").put("obfuscatedProfileId", "${order.userId}")
            return result(BillingResponseCode.OK) to listOf(Purchase(json.toString(), ""))
        }

        /** The user pays the pending purchases at the counter. */
        fun paidLater() = owned.values.forEach { it.put("purchaseState", 0) }
    }

    private val unpaid = PlayStore.newClient
    private val user get() = AppJobs.backend.account("pembaca@store.example")!!

    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    @After
    fun storeAsItWas() {
        PlayStore.newClient = unpaid
        user.premiums.clear()
    }

    private fun packages(): PremiumPackageActivity {
        AppJobs.signIn()
        val packages = open("PremiumPackageActivity") { PremiumPackageActivity.start(it, "premium-buku-1-bulan") }.get() as PremiumPackageActivity
        StoreJobs.until { packages.binding.tvTitlePage.text.toString() == "Premium Semua Buku 1 Bulan" }
        return packages
    }

    /** Buys the book package; returns checkout and a view finder of it. */
    private fun checkout(): Pair<CheckoutActivity, (String) -> View> {
        packages().binding.btnBuyPackage.performClick()
        val pay = next("CheckoutActivity").get() as CheckoutActivity
        return pay to { name -> pay.findViewById(pay.resources.getIdentifier(name, "id", pay.packageName))!! }
    }

    @Test
    fun `a package lists its items, and its search narrows them`() {
        val packages = packages()
        fun items() = packages.supportFragmentManager.findFragmentByTag("f0")?.view?.let(::texts).orEmpty()
        StoreJobs.until { items().containsAll(listOf("Laut Pagi", "Angka dan Usaha", "Si Kancil Pulang")) }
        assertFalse("magazines are not in the book package", "Tekno Kini Edisi 48" in items())
        packages.binding.searchCollection.setQuery("kancil", true)
        StoreJobs.until { "Si Kancil Pulang" in items() && "Laut Pagi" !in items() }
        // The second package, chosen by its tab.
        StoreJobs.tap(packages, "Premium Majalah 3 Bulan")
        StoreJobs.until { packages.binding.tvTitlePage.text.toString() == "Premium Majalah 3 Bulan" }
    }

    @Test
    fun `a package goes through the offer check to checkout, where the purchase stays unpaid`() {
        val (pay, view) = checkout()
        assertEquals("Premium Semua Buku 1 Bulan", (view("tv_offer_name") as TextView).text.toString())
        assertEquals("Rp69.000", (view("tv_price") as TextView).text.toString())
        StoreJobs.until { (view("tv_offer_duration") as TextView).text.toString() == "1 bulan" }

        fun id(name: String) = pay.resources.getIdentifier(name, "id", pay.packageName)
        view("tv_referral_code").performClick()
        StoreJobs.until { pay.supportFragmentManager.fragments.any { it.view?.findViewById<View>(id("tie_referral_code")) != null } }
        val dialog = pay.supportFragmentManager.fragments.last().requireView()
        dialog.findViewById<EditText>(id("tie_referral_code"))!!.setText("SALAH")
        dialog.findViewById<View>(id("btn_apply"))!!.performClick()
        StoreJobs.until { dialog.findViewById<TextInputLayout>(id("til_referral_code"))!!.error == "Referral code not found" }

        val before = AppJobs.backend.orders.size
        view("btn_pay").performClick()
        StoreJobs.until { AppJobs.backend.orders.size > before }
        StoreJobs.until { !view("loading_view").isShown }
        assertFalse(AppJobs.backend.orders.values.maxBy { it.id }.paid)
        assertNull(shadowOf(AppJobs.app).nextStartedActivity)
        assertFalse(pay.isFinishing)
    }

    @Test
    fun `a pending purchase shows the pending screen, the workers leave it pending, and the hourly sync finishes it once paid`() {
        // The workers are made by this test's app: WorkManager is made once a process, and the class's tests share it.
        WorkManagerImpl.setDelegate(WorkManagerImpl(AppJobs.app, AppJobs.app.workManagerConfiguration))
        var store: PayingStore? = null
        PlayStore.newClient = { context, listener ->
            if (context is CheckoutActivity) PayingStore(listener, 4).also { store = it } else store ?: unpaid(context, listener)
        }
        val (_, view) = checkout()
        view("btn_pay").performClick()
        val pending = next("CheckoutPendingActivity").get()
        untilShows(pending, "Payment pending")
        val order = AppJobs.backend.orders.values.maxBy { it.id }
        val work = WorkManager.getInstance(AppJobs.app)
        assertEquals(1, work.getWorkInfosForUniqueWork("PendingPurchaseWorker-${order.id}").get().size)

        // The hourly sync, as BaseApp's worker factory makes it, runs against the same store: it finds
        // checkout's purchase and, while it is pending, ends in failure and leaves it.
        fun sync(): WorkInfo.State {
            val sync = OneTimeWorkRequest.from(SyncAnyPurchaseWorker::class.java).also { work.enqueue(it) }
            StoreJobs.until { work.getWorkInfoById(sync.id).get()!!.state.isFinished }
            return work.getWorkInfoById(sync.id).get()!!.state
        }
        assertEquals(WorkInfo.State.FAILED, sync())
        val held = runBlocking { store!!.queryOneTimeProductPurchases() }.purchasesList.single()
        assertEquals(Purchase.PurchaseState.PENDING, held.purchaseState)
        assertFalse(held.isAcknowledged)
        assertFalse(order.paid)
        // Paid later: the next sync has the backend validate the order, then consumes the purchase.
        store!!.paidLater()
        AppJobs.backend.markPaid(order.id)
        assertEquals(WorkInfo.State.SUCCEEDED, sync())
        assertEquals("Validated", order.status)
        assertTrue(runBlocking { store!!.queryOneTimeProductPurchases() }.purchasesList.isEmpty())
    }

    @Test
    fun `a paid purchase is validated by the backend, then the success screen shows and the package is the user's`() {
        var store: PayingStore? = null
        PlayStore.newClient = { context, listener -> PayingStore(listener, 0).also { if (context is CheckoutActivity) store = it } }
        val (_, view) = checkout()
        view("btn_pay").performClick()
        val validation = next("CheckoutValidationActivity").get()
        val order = AppJobs.backend.orders.values.maxBy { it.id }
        untilShows(validation, "ORD-${order.id}")
        val success = next("CheckoutSuccessActivity").get()
        untilShows(success, "Payment successful")
        assertEquals("Validated", order.status)
        assertTrue(9001 in user.premiums)
        assertTrue("acknowledged, then consumed", runBlocking { store!!.queryOneTimeProductPurchases() }.purchasesList.isEmpty())
    }
}
