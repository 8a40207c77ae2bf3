/*
 * Runs the e-mail verification screen. onCreate shows the address and wires the back arrow and the
 * mail and resend buttons. It then observes the view model's chance text, cooldown state and
 * errors, and only then calls checkCooldown with the e-mail. Tapping Resend marks the button as
 * loading; whichever of the cooldown or error observers fires next clears it. Each cooldown state
 * replaces the one running CountDownTimer, which updates the button label every second and
 * re-enables the button when it finishes.
 */
package com.torberio.scoop.presentation.auth.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.viewModels
import app.epub.showGeneralErrorBottomSheet
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityEmailVerificationBinding
import com.torberio.scoop.presentation.login.LoginActivity
import java.util.Locale

/** "Check your e-mail": opens the mail app, resends with chances (n/max) and a cooldown. */
class EmailVerificationActivity : Hilt_EmailVerificationActivity() {
    private val viewModel: EmailVerificationViewModel by viewModels()
    /**
     * Built on first access from the provider's result and cast. A result of another type throws
     * ClassCastException at that point.
     */
    val binding by lazy { EmailVerificationLazyProvider(this, 0).invoke() as ActivityEmailVerificationBinding }
    private val email by lazy { EmailVerificationLazyProvider(this, 1).invoke() as String }
    /**
     * Held so a running timer can be cancelled before a new one starts, and when the screen stops.
     */
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registered with this activity as owner, so it is active only while the activity is
        // started. While enabled, it takes the system back press in place of the default.
        onBackPressedDispatcher.addCallback(this, EmailVerificationBackCallback(true))
        with(binding) {
            tvEmailNotes.text = email
            ivBack.setOnClickListener {
                LoginActivity.start(this@EmailVerificationActivity)
                finish()
            }
            btnCheckEmail.setOnClickListener { openMailApp() }
            btnSend.setOnClickListener {
                // Loading is set before the request. It is cleared by showCooldown or by the error
                // observer.
                btnSend.isLoading = true
                viewModel.resend()
            }
        }
        viewModel.chanceLiveData.observe(this) { binding.tvChance.text = it }
        viewModel.cooldownLiveData.observe(this, ::showCooldown)
        viewModel.errorLiveData.observe(this) { error ->
            binding.btnSend.isLoading = false
            showGeneralErrorBottomSheet(
                title = error.message ?: getString(StringResources.error_resend_email),
                layoutInflater = layoutInflater,
                cancelable = true,
            )
        }
        viewModel.checkCooldown(email)
    }

    private fun showCooldown(state: EmailVerificationViewModel.CooldownState) {
        binding.btnSend.isLoading = false
        // Cancels any earlier timer so that two timers never write to the same button.
        timer?.cancel()
        val resendText = getString(StringResources.text_resend)
        // With no active cooldown, the button is usable straight away with the plain label.
        if (!state.isActive) {
            binding.btnSend.enable = true
            binding.btnSend.text = resendText
            return
        }
        binding.btnSend.enable = false
        timer = object : CountDownTimer(state.millisUntilFinished, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                // For example, 125000 ms gives 125 s, shown as the label followed by "(02:05)".
                // Locale.US keeps the digits ASCII.
                binding.btnSend.text = String.format(Locale.US, "%s (%02d:%02d)", resendText, seconds / 60, seconds % 60)
            }

            override fun onFinish() {
                binding.btnSend.enable = true
                binding.btnSend.text = resendText
            }
        }.start()
    }

    private fun openMailApp() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no app handles the mail category, the failure is swallowed and nothing happens.
        runCatching { startActivity(intent) }
    }

    override fun onStop() {
        super.onStop()
        // The timer is cancelled only when finishing or rotating, so it keeps updating the button
        // while the screen is in the background. After a rotation, the new observer receives the
        // last cooldown state again.
        if (isFinishing || isChangingConfigurations) timer?.cancel()
    }

    companion object {
        const val EXTRA_EMAIL = "EXTRA_EMAIL"
        const val EXTRA_FROM_REGISTER = "EXTRA_FROM_REGISTER"

        /**
         * Defaults fromRegister to false.
         */
        fun start(activity: Activity, email: String) = start(activity, email, false)

        fun start(activity: Activity, email: String, fromRegister: Boolean) {
            activity.startActivity(
                Intent(activity, EmailVerificationActivity::class.java)
                    .putExtra(EXTRA_EMAIL, email)
                    .putExtra(EXTRA_FROM_REGISTER, fromRegister)
            )
        }
    }
}
