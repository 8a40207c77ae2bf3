/*
 * Runs the e-mail registration screen. The Register button starts disabled, typing in the e-mail
 * field goes through a debounce watcher with a 500 ms delay, and clicks on Register go to a single
 * action dispatcher. AuthViewModel sends answers on two LiveData streams, one for the e-mail
 * status and one for the registration outcome, and each stream has its own handler built with this
 * activity. The public helpers setEmailFieldState, setLoading, handleConvertError and
 * showInformationDialog are the parts of the screen those handlers can reach. The consent text
 * gets tappable spans for the privacy policy and the terms of use.
 */
package com.torberio.scoop.presentation.auth.register

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics2.AppLogger
import app.epub.showGeneralErrorBottomSheet
import app.ui.callbacks.ViewActionDispatcher
import com.torberio.scoop.StringResources
import com.torberio.scoop.core.NoInternetConnection
import com.torberio.scoop.databinding.ActivityRegisterBinding
import com.torberio.scoop.presentation.auth.AuthViewModel
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.uikit.extension.setDisable
import com.torberio.scoop.presentation.uikit.extension.showInformationDialog as showInformationSheet
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import register.EmailDebounceWatcher
import register.PrivacyPolicySpan
import register.RegisterResultHandler
import register.RegisterStateHandler
import register.TermsOfUseSpan

/**
 * Registration by e-mail: the address is checked after a pause in typing, Register asks the
 * server about it (already registered / use this e-mail / ready), and the flow goes on to the
 * e-mail verification screen.
 */
class RegisterActivity : Hilt_RegisterActivity() {
    /** Set by RegisterActivityInjector. */
    lateinit var trackingService: AppLogger

    /**
     * Scoped to this activity by viewModels(), so the same instance, with its LiveData, survives a
     * configuration change.
     */
    val authViewModel: AuthViewModel by viewModels()
    fun getViewModel(): AuthViewModel = authViewModel

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so nothing should
     * touch it before then.
     */
    val binding: ActivityRegisterBinding by lazy { ActivityRegisterBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding) {
            // Nothing in this class enables the button again.
            btnRegister.setDisable()
            // The two Refs start empty, so the watcher begins with no pending Job. Any coroutine
            // it launches in lifecycleScope is cancelled when the activity is destroyed.
            tieEmail.addTextChangedListener(
                EmailDebounceWatcher(Ref.ObjectRef<Job?>(), Ref.ObjectRef(), lifecycleScope, 500L, this@RegisterActivity, this)
            )
            // Built once and reused for every click on Register.
            val submit = ViewActionDispatcher(2, this, this@RegisterActivity)
            btnRegister.setOnClickListener { submit(it) }
            tvLogin.setOnClickListener {
                LoginActivity.start(this@RegisterActivity)
                // Finishing means that pressing back on the login screen does not return here.
                finish()
            }
            tvTermConditions.text = linkedTerms(tvTermConditions.text)
            // Without LinkMovementMethod the TextView ignores taps on the spans set by
            // linkedTerms.
            tvTermConditions.movementMethod = LinkMovementMethod.getInstance()
        }
        val stateHandler = RegisterStateHandler(this)
        // Observing with this activity as owner delivers values only while it is at least started,
        // and drops the observer on destroy.
        authViewModel.emailStatusLiveData.observe(this) { stateHandler(it) }
        val resultHandler = RegisterResultHandler(this)
        authViewModel.authStatusLiveData.observe(this) { resultHandler(it) }
    }

    /** Links the terms-of-use and privacy-policy names inside the consent text. */
    private fun linkedTerms(text: CharSequence): SpannableString {
        val spannable = SpannableString(text)
        fun link(name: String, span: Any) {
            // Only the first match, ignoring case, is linked. A name that is not found is left
            // without a span. For example, a 14-character name found at index 30 gets a span over
            // 30 to 44.
            val start = text.indexOf(name, ignoreCase = true)
            // The SPAN_EXCLUSIVE_EXCLUSIVE flag keeps text inserted at either edge outside the
            // link.
            if (start >= 0) spannable.setSpan(span, start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        link(getString(StringResources.privacy_policy), PrivacyPolicySpan(this))
        link(getString(StringResources.terms_and_conditions), TermsOfUseSpan(this))
        return spannable
    }

    fun setEmailFieldState(isError: Boolean) {
        // Both flags follow isError, so passing false undoes what true set.
        binding.tilEmail.isErrorEnabled = isError
        binding.tieEmail.isSelected = isError
    }

    fun setLoading(isLoading: Boolean) {
        binding.btnRegister.isLoading = isLoading
    }

    fun handleConvertError(error: Throwable) {
        // Loading is switched off before the sheet opens, so the button is usable again after an
        // error.
        setLoading(false)
        val message = if (error is NoInternetConnection) {
            getString(StringResources.error_internet_connection)
        } else {
            // An error with a null or empty message, such as "", falls back to the generic
            // registration error text.
            error.message?.takeIf { it.isNotEmpty() } ?: getString(StringResources.error_register)
        }
        showGeneralErrorBottomSheet(title = message, layoutInflater = layoutInflater, cancelable = true)
    }

    /**
     * Maps cancel to the sheet's left button and confirm to its right button.
     */
    fun showInformationDialog(
        title: String,
        message: String,
        cancelButtonLabel: String,
        confirmButtonLabel: String,
        cancelAction: () -> Unit,
        confirmAction: () -> Unit,
    ) = showInformationSheet(
        title = title,
        description = message,
        leftButtonText = cancelButtonLabel,
        rightButtonText = confirmButtonLabel,
        leftButtonClicked = cancelAction,
        rightButtonClicked = confirmAction,
    )

    companion object
}
