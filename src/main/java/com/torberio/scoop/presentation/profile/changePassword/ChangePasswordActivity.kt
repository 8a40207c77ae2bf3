/*
 * Drives the change-password screen: three text watchers follow the old, new and confirm fields,
 * the Save click goes through ProfileLambdaDispatcher, and the view model's changeResult feeds
 * ChangePasswordResultHandler. View-model state is handled by ObserveViewModelStateTask only while
 * the activity is at least started. Every helper receives this activity, and the public methods
 * here (scrolling, field error state, new-password rules, exception display) are what it can reach
 * on it. Save begins disabled and nothing in this class turns it back on.
 */
package com.torberio.scoop.presentation.profile.changePassword

import android.os.Bundle
import android.widget.ViewFlipper
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.changepassword.ChangePasswordResultHandler
import app.changepassword.ConfirmPasswordWatcher
import app.changepassword.NewPasswordWatcher
import app.changepassword.ObserveViewModelStateTask
import app.changepassword.OldPasswordWatcher
import app.epub.showGeneralErrorBottomSheet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torberio.scoop.StringResources
import com.torberio.scoop.core.NoInternetConnection
import com.torberio.scoop.databinding.ActivityChangePasswordBinding
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher
import com.torberio.scoop.presentation.profile.changePassword.viewModel.ChangePasswordViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import presentation.bookmark.BookmarkClickHandler

/**
 * Change password: the old password, a new one that meets four rules and differs from the old,
 * and its confirmation; Save sends them and opens the success screen.
 */
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {
    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes.
     */
    val viewModel: ChangePasswordViewModel by viewModels()
    /**
     * Inflated on first access; setContentView in onCreate is that first access, so later reads
     * get the same views.
     */
    val binding: ActivityChangePasswordBinding by lazy { ActivityChangePasswordBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding) {
            // Off before anything has been typed.
            btnSave.isEnabled = false
            // Each watcher gets fresh job and value holders, so the three fields share no state;
            // all get the same 500L value and lifecycleScope, so their coroutines are cancelled
            // when the activity is destroyed.
            tieOldPassword.addTextChangedListener(OldPasswordWatcher(Ref.ObjectRef<Job?>(), Ref.ObjectRef(), lifecycleScope, 500L, this@ChangePasswordActivity))
            tieNewPassword.addTextChangedListener(NewPasswordWatcher(Ref.ObjectRef<Job?>(), Ref.ObjectRef(), lifecycleScope, 500L, this@ChangePasswordActivity))
            tieConfirmPassword.addTextChangedListener(ConfirmPasswordWatcher(Ref.ObjectRef<Job?>(), Ref.ObjectRef(), lifecycleScope, 500L, this@ChangePasswordActivity))
            // Pairs each edit field with its own layout, so a layout's end icon acts only on its
            // own field.
            listOf(tieOldPassword to tilOldPassword, tieNewPassword to tilNewPassword, tieConfirmPassword to tilConfirmPassword)
                .forEach { (tie, til) -> til.setEndIconOnClickListener(BookmarkClickHandler(tie, til, this@ChangePasswordActivity, 3)) }
            val save = ProfileLambdaDispatcher(15, this@ChangePasswordActivity, this)
            btnSave.setOnClickListener { save(it) }
        }
        // One handler instance serves every result; observing with this activity as owner stops
        // delivery once it is destroyed.
        val result = ChangePasswordResultHandler(this)
        viewModel.changeResult.observe(this) { result(it) }
        // repeatOnLifecycle starts the task each time the activity reaches STARTED and cancels it
        // on stop, so no state is handled while the screen is hidden.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { ObserveViewModelStateTask(this@ChangePasswordActivity).execute() }
        }
    }

    /**
     * post queues the scroll on the view's message queue so it runs after pending layout; x stays
     * 0 and only the vertical position changes.
     */
    fun scrollToButton(top: Int) {
        binding.nestedScrollLayout.post { binding.nestedScrollLayout.smoothScrollTo(0, top) }
    }

    /**
     * Both flags follow isError, so clearing the error also clears the field's selected state.
     */
    fun setPasswordFieldState(isError: Boolean, til: TextInputLayout, tie: TextInputEditText) {
        til.isErrorEnabled = isError
        tie.isSelected = isError
    }

    /**
     * Each of the four rule views shows its own state; the new-password layout shows its error
     * text only when the state reports an error and the view model says the new password equals
     * the old one.
     */
    fun handleRequireNewPassword(state: ChangePasswordViewModel.PasswordState) {
        showRule(binding.viewRequireChars, state.requireCharsState)
        showRule(binding.viewRequireCapital, state.requireCapitalState)
        showRule(binding.viewRequireNumber, state.requireNumberState)
        showRule(binding.viewRequireMatch, state.requireMatchState)
        // A null isSameAsOldPassword counts as false, so no error appears before that comparison
        // has a value.
        binding.tilNewPassword.isErrorEnabled = state.newPasswordHasError && viewModel.isSameAsOldPassword.value == true
        // The text is set back to null along with the flag, so a cleared error leaves no old
        // message behind.
        binding.tilNewPassword.error =
            if (binding.tilNewPassword.isErrorEnabled) getString(StringResources.text_change_password_sub) else null
    }

    /** Each rule's flipper holds one child per state: not checked, broken, met. */
    private fun showRule(flipper: ViewFlipper, state: Int) {
        // Guarded because coerceIn(0, -1) throws on an empty flipper; a state past the end shows
        // the last child, e.g. state 5 with three children shows child 2.
        if (flipper.childCount > 0) flipper.displayedChild = state.coerceIn(0, flipper.childCount - 1)
    }

    /**
     * Shows one error sheet: the internet message for NoInternetConnection, otherwise the
     * exception's own message, or the generic change-password text when that message is null or
     * empty.
     */
    fun handleException(exception: Throwable) {
        val message = if (exception is NoInternetConnection) {
            getString(StringResources.error_internet_connection)
        } else {
            exception.message?.takeIf { it.isNotEmpty() } ?: getString(StringResources.error_change_password)
        }
        showGeneralErrorBottomSheet(title = message, layoutInflater = layoutInflater, cancelable = true)
    }
}
