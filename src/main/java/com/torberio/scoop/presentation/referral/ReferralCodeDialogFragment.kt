/*
 * Shows the referral code dialog and turns the view model's results into UI. Apply reads and trims
 * the code, clears the field error and asks ReferralCodeViewModel to check it. While the check
 * runs Apply is disabled, and the outcome is handled as success, a refused code or a failure
 * toast. The view binding exists only between onCreateView and onDestroyView, and the window is
 * resized on every start.
 */
package com.torberio.scoop.presentation.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.ui.callbacks.ViewActionDispatcher
import app.ui.click.ClickListener
import com.torberio.scoop.presentation.databinding.DialogFragmentReferralCodeBinding
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.showToastErrorMessage
import result.RequestContentResult

/**
 * Referral code at checkout: a code field and Apply. A code that the store accepts goes back to
 * the checkout screen that opened the dialog; a refused one shows the store's message on the field.
 */
class ReferralCodeDialogFragment : Hilt_ReferralCodeDialogFragment() {
    private val viewModel: ReferralCodeViewModel by viewModels()
    private var _binding: DialogFragmentReferralCodeBinding? = null
    /**
     * Throws when read outside the view's lifetime, because _binding is set in onCreateView and
     * cleared in onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Worked out once per fragment instance, on first use in onStart, and reused on later starts.
     */
    private val dialogWidth by lazy { ReferralCodeDialogAction(this, 0).invoke() as Int }
    private val dialogHeight by lazy { ReferralCodeDialogAction(this, 1).invoke() as Int }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogFragmentReferralCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // If the dialog or its window is null nothing is resized; otherwise the width and height
        // are applied again on each start.
        dialog?.window?.setLayout(dialogWidth, dialogHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val apply = ProfileLambdaDispatcher(7, binding, this)
        binding.btnApply.setOnClickListener { apply(it) }
        binding.ivClose.setOnClickListener(ClickListener(this, -1))
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.loadingView.setVisibleOrGone(loading)
            // Apply stays disabled while a check runs, so a second press cannot start another
            // request before the first result arrives.
            binding.btnApply.isEnabled = !loading
        }
        // Only Success, BadRequest and Failure act; any other result leaves the dialog unchanged.
        viewModel.referralResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestContentResult.Success<*> ->
                    ViewActionDispatcher(23, requireActivity(), this).invoke(result.data.toString())
                is RequestContentResult.BadRequest -> {
                    // The error is enabled before its message is set; handleReferralClick turns it
                    // off again on the next Apply.
                    binding.tilReferralCode.isErrorEnabled = true
                    binding.tilReferralCode.error = result.message
                }
                is RequestContentResult.Failure -> showToastErrorMessage(result.exception)
                else -> Unit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after they are destroyed; binding throws from
        // here until the next onCreateView.
        _binding = null
    }

    companion object {
        /**
         * Close dismisses the dialog without checking anything.
         */
        @JvmStatic
        fun handleClick(fragment: ReferralCodeDialogFragment, view: View) = fragment.dismiss()

        /** Apply: an empty code does nothing; otherwise the code is checked with the store. */
        @JvmStatic
        fun handleReferralClick(binding: DialogFragmentReferralCodeBinding, fragment: ReferralCodeDialogFragment, view: View): Any {
            // Null text becomes empty and surrounding blanks are trimmed, so "  AB12 " is sent as
            // "AB12" and "   " sends nothing.
            val code = binding.tieReferralCode.text?.toString()?.trim().orEmpty()
            // The old error is cleared even when the code turns out empty.
            binding.tilReferralCode.isErrorEnabled = false
            if (code.isEmpty()) return false
            fragment.viewModel.checkReferralCode(code)
            return true
        }

        /** Dialog width: nine tenths of the screen. */
        @JvmStatic
        fun primaryIntValue(fragment: ReferralCodeDialogFragment): Int =
            (fragment.resources.displayMetrics.widthPixels * 0.9).toInt()

        /**
         * Height: the window wraps its content.
         */
        @JvmStatic
        fun secondaryIntValue(fragment: ReferralCodeDialogFragment): Int = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
