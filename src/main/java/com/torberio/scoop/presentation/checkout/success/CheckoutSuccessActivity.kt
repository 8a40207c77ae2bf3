/*
 * Shows the payment-success layout and gives each of its two buttons a CheckoutSuccessClickHandler
 * built with this activity and an integer selector.
 */
package com.torberio.scoop.presentation.checkout.success

import android.os.Bundle
import checkout.CheckoutSuccessClickHandler
import com.torberio.scoop.databinding.ActivityCheckoutSuccessBinding
import dagger.hilt.android.AndroidEntryPoint

/** The payment went through: home, or the transaction history. */
@AndroidEntryPoint
class CheckoutSuccessActivity : Hilt_CheckoutSuccessActivity() {
    private val binding by lazy { ActivityCheckoutSuccessBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Each button gets its own handler instance; home is built with 0 and history with 1.
        binding.btnHome.setOnClickListener(CheckoutSuccessClickHandler(this, 0))
        binding.btnHistory.setOnClickListener(CheckoutSuccessClickHandler(this, 1))
    }
}
