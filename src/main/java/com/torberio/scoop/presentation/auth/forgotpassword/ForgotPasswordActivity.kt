/*
 * Sets up the forgot-password screen: Send starts disabled, two text watchers follow the e-mail
 * field, a ViewActionDispatcher handles the Send tap and an observer reacts to authStatusLiveData.
 * setEmailFieldState is the hook that switches the e-mail field's error look on or off.
 */
package com.torberio.scoop.presentation.auth.forgotpassword

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.ViewActionDispatcher
import com.torberio.scoop.databinding.ActivityForgotPasswordBinding
import com.torberio.scoop.presentation.auth.AuthViewModel
import com.torberio.scoop.presentation.uikit.extension.setDisable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import result.AuthResult

/** Forgot password: an e-mail field and Send; success opens the "check your e-mail" screen. */
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity() {
    val authViewModel: AuthViewModel by viewModels()
    /**
     * binding is lazy, so layoutInflater is first read in onCreate, after the activity has a
     * context.
     */
    val binding: ActivityForgotPasswordBinding by lazy { ActivityForgotPasswordBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding) {
            btnSend.setDisable()
            // This watcher gets its own fresh Ref holders. Its 500 ms value comes with
            // lifecycleScope, whose coroutines are cancelled when the activity is destroyed.
            tieEmail.addTextChangedListener(
                ForgotPasswordEmailWatcher(Ref.ObjectRef<Job?>(), Ref.ObjectRef(), lifecycleScope, 500L, this@ForgotPasswordActivity, this)
            )
            tieEmail.addTextChangedListener(ForgotPasswordTextWatcher(this))
            val send = ViewActionDispatcher(19, this, this@ForgotPasswordActivity)
            btnSend.setOnClickListener { send(it) }
        }
        val observer = ForgotPasswordResultObserver(this)
        authViewModel.authStatusLiveData.observe(this) { observer(it) }
    }

    /**
     * The same flag drives the layout's error state and the input's selected state, so the two
     * always change together.
     */
    fun setEmailFieldState(isError: Boolean) {
        binding.tilEmail.isErrorEnabled = isError
        binding.tieEmail.isSelected = isError
    }
}
