/*
 * The binding, e-mail and password come lazily from OtpActivityValueProvider with indexes 0, 1 and
 * 2. onCreate shows the attempt count from the intent, wires back, resend and pin completion, and
 * observes the view model's four LiveData. The result of verify is routed by onVerifyResult, and a
 * resent code refreshes the count and restarts the countdown. Each countdown disables both resend
 * views and replaces any earlier timer. The two static helpers let code outside the class call
 * enableResend and format the remaining time.
 */
package com.torberio.scoop.presentation.otp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.epub.showGeneralErrorBottomSheet
import app.ui.click.ClickListener
import com.torberio.scoop.StringResources
import com.torberio.scoop.data.remote.responses.auth.login.otp.OtpDeauthorizeResponseData
import com.torberio.scoop.databinding.ActivityOtpVerificationBinding
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Code entry for freeing a device: a square pin field, a countdown that holds Resend back until
 * it ends, and the attempts used out of the allowed ones.
 */
class OtpVerificationActivity : Hilt_OtpVerificationActivity() {
    /**
     * Activity-scoped, so it outlives rotation; created on first access.
     */
    val viewModel: OtpVerificationViewModel by viewModels()

    /**
     * Built on first access, which is setContentView in onCreate; a value of another type throws
     * ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    private val bindingLazy = lazy { OtpActivityValueProvider(this, 0).invoke() as ActivityOtpVerificationBinding }
    val binding: ActivityOtpVerificationBinding get() = bindingLazy.value
    /**
     * First read when onCreate builds the "code will be sent" text.
     */
    private val email by lazy { OtpActivityValueProvider(this, 1).invoke() as String }
    private val password by lazy { OtpActivityValueProvider(this, 2).invoke() as String }
    /**
     * Null until the first countdown; at most one timer is kept, because startCountdown cancels
     * the previous one.
     */
    private var timer: OtpResendTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding) {
            tvCodeWillSend.text = getString(StringResources.verification_code_will_send_to, email)
            // Both extras default to 1, so an intent without them shows "(1/1)".
            showAttempts(intent.getIntExtra(EXTRA_RETRY, 1), intent.getIntExtra(EXTRA_MAX_RETRY, 1))
            ivBack.setOnClickListener { finish() }
            llResendCode.setOnClickListener(ClickListener(this, 22))
            tvResending.setOnClickListener {
                // Runs on the IO dispatcher; the view model answers with postValue, which delivers
                // to the observers on the main thread.
                lifecycleScope.launch(Dispatchers.IO) { viewModel.resend(email, password) }
            }
            pinFieldOtp.setOnTextCompleteListener { code ->
                // On the main thread: the code's answer is collected into the view model's LiveData (setValue).
                lifecycleScope.launch { viewModel.verify(email, password, code) }
                true
            }
        }
        // Observers receive values only while this activity is started and are removed when it is
        // destroyed.
        viewModel.isLoading.observe(this) { binding.loadingView.setVisibleOrGone(it) }
        viewModel.phoneNumber.observe(this, ::onVerifyResult)
        viewModel.resendData.observe(this, ::onResent)
        viewModel.resendError.observe(this) { message -> showError(message) }
        // Runs on every onCreate, so a recreated activity starts a fresh full countdown.
        startCountdown()
    }

    private fun onVerifyResult(message: String) {
        // "internet" opens the connection error sheet; "" clears the pin and shows the
        // invalid-code toast; any other text is the server's success message, shown before
        // finishing with RESULT_OK.
        when (message) {
            "internet" -> showError(message)
            "" -> {
                binding.pinFieldOtp.text?.clear()
                showCustomToast(getString(StringResources.invalid_otp_code))
            }
            else -> {
                showCustomToast(message)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun onResent(data: OtpDeauthorizeResponseData) {
        // e.g. currentAttempt 2 and maxAttempt 3 show "(2/3)"; a missing count becomes 1.
        showAttempts(data.currentAttempt ?: 1, data.maxAttempt ?: 1)
        startCountdown()
    }

    private fun showAttempts(retry: Int, maxRetry: Int) {
        // Locale.US keeps the digits ASCII whatever the device locale.
        binding.tvNotes.text = String.format(Locale.US, "%s (%d/%d)", getString(StringResources.notes_enter_your_otp), retry, maxRetry)
    }

    private fun showError(message: String) {
        // "internet" marks a network failure and is replaced by the localized text; any other
        // message is shown as it arrived.
        val text = if (message == "internet") getString(StringResources.error_internet_connection) else message
        showGeneralErrorBottomSheet(title = text, layoutInflater = layoutInflater, cancelable = true)
    }

    private fun startCountdown() {
        // Cancelling first keeps two timers from counting at once.
        timer?.cancel()
        timer = OtpResendTimer(this, COUNTDOWN_MILLIS).also { it.start() }
        // Resend stays disabled and the counter visible until enableResend(true); within this
        // class that is reachable only through the static helper.
        enableResend(false)
    }

    private fun enableResend(enabled: Boolean) {
        binding.tvResending.isEnabled = enabled
        binding.llResendCode.isEnabled = enabled
        binding.tvCounting.setVisibleOrGone(!enabled)
    }

    override fun onStop() {
        super.onStop()
        // A merely stopped screen keeps counting in the background; the timer stops only when the
        // activity is finishing or being recreated, so it does not outlive its instance.
        if (isFinishing || isChangingConfigurations) timer?.cancel()
    }

    companion object {
        const val EXTRA_RETRY = "retry"
        const val EXTRA_MAX_RETRY = "maxRetry"
        /**
         * 60 seconds before Resend can be used.
         */
        const val COUNTDOWN_MILLIS = 60_000L

        /**
         * Extras go under the same keys that onCreate reads for the attempt count.
         */
        fun start(activity: Activity, retry: Int, maxRetry: Int, email: String, password: String) {
            activity.startActivity(
                Intent(activity, OtpVerificationActivity::class.java)
                    .putExtra(EXTRA_RETRY, retry)
                    .putExtra(EXTRA_MAX_RETRY, maxRetry)
                    .putExtra("email", email)
                    .putExtra("password", password)
            )
        }

        @JvmStatic
        fun `_access$enableResend`(activity: OtpVerificationActivity, enabled: Boolean) = activity.enableResend(enabled)

        /** Time left as m:ss, e.g. 65000 ms gives "1:05". */
        @JvmStatic
        fun `_access$textValueCounting`(activity: OtpVerificationActivity, millis: Long): String {
            // Integer division drops partial seconds: 59999 ms gives 59 s, shown as "0:59".
            val seconds = millis / 1000
            return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
        }
    }
}
