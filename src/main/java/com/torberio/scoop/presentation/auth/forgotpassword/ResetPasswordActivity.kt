/*
 * Runs the reset-password screen for the token carried by the launching intent. Text watchers on
 * both password fields and end-icon handlers on both layouts take the input. resetResult is
 * observed through ResetPasswordResultObserver. While the screen is at least STARTED, two
 * coroutines collect uiState into ResetPasswordUiStateCollector and run collectState; that
 * collector reaches the private rule display and the binding through the companion accessors.
 */
package com.torberio.scoop.presentation.auth.forgotpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ViewFlipper
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.callbacks.ViewActionDispatcher
import com.torberio.scoop.databinding.ActivityResetPasswordBinding
import dispatch.DispatchRunnable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import presentation.bookmark.BookmarkClickHandler

/** Reset password, opened from the e-mailed link (/id/reset-password/<token>). */
class ResetPasswordActivity : Hilt_ResetPasswordActivity() {
    val viewModel: ResetPasswordViewModel by viewModels()
    val binding: ActivityResetPasswordBinding by lazy { ActivityResetPasswordBinding.inflate(layoutInflater) }
    /**
     * An intent without the extra yields an empty token instead of null, and the extra is read
     * only on first use.
     */
    val token: String by lazy { intent.getStringExtra(EXTRA_TOKEN).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding) {
            // Save starts disabled; after that, each collected uiState sets it from isSaveEnabled.
            btnSave.isEnabled = false
            tieNewPassword.addTextChangedListener(
                ResetPasswordWatcher(Ref.ObjectRef<Job?>(), Ref.ObjectRef(), lifecycleScope, 500L, this@ResetPasswordActivity)
            )
            tieConfirmPassword.addTextChangedListener(
                PasswordConfirmWatcher(Ref.ObjectRef<Job?>(), Ref.ObjectRef(), lifecycleScope, 500L, this@ResetPasswordActivity)
            )
            tilNewPassword.setEndIconOnClickListener(BookmarkClickHandler(tieNewPassword, tilNewPassword, this@ResetPasswordActivity, 2))
            tilConfirmPassword.setEndIconOnClickListener(BookmarkClickHandler(tieConfirmPassword, tilConfirmPassword, this@ResetPasswordActivity, 2))
            val save = ViewActionDispatcher(20, this@ResetPasswordActivity, this)
            btnSave.setOnClickListener { save(it) }
        }
        val resultObserver = ResetPasswordResultObserver(this)
        viewModel.resetResult.observe(this) { resultObserver(it) }
        lifecycleScope.launch {
            // repeatOnLifecycle cancels both child collectors when the screen drops below STARTED
            // and relaunches them when it starts again, so uiState is not applied to the views
            // while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(ResetPasswordUiStateCollector(this@ResetPasswordActivity)) }
                launch { collectState() }
            }
        }
    }

    fun scrollToBottom() {
        // post queues the runnable on the scroll layout's message queue, so it runs later on the
        // main thread instead of inline.
        binding.nestedScrollLayout.post(DispatchRunnable(binding, 20))
    }

    private fun handleRequireNewPassword(state: ResetPasswordViewModel.UiState) {
        showRule(binding.viewRequireChars, state.minEight)
        showRule(binding.viewRequireCapital, state.upper)
        showRule(binding.viewRequireNumber, state.numberSpecial)
        showRule(binding.viewRequireMatch, state.match)
    }

    /** Each rule's flipper holds one child per state: not checked, broken, met. */
    private fun showRule(flipper: ViewFlipper, state: Int) {
        // coerceIn keeps an out-of-range state from throwing; for example, a state of 2 on a
        // flipper with two children shows child 1. The childCount guard is needed because an empty
        // flipper would give coerceIn an upper bound of -1, which throws.
        if (flipper.childCount > 0) flipper.displayedChild = state.coerceIn(0, flipper.childCount - 1)
    }

    companion object {
        const val EXTRA_TOKEN = "token"

        /**
         * Puts the token under EXTRA_TOKEN, the same key the token property reads.
         */
        fun open(context: Context, token: String) {
            context.startActivity(Intent(context, ResetPasswordActivity::class.java).putExtra(EXTRA_TOKEN, token))
        }

        @JvmStatic
        fun `_access$handleRequireNewPassword`(activity: ResetPasswordActivity, state: ResetPasswordViewModel.UiState) =
            activity.handleRequireNewPassword(state)

        @JvmStatic
        fun `_access$getBinding`(activity: ResetPasswordActivity): ActivityResetPasswordBinding = activity.binding
    }
}
