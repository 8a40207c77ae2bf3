/*
 * Shows the pending-payment layout; its only button hands MainActivity to
 * startNewActivityAndClear, and nothing here reads extras or checks the payment.
 */
package com.torberio.scoop.presentation.checkout.pending

import android.os.Bundle
import app.epub.startNewActivityAndClear
import com.torberio.scoop.databinding.ActivityCheckoutPendingBinding
import com.torberio.scoop.presentation.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint

/** Tells that the payment is pending; the pending-purchase worker follows it up. */
@AndroidEntryPoint
class CheckoutPendingActivity : Hilt_CheckoutPendingActivity() {
    /**
     * Lazy, so layoutInflater is first read inside onCreate, after the activity is attached to its
     * window.
     */
    private val binding by lazy { ActivityCheckoutPendingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.btnHome.setOnClickListener { startNewActivityAndClear(MainActivity::class.java) }
    }
}
