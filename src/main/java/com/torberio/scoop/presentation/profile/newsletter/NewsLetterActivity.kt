/*
 * Newsletter screen: Subscribe goes through DispatchingClickListener with the binding, and four
 * view-model LiveData each go to a NewsLetterResultHandler told apart by its index. The companion
 * forwards to the subscribeNewsLetter extension, so code that holds only the activity can start a
 * subscription.
 */
package com.torberio.scoop.presentation.profile.newsletter

import android.os.Bundle
import androidx.activity.viewModels
import app.callbacks.DispatchingClickListener
import bindings.BindingProvider
import com.torberio.scoop.databinding.ActivityNewsLetterBinding
import com.torberio.scoop.presentation.profile.newsletter.viewModel.NewsLetterViewModel
import newsletter.NewsLetterResultHandler
import newsletter.subscribeNewsLetter

/** Newsletter: an e-mail field and Subscribe; success opens the success screen. */
class NewsLetterActivity : Hilt_NewsLetterActivity() {
    val viewModel: NewsLetterViewModel by viewModels()
    val binding by lazy { BindingProvider(this, 13).invoke() as ActivityNewsLetterBinding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The navigation icon just closes the screen.
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.btnSubscription.setOnClickListener(DispatchingClickListener(19, this, binding))
        val state = NewsLetterResultHandler(this, 0)
        viewModel.subscribeState.observe(this) { state(it) }
        val error = NewsLetterResultHandler(this, 1)
        viewModel.errorMessage.observe(this) { error(it) }
        val offline = NewsLetterResultHandler(this, 2)
        viewModel.noInternet.observe(this) { offline(it) }
        val success = NewsLetterResultHandler(this, 3)
        viewModel.subscribed.observe(this) { success(it) }
    }

    companion object {
        /**
         * Static wrapper around activity.subscribeNewsLetter(email).
         */
        fun subscribeNewsLetter(activity: NewsLetterActivity, email: String) = activity.subscribeNewsLetter(email)
    }
}
