package com.torberio.scoop.presentation.profile

import android.app.AlarmManager
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torberio.scoop.AppJobs
import com.torberio.scoop.R
import com.torberio.scoop.StartRunner
import com.torberio.scoop.StringResources
import com.torberio.scoop.domain.model.params.CheckoutParams
import com.torberio.scoop.presentation.checkout.CheckoutActivity
import com.torberio.scoop.presentation.coupon.CouponRedemptionDialogFragment
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.profile.AccountScreens.fromMenu
import com.torberio.scoop.presentation.profile.AccountScreens.find
import com.torberio.scoop.presentation.profile.AccountScreens.open
import com.torberio.scoop.presentation.profile.AccountScreens.shown
import com.torberio.scoop.presentation.profile.AccountScreens.started
import com.torberio.scoop.presentation.profile.AccountScreens.tap
import com.torberio.scoop.presentation.profile.AccountScreens.texts
import com.torberio.scoop.presentation.profile.AccountScreens.toasts
import com.torberio.scoop.presentation.profile.AccountScreens.toasted
import com.torberio.scoop.presentation.profile.historyTransaction.FilterHistoryTransactionDialog
import com.torberio.scoop.presentation.profile.newsletter.NewsLetterActivity
import com.torberio.scoop.presentation.profile.reminder.StreakReadingReminderActivity
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionActivity
import com.torberio.scoop.presentation.profile.historyTransaction.detail.DetailHistoryTransactionDialog
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentActivity
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentDialogFragment
import com.torberio.scoop.presentation.referral.ReferralCodeDialogFragment
import com.torberio.scoop.presentation.uikit.bottomsheet.TimePickerBottomSheetDialog
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs 11, 12, 13, 15 and 17, each opened with the Intent its profile row sends (the referral code from the checkout screen). */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ProfileMenuJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppJobs.backend
        }
    }

    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    private val backend get() = AppJobs.backend
    private val app get() = AppJobs.app

    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun `transaction history lists the order, filters by status, shows its detail sheet and refreshes`() {
        val token = AccountScreens.signInNew("riwayat@example.com")
        val checkout = Request.Builder().url(backend.baseUrl + "v1/checkout").header("Authorization", "JWT $token")
            .post("""{"offers":{"offer_id":1101,"offer_name":"Laut Pagi"}}""".toRequestBody("application/json".toMediaType())).build()
        val orderId = OkHttpClient().newCall(checkout).execute().use { JSONObject(it.body!!.string()).getJSONObject("data").getLong("order_id") }
        val screen = open<HistoryTransactionActivity>(Intent(app, HistoryTransactionActivity::class.java).putExtra("fromCheckout", false))
        val list = screen.binding.rvHistoryTransaction
        AppJobs.until { list.rows().size == 1 }
        val status = { list.getChildAt(0).find<TextView>(R.id.tv_status).text.toString() }
        assertEquals(app.getString(R.string.text_pending_transaction), status())

        tap(screen.binding.tvFilter)
        val choice = { label: Int -> (shown<FilterHistoryTransactionDialog>(screen).view as android.view.ViewGroup).let { g ->
            (0 until g.childCount).map { g.getChildAt(it) as RadioButton }.first { it.text == app.getString(label) } } }
        tap(choice(R.string.text_order_success))
        AppJobs.until { screen.binding.llEmptyState.visibility == View.VISIBLE }
        tap(screen.binding.tvFilter)
        tap(choice(R.string.text_pending_transaction)) // the first of the two "pending" choices: a new order
        AppJobs.until { list.rows().size == 1 && screen.binding.llEmptyState.visibility != View.VISIBLE }

        tap(list.getChildAt(0))
        val detail = shown<DetailHistoryTransactionDialog>(screen).requireView()
        assertEquals("ORD-$orderId", detail.find<TextView>(R.id.tv_value_transaction_number).text.toString())
        (shown<DetailHistoryTransactionDialog>(screen)).dismiss()

        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(screen.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppJobs.until { list.childCount == 1 && status() == app.getString(R.string.text_pending_transaction) }
    }

    @Test
    fun `validate payment of an order that the Play Store holds no purchase for shows the repository's message`() {
        val token = AccountScreens.signInNew("validasi@example.com")
        val checkout = Request.Builder().url(backend.baseUrl + "v1/checkout").header("Authorization", "JWT $token")
            .post("""{"offers":{"offer_id":1101,"offer_name":"Laut Pagi"}}""".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(checkout).execute().close()
        val screen = open<HistoryTransactionActivity>(Intent(app, HistoryTransactionActivity::class.java).putExtra("fromCheckout", false))
        val list = screen.binding.rvHistoryTransaction
        AppJobs.until { list.rows().size == 1 }
        tap(list.getChildAt(0).find(R.id.tv_validate_payment))
        AppJobs.until { toasted("purchase token is null") }
    }

    @Test
    fun `a content request is sent from its dialog and listed, and a repeated one shows the stand-in's conflict`() {
        AccountScreens.signInNew("minta@example.com")
        val screen = open<RequestContentActivity>(Intent(app, RequestContentActivity::class.java))
        val view = screen.binding!!
        AppJobs.until { view.groupEmptyRequest.visibility == View.VISIBLE }
        tap(view.btnStartRequest)
        val dialog = shown<RequestContentDialogFragment>(screen).requireView()
        dialog.find<TextView>(R.id.ti_edit_title).text = "Laut Pagi"
        dialog.find<TextView>(R.id.ti_edit_author).text = "Ayu Lestari"
        tap(dialog.find(R.id.btn_send))
        AppJobs.until { toasted(app.getString(R.string.request_success)) }
        assertEquals("Laut Pagi", backend.account("minta@example.com")!!.contentRequests.single()["title"])
        AppJobs.until { view.rvRequestContent.rows().any { "Laut Pagi" in it.texts() } }
        tap(view.llSubmitContent)
        val again = shown<RequestContentDialogFragment>(screen).requireView()
        again.find<TextView>(R.id.ti_edit_title).text = "Laut Pagi"
        again.find<TextView>(R.id.ti_edit_author).text = "Ayu Lestari"
        tap(again.find(R.id.btn_send))
        AppJobs.until { toasted("Content already requested") }
    }

    @Test
    fun `the daily reminder's time is picked, shown and armed, and switching it off cancels the alarm`() {
        AccountScreens.signInNew("pengingat@example.com")
        val screen = open<FragmentActivity>(Intent(app, StreakReadingReminderActivity::class.java))
        tap(screen.find(R.id.tv_set_time))
        val picker = shown<TimePickerBottomSheetDialog>(screen).requireView()
        picker.find<TimePicker>(R.id.time_picker).apply { hour = 20; minute = 30 }
        tap(picker.find(R.id.tv_save))
        AppJobs.until { screen.find<TextView>(R.id.tv_time).text.toString() == "20:30" }
        assertTrue(screen.find<android.widget.CompoundButton>(R.id.switch_reminder).isChecked)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(20 to 30, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        screen.find<android.widget.CompoundButton>(R.id.switch_reminder).apply { isPressed = true; performClick() }
        AppJobs.until { shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.isEmpty() }
    }

    @Test
    fun `a coupon is redeemed for its package, and an unknown one shows the request-failed message`() {
        AccountScreens.signInNew("kupon@example.com")
        val host = open<FragmentActivity>(Intent(app, ProfileSubMenuActivity::class.java).putExtra("menu", ProfileMenus.account))
        ProfileNavigation.open(host, SubMenuType.ACTIVATE_COUPON, AccountScreens.session()) {}
        val dialog = shown<CouponRedemptionDialogFragment>(host).requireView()
        dialog.find<TextView>(R.id.tie_coupon).text = "SALAH1"
        tap(dialog.find(R.id.btn_use))
        AppJobs.until { toasts().any { it.startsWith("Permintaan Gagal, ") } }
        dialog.find<TextView>(R.id.tie_coupon).text = "KANTOR2026"
        tap(dialog.find(R.id.btn_use))
        AppJobs.until { dialog.find<View>(R.id.iv_success_activated).visibility == View.VISIBLE }
        assertTrue(backend.account("kupon@example.com")!!.premiums.containsKey(9001))
    }

    @Test
    fun `a referral code is checked at checkout, an unknown one shows the store's message, a known one is applied`() {
        AppJobs.signIn()
        val offer = CheckoutParams(offerId = 1101, name = "Laut Pagi", offerType = 1, priceIdr = 49000.0, discountPriceIdr = 49000.0)
        val screen = open<CheckoutActivity>(Intent(app, CheckoutActivity::class.java).putExtra("checkoutParams", offer))
        val code = screen.find<TextView>(R.id.tv_referral_code)
        tap(code)
        val dialog = shown<ReferralCodeDialogFragment>(screen).requireView()
        dialog.find<TextView>(R.id.tie_referral_code).text = "SALAH"
        tap(dialog.find(R.id.btn_apply))
        AppJobs.until { dialog.find<com.google.android.material.textfield.TextInputLayout>(R.id.til_referral_code).error == "Referral code not found" }
        dialog.find<TextView>(R.id.tie_referral_code).text = "tokobuku"
        tap(dialog.find(R.id.btn_apply))
        AppJobs.until { code.text.toString() == "TOKOBUKU" }
        AppJobs.until { toasted(app.getString(R.string.referral_success)) }
    }

    @Test
    fun `the newsletter subscription reaches the stand-in and its success screen leads home, and an empty e-mail shows the app's error`() {
        AppJobs.signIn()
        val screen = open<FragmentActivity>(Intent(app, NewsLetterActivity::class.java))
        tap(screen.find(R.id.btnSubscription))
        AppJobs.until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvErrorTitle)?.text.toString() == app.getString(StringResources.error_subscribe) }
        assertEquals("Email is required", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvErrorDescription)!!.text.toString())
        screen.find<TextView>(R.id.tieEmail).text = "kabar@example.com"
        tap(screen.find(R.id.btnSubscription))
        val next = started()
        val success = open<FragmentActivity>(next)
        assertEquals("$next ${backend.outbox.keys}", listOf("newsletter:subscribed"), backend.outbox["kabar@example.com"])
        tap(success.find(R.id.btnHomepage))
        assertEquals(MainActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun `the help centre opens the FAQ page and contact support through WhatsApp`() {
        AppJobs.signIn()
        val faq = open<FragmentActivity>(fromMenu(ProfileMenus.help, StringResources.text_faq))
        assertEquals(app.getString(StringResources.text_faq), faq.find<TextView>(R.id.tvToolbarTitle).text.toString())
        assertEquals("https://www.store.example/faq", shadowOf(faq.find<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)

        val support = fromMenu(ProfileMenus.help, StringResources.need_help)
        assertEquals(Intent.ACTION_VIEW, support.action)
        assertTrue(support.dataString, support.dataString!!.startsWith("whatsapp://send?phone="))
    }
}
