/*
 * Displays the order number and payment status, then asks CheckoutValidationViewModel to validate
 * the purchase and reacts to what it posts. The loading flag toggles the loading view. A Success
 * of any type parameter replaces the screen with CheckoutSuccessActivity, a Failure writes its
 * message into the status text, and anything else, null included, shows the network error string.
 * The home button leaves without waiting for the answer.
 */
package com.torberio.scoop.presentation.checkout.validation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.analytics2.AnalyticsLogger
import app.epub.startNewActivityAndClear
import result.ApiResult as CheckoutResult
import com.torberio.scoop.data.remote.requestBody.payment.validate.ValidatePaymentBody
import com.torberio.scoop.databinding.ActivityCheckoutValidationBinding
import com.torberio.scoop.presentation.checkout.success.CheckoutSuccessActivity
import com.torberio.scoop.presentation.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Shows the order while the server validates its Play purchase (extras key_order_number,
 * key_validation_payment_status, key_validation_purchase); on success it opens the success screen.
 */
@AndroidEntryPoint
class CheckoutValidationActivity : Hilt_CheckoutValidationActivity() {
    companion object

    @Inject
    lateinit var firebaseAnalyticsManager: AnalyticsLogger

    private val viewModel: CheckoutValidationViewModel by viewModels()
    private val binding by lazy { CheckoutValidationExtrasSupplier(this, 0).invoke() as ActivityCheckoutValidationBinding }
    /**
     * orderNumber and paymentStatus must come back as non-null Strings or their cast throws on
     * first read; purchase is cast as nullable, and a null is passed on to validate.
     */
    private val paymentStatus by lazy { CheckoutValidationExtrasSupplier(this, 1).invoke() as String }
    private val purchase by lazy { CheckoutValidationExtrasSupplier(this, 2).invoke() as ValidatePaymentBody? }
    private val orderNumber by lazy { CheckoutValidationExtrasSupplier(this, 3).invoke() as String }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvOrderNumber.text = orderNumber
        binding.tvPaymentStatus.text = paymentStatus
        viewModel.loading.observe(this) { binding.loadingView.isVisible = it }
        viewModel.validation.observe(this) { result ->
            when (result) {
                is CheckoutResult.Success<*> -> {
                    startNewActivityAndClear(CheckoutSuccessActivity::class.java)
                }
                is CheckoutResult.Failure -> binding.tvPaymentStatus.text = result.message
                else -> binding.tvPaymentStatus.text = getString(app.resource.R.string.error_network)
            }
        }
        binding.btnHome.setOnClickListener { startNewActivityAndClear(MainActivity::class.java) }
        // Called after both observers are registered; the outcome arrives later through postValue
        // on the main thread.
        viewModel.validate(purchase)
    }
}
