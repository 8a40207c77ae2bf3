/*
 * Wires the login screen to LoginViewModel through handler classes selected by a number. onCreate
 * inflates the lazy binding; setupView then attaches the field watchers, click dispatchers and
 * link spans. setupObservers routes the loading, device-limit, no-internet, first-login and event
 * LiveData to LoginLoadingHandler, LoginResultHandler and LoginEventHandler, and runs
 * collectLoginFlow while the activity is started. handleErrorMessage and handleException show
 * failures in bottom sheets.
 */
package com.torberio.scoop.presentation.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.DispatchingClickListener
import app.epub.showDeauthorizeBottomSheet
import app.epub.showGeneralErrorBottomSheet
import app.login.ui.ContactSupportSpan
import app.login.ui.EmailTextWatcher
import app.login.ui.LoginClickHandler
import app.login.ui.LoginEventHandler
import app.login.ui.LoginLoadingHandler
import app.login.ui.LoginResultHandler
import app.login.ui.PasswordTextWatcher
import app.login.ui.RegisterLinkSpan
import app.login.ui.collectLoginFlow
import app.preferences.CsNumberReader
import app.preferences.UserPreferences
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torberio.scoop.StringResources
import com.torberio.scoop.core.NoInternetConnection
import com.torberio.scoop.databinding.ActivityLoginBinding
import com.torberio.scoop.presentation.auth.forgotpassword.ForgotPasswordActivity
import com.torberio.scoop.presentation.login.viewModel.LoginViewModel
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher
import com.torberio.scoop.presentation.uikit.extension.setDisable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Email and password login. The fields validate after a pause in typing (app/login/ui), Login
 * calls the view model, and the result routes to the identity screen on a first login, to Main,
 * or back to the caller with RESULT_OK.
 */
class LoginActivity : Hilt_LoginActivity() {
    /** Set by LoginActivityInjector. */
    lateinit var userPreferences: UserPreferences

    val viewModel: LoginViewModel by viewModels()

    /**
     * The initializer is LoginClickHandler kind 1, and the lazy is cast to the binding type; the
     * first access to binding performs the inflation.
     */
    @Suppress("UNCHECKED_CAST")
    private val bindingLazy: Lazy<ActivityLoginBinding> =
        lazy(LoginClickHandler(this, 1)) as Lazy<ActivityLoginBinding>
    /**
     * binding and binding() read the same lazy value, so both return one instance.
     */
    val binding: ActivityLoginBinding get() = bindingLazy.value
    fun binding(): ActivityLoginBinding = bindingLazy.value

    /** The "shouldNewActivity" extra: true opens Main as a new task after login. */
    val shouldNewActivityLazy: Lazy<Any> = lazy(LoginClickHandler(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is first created here, before setupView and setupObservers use it.
        setContentView(binding.root)
        setupView()
        setupObservers()
    }

    private fun setupView() = with(binding) {
        // Starts disabled, so an untouched form cannot be submitted.
        btnLogin.setDisable()
        // The watcher gets two fresh references, lifecycleScope and a 500 ms delay; the delay is
        // the pause in typing it waits for.
        tieEmail.addTextChangedListener(
            EmailTextWatcher(Ref.ObjectRef(), Ref.ObjectRef(), lifecycleScope, 500L, this@LoginActivity, this)
        )
        // A holder for the password watcher's Job, starting empty.
        val passwordJob = Ref.ObjectRef<Job?>()
        tiePassword.addTextChangedListener(PasswordTextWatcher(this@LoginActivity, passwordJob, this))
        // The end icon goes through DispatchingClickListener kind 15.
        tilPassword.setEndIconOnClickListener(DispatchingClickListener(15, this, this@LoginActivity))
        val loginClick = ProfileLambdaDispatcher(11, this@LoginActivity, this)
        btnLogin.setOnClickListener { loginClick(it) }
        tvForgotPassword.setOnClickListener {
            startActivity(Intent(this@LoginActivity, ForgotPasswordActivity::class.java))
        }
        // The span covers the whole text, so any tap reaches RegisterLinkSpan; the span's click
        // only fires with LinkMovementMethod set on the view.
        tvRegister.text = SpannableString(tvRegister.text).apply {
            setSpan(RegisterLinkSpan(this@LoginActivity), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvRegister.movementMethod = LinkMovementMethod.getInstance()
        // The support number is read in a coroutine; until it arrives, the help text has no span
        // and cannot be tapped.
        lifecycleScope.launch {
            val number = CsNumberReader(userPreferences)()
            tvNeedHelp.text = SpannableString(tvNeedHelp.text).apply {
                setSpan(ContactSupportSpan(this@LoginActivity, number), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvNeedHelp.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setupObservers() {
        val loading = LoginLoadingHandler(this)
        viewModel.isLoading.observe(this) { loading(it) }
        val deauthorized = LoginResultHandler(this, 0)
        viewModel.deauthorizeData.observe(this) { deauthorized(it) }
        val noInternet = LoginResultHandler(this, 1)
        viewModel.noInternet.observe(this) { noInternet(it) }
        val loggedIn = LoginResultHandler(this, 2)
        viewModel.isFirstLogin.observe(this) { loggedIn(it) }
        val events = LoginEventHandler(this)
        viewModel.event.observe(this) { events(it) }
        // repeatOnLifecycle restarts the collection each time the activity reaches STARTED and
        // cancels it when the activity stops.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { collectLoginFlow() }
        }
    }

    fun scrollToButton() {
        // Posting waits for layout, so btnLogin.bottom is measured by the time the scroll runs.
        binding.nestedScrollLayout.post {
            binding.nestedScrollLayout.smoothScrollTo(0, binding.btnLogin.bottom)
        }
    }

    /**
     * Only the valid case clears the error text; for an error, the message has to be set
     * elsewhere, since this only enables its slot.
     */
    fun updateFieldValidationState(til: TextInputLayout, tie: TextInputEditText, isError: Boolean) {
        til.isErrorEnabled = isError
        if (!isError) til.error = null
        tie.isSelected = isError
    }

    /** The account has reached its device limit: offer to free a device with an emailed OTP. */
    fun handleErrorMessage(message: String) {
        // An empty message falls back to the generic description; the right button runs
        // LoginClickHandler kind 3, and the left button has no action of its own.
        showDeauthorizeBottomSheet(
            title = getString(StringResources.title_maximum_device_reached),
            description = message.ifEmpty { getString(StringResources.title_maximum_device_reached_desc) },
            layoutInflater = layoutInflater,
            onRightButtonClick = { LoginClickHandler(this, 3)() },
            onLeftButtonClick = {},
        )
    }

    fun handleException(exception: Exception) {
        // A lost connection goes to the same handler as the no-internet LiveData; any other
        // exception shows its message, or the not-registered text when it has none.
        if (exception is NoInternetConnection) {
            LoginResultHandler(this, 1)(true)
        } else {
            showGeneralErrorBottomSheet(
                title = exception.message ?: getString(StringResources.error_login_account_not_registered),
                layoutInflater = layoutInflater,
                cancelable = true,
            )
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }

        /** Opens login from a screen that stays below it; login returns there with RESULT_OK. */
        fun navigate(activity: Activity) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }

        /** Opens login as the only screen left; after login Main starts as a new task. */
        fun navigateToLogin(activity: Activity) {
            // NEW_TASK together with CLEAR_TASK removes every other activity in the task, and
            // finish also ends the caller.
            activity.startActivity(
                Intent(activity, LoginActivity::class.java)
                    .putExtra("shouldNewActivity", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            activity.finish()
        }
    }
}
