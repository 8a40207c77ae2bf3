/*
 * Shows the coupon form in a dialog whose window is sized by dialogWidth and dialogHeight, and
 * leaves the redemption to CouponRedemptionViewModel. Clicks on Use go to a ViewActionDispatcher,
 * and the companion's onRedeemClick trims a code and forwards it only when it is not empty. While
 * loading, Use is disabled. A success swaps the form for the check mark and shows the returned
 * text, and an error becomes a toast.
 */
package com.torberio.scoop.presentation.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.ui.callbacks.ViewActionDispatcher
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.presentation.databinding.DialogFragmentCouponRedemptionBinding
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.showToastErrorMessage

/** Redeem a coupon: a code field and Use; success shows a check mark in place of the form. */
class CouponRedemptionDialogFragment : Hilt_CouponRedemptionDialogFragment() {
    private val viewModel: CouponRedemptionViewModel by viewModels()
    private var _binding: DialogFragmentCouponRedemptionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!
    private val dialogWidth by lazy { CouponRedemptionSupplier(this, 0).invoke() as Int }
    private val dialogHeight by lazy { CouponRedemptionSupplier(this, 1).invoke() as Int }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogFragmentCouponRedemptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so this size replaces the default dialog layout;
        // without a dialog, as when the fragment is embedded, the ?. calls skip it.
        dialog?.window?.setLayout(dialogWidth, dialogHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts gone so only the form shows until a success arrives.
        binding.ivSuccessActivated.setVisibleOrGone(false)
        val redeem = ViewActionDispatcher(24, binding, this)
        binding.btnUse.setOnClickListener { redeem(it) }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.loadingView.setVisibleOrGone(loading)
            // fetchStatusByKey sets isLoading with setValue on the main thread before launching,
            // so Use is disabled before a second tap can start another redemption.
            binding.btnUse.isEnabled = !loading
        }
        viewModel.redeemResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is DomainResource.Success -> {
                    binding.llContent.setVisibleOrGone(false)
                    binding.ivSuccessActivated.setVisibleOrGone(true)
                    binding.tvDesc.text = result.data
                }
                is DomainResource.Error -> showToastErrorMessage(result.exception)
                else -> Unit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed hierarchy.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun onRedeemClick(binding: DialogFragmentCouponRedemptionBinding, fragment: CouponRedemptionDialogFragment, view: View) {
            val code = binding.tieCoupon.text?.toString()?.trim().orEmpty()
            // Null or whitespace-only input gives an empty code and sends nothing; " AB12 " is
            // sent as "AB12".
            if (code.isNotEmpty()) fragment.viewModel.fetchStatusByKey(code)
        }

        /** Dialog width: nine tenths of the screen. */
        @JvmStatic
        fun resolvePrimaryIntValue(fragment: CouponRedemptionDialogFragment): Int =
            (fragment.resources.displayMetrics.widthPixels * 0.9).toInt()

        /**
         * WRAP_CONTENT lets the height follow the content; the width above truncates, so 1081
         * pixels give 972.9 and then 972.
         */
        @JvmStatic
        fun resolveSecondaryIntValue(fragment: CouponRedemptionDialogFragment): Int = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
