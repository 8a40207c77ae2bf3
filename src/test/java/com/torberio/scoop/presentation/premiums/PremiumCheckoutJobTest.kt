package com.torberio.scoop.presentation.premiums

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.torberio.scoop.AppJobs
import com.torberio.scoop.StartRunner
import com.torberio.scoop.presentation.store.StoreJobs
import com.torberio.scoop.presentation.checkout.CheckoutActivity
import com.torberio.scoop.presentation.store.StoreJobs.next
import com.torberio.scoop.presentation.store.StoreJobs.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 8 and 9: a premium package's offer is checked with the backend and checkout opens; paying
 * creates the backend's order and the Play Store stand-in answers unpaid, so the order stays unpaid
 * and checkout stays on screen. A referral code the backend doesn't know shows its message.
 */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class PremiumCheckoutJobTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { AppJobs.backend }
    }

    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    @Test
    fun `a package goes through the offer check to checkout, where the purchase stays unpaid`() {
        AppJobs.signIn()
        val packages = open("PremiumPackageActivity") { PremiumPackageActivity.start(it, "premium-buku-1-bulan") }.get() as PremiumPackageActivity
        StoreJobs.until { packages.binding.tvTitlePage.text.toString() == "Premium Semua Buku 1 Bulan" }
        packages.binding.btnBuyPackage.performClick()
        val pay = next("CheckoutActivity").get() as CheckoutActivity
        val id = { name: String -> pay.resources.getIdentifier(name, "id", pay.packageName) }
        assertEquals("Premium Semua Buku 1 Bulan", pay.findViewById<TextView>(id("tv_offer_name"))!!.text.toString())

        pay.findViewById<View>(id("tv_referral_code"))!!.performClick()
        StoreJobs.until { pay.supportFragmentManager.fragments.any { it.view?.findViewById<View>(id("tie_referral_code")) != null } }
        val dialog = pay.supportFragmentManager.fragments.last().requireView()
        dialog.findViewById<EditText>(id("tie_referral_code"))!!.setText("SALAH")
        dialog.findViewById<View>(id("btn_apply"))!!.performClick()
        StoreJobs.until { dialog.findViewById<TextInputLayout>(id("til_referral_code"))!!.error == "Referral code not found" }

        val user = AppJobs.backend.account("pembaca@store.example")!!.id
        pay.findViewById<View>(id("btn_pay"))!!.performClick()
        StoreJobs.until { AppJobs.backend.orders.values.any { it.userId == user } }
        StoreJobs.until { !pay.findViewById<View>(id("loading_view"))!!.isShown }
        assertFalse(AppJobs.backend.orders.values.single { it.userId == user }.paid)
        assertNull(shadowOf(AppJobs.app).nextStartedActivity)
        assertFalse(pay.isFinishing)
    }
}
