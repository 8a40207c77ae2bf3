/*
 * Runs the checkout of one offer. onCreate reads the CheckoutParams, gives the view model a Play
 * Billing client built on the view model's own purchases listener, and starts the connection. It
 * then shows the offer's name and price and, for offers whose type is not 1, loads a duration. Pay
 * passes the offer and the current referral code to CheckoutReferralCoroutine. The view model
 * answers with one-shot checkoutEvent values, which onCheckoutEvent turns into the billing flow,
 * the pending launcher, the validation screen or the success screen. Loading and error LiveData
 * drive the spinner and the toasts.
 */
package com.torberio.scoop.presentation.checkout

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsLogger
import app.preferences.UserPreferences
import app.reader.handlers.ParcelExtras
import com.torberio.scoop.data.utils.workManager.PendingPurchaseWorker
import com.torberio.scoop.databinding.ActivityCheckoutBinding
import com.torberio.scoop.domain.model.params.CheckoutParams
import com.torberio.scoop.presentation.checkout.success.CheckoutSuccessActivity
import com.torberio.scoop.presentation.checkout.validation.CheckoutValidationActivity
import com.torberio.scoop.presentation.referral.ReferralCodeDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import extensions.PriceMapper
import javax.inject.Inject
import kotlinx.coroutines.launch
import playstore.PlayStore

/**
 * Checkout of one offer: shows it, takes a referral code and pays through Play Billing. The
 * purchase events of NewCheckoutViewModel lead on to the pending, validation or success screen.
 */
@AndroidEntryPoint
class CheckoutActivity : Hilt_CheckoutActivity() {

    companion object {
        const val KEY_INTENT_CHECKOUT_OFFER = "CheckoutActivity.KEY_INTENT_CHECKOUT_OFFER"
        const val KEY_INTENT_CHECKOUT_DETAIL_PRODUCT = "CheckoutActivity.KEY_INTENT_CHECKOUT_DETAIL_PRODUCT"
    }

    /**
     * Hilt fills these fields during super.onCreate, so they are not available before it runs.
     */
    @Inject
    lateinit var userPref: UserPreferences

    @Inject
    lateinit var firebaseAnalyticsManager: AnalyticsLogger

    val viewModel: NewCheckoutViewModel by viewModels()

    /**
     * The provider's result is cast on first access.
     */
    private val binding by lazy { CheckoutRetryAction(this, 0).invoke() as ActivityCheckoutBinding }

    /** The offer being bought, from the "checkoutParams" extra. */
    var selectedOfferDetail: CheckoutParams? = null

    /**
     * An empty string means that no referral code applies.
     */
    private var referralCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // On API 34 and above, ParcelExtras reads the params; older versions use the deprecated
        // getParcelableExtra with the "checkoutParams" key.
        selectedOfferDetail = if (Build.VERSION.SDK_INT >= 34) {
            ParcelExtras.getCheckoutParams(intent) as CheckoutParams?
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("checkoutParams")
        }
        // The client is set before the connection starts. Both happen before the offer check, so
        // the connection starts even when no offer came in.
        viewModel.billingClient = PlayStore.newClient(this, viewModel.purchasesUpdatedListener)
        viewModel.startBillingConnection()

        // Copied to a local val so the null check below smart-casts it; the var property itself
        // cannot be smart-cast.
        val offer = selectedOfferDetail
        if (offer == null) {
            // With no offer, the retry action runs and none of the observers or clicks below are
            // set up.
            CheckoutRetryAction(this, 1).invoke()
            return
        }
        binding.tvOfferName.text = offer.name
        // The shown price comes from both the normal and the discounted IDR price.
        binding.tvPrice.text = PriceMapper.mapCatalogPrice(offer.priceIdr, offer.discountPriceIdr)
        if (offer.offerType != 1) {
            // The duration is asked by the offer's id, as the first checkout (OffersLoader) asks it.
            lifecycleScope.launch { LoadOffersLambda(viewModel, offer.offerId)() }
        }
        viewModel.offerDuration.observe(this) { binding.tvOfferDuration.text = it }
        viewModel.loadingLiveData.observe(this) { binding.loadingView.isVisible = it }
        viewModel.errorLiveData.observe(this) { event ->
            (event.getContentIfNotHandled() as Failure.Message?)?.let {
                Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
            }
        }
        // Same one-time handling, so a rotation does not start a second billing flow or
        // navigation.
        viewModel.checkoutEvent.observe(this) { event -> event.getContentIfNotHandled()?.let(::onCheckoutEvent) }
        // The referral code: the dialog checks it with the store and hands an accepted one back (applyReferralCode).
        binding.tvReferralCode.setOnClickListener { ReferralCodeDialogFragment().show(supportFragmentManager, null) }
        binding.btnPay.setOnClickListener {
            // referralCode is read when the click happens, so a code applied after setup is still
            // used.
            lifecycleScope.launch { CheckoutReferralCoroutine(viewModel, offer, referralCode).invoke(this) }
        }
    }

    private fun onCheckoutEvent(event: NewCheckoutViewModel.CheckoutEvent) {
        when (event) {
            is NewCheckoutViewModel.CheckoutEvent.LaunchBillingFlow -> lifecycleScope.launch {
                LaunchBillingFlowLambda(event.productDetails, viewModel, this@CheckoutActivity, event.isSubscriptions)()
            }
            is NewCheckoutViewModel.CheckoutEvent.CheckoutUiStateSuccess -> lifecycleScope.launch {
                CheckoutPendingLauncher(this@CheckoutActivity, event).launch()
            }
            is NewCheckoutViewModel.CheckoutEvent.ValidatedPurchase -> {
                startActivity(
                    Intent(this, CheckoutValidationActivity::class.java)
                        .putExtra("key_order_number", event.orderNumber)
                        .putExtra("key_validation_payment_status", event.paymentStatus)
                        .putExtra("key_validation_purchase", event.validatePaymentBody)
                )
                // Finishing keeps back navigation from returning to this checkout.
                finish()
            }
            is NewCheckoutViewModel.CheckoutEvent.PaymentSuccess -> {
                startActivity(Intent(this, CheckoutSuccessActivity::class.java))
                finish()
            }
        }
    }

    /** Shows the referral code that goes with the next payment. */
    fun applyReferralCode(code: String, applied: Boolean) {
        // A code that was not applied clears both the stored code and the label. For example,
        // applyReferralCode("ABC", false) leaves "".
        referralCode = if (applied) code else ""
        binding.tvReferralCode.text = referralCode
    }

    /** Keeps checking a pending purchase after this screen has gone. */
    fun schedulePendingPurchaseWorker(orderId: Long) = PendingPurchaseWorker.schedule(this, orderId)
}
