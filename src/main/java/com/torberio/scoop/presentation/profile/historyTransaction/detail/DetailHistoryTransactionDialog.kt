/*
 * Shows one transaction's details in a bottom sheet. newInstance puts the model into the fragment
 * arguments under KEY_DETAIL. The binding is created in onCreateView, filled in onViewCreated
 * through setupView, and cleared in onDestroyView. setupView reads the model back, maps its order
 * status to a label and colours, fills the text fields, and calls handleWaitingForPayment to show
 * either the QR code section or the virtual account section. If the arguments hold no usable
 * model, only the close button is wired up.
 */
package com.torberio.scoop.presentation.profile.historyTransaction.detail

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torberio.scoop.domain.model.order.TransactionHistoryUiModel
import com.torberio.scoop.presentation.databinding.DialogDetailHistoryTransactionBinding
import com.torberio.scoop.presentation.profile.BundleCompat
import com.torberio.scoop.presentation.profile.historyTransaction.OrderStatusLabels
import com.torberio.scoop.presentation.uikit.extension.copyToClipboard
import com.torberio.scoop.presentation.uikit.extension.loadImage
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import divider.DividerDecoration
import app.resource.StyleRes
import androidx.core.content.ContextCompat
import app.orders.history.OrderLineAdapter

/**
 * The [DetailHistoryTransactionDialog] is a dialog fragment that displays the details of a history transaction
 */

@AndroidEntryPoint
class DetailHistoryTransactionDialog : Hilt_DetailHistoryTransactionDialog() {

    private var _binding: DialogDetailHistoryTransactionBinding? = null
    /**
     * This getter throws if it is used before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int {
        return StyleRes.TransparentBackgroundDialog
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast only works if the superclass builds a BottomSheetDialog. The sheet is then set
        // to open in STATE_COLLAPSED.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog.setupState(BottomSheetBehavior.STATE_COLLAPSED, true)
    }

    override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        _binding = DialogDetailHistoryTransactionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field drops the references to the destroyed view, because the fragment can
        // outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        binding.apply {
           // dismissAllowingStateLoss still closes the dialog if the fragment's state has already
           // been saved.
           ivClose.setOnClickListener { dismissAllowingStateLoss() }
            val model = arguments?.let {
                // On Android 13 and above the BundleCompat helper reads the model. Older versions
                // use the deprecated getParcelable with a safe cast, so a missing key or a
                // different type gives null and the whole block is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BundleCompat.getTransactionDetail(it) as TransactionHistoryUiModel?
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(KEY_DETAIL) as? TransactionHistoryUiModel
                }
            }
            model?.let {
                // fromOrderStatus returns three values: the status text resource, the text colour
                // resource and the background tint resource.
                val (textRes, colorRes, backgroundColor) =
                    OrderStatusLabels.fromOrderStatus(model.orderStatus)
                tvValueStatusTransaction.let { statusValue ->
                    statusValue.text = getString(textRes)
                    statusValue.setTextColor(ContextCompat.getColor(statusValue.context, colorRes))
                    // The tint is read as a colour state list, so backgroundColor must name a
                    // colour resource.
                    statusValue.backgroundTintList =
                        ContextCompat.getColorStateList(statusValue.context, backgroundColor)
                }
                tvValuePaymentDate.text = model.createdDate
                tvValueTransactionNumber.text = model.orderNumber
                tvValuePaymentMethod.text = model.paymentGatewayName
                tvValueReferralCode.text = model.referralCode
                tvValueTotalCost.text = model.totalAmount
                tvValueTotalPayment.text = model.finalAmount
                tvValueDiscount.text = model.discountPrice

                // Tapping the transaction number copies the raw order number to the clipboard.
                tvValueTransactionNumber.setAnimatedOnClickListener {
                    copyToClipboard(model.orderNumber)
                }

                handleWaitingForPayment(dueTime = model.formattedDueTime,
                    finalAmount = model.finalAmount,
                    virtualAccountNumber = model.virtualAccountNumber,
                    paymentGatewayName = model.paymentGatewayName,
                    qrCodeImageUrl = model.qrCodeImageUrl)
                // The adapter and divider are attached only when there are order lines, so an
                // empty list leaves the RecyclerView without an adapter. setupView runs once per
                // view creation, which adds one divider for each view.
                if (model.orderLines.isNotEmpty()) {
                    val adapter = OrderLineAdapter()
                    rvContents.adapter = adapter
                    rvContents.addItemDecoration(DividerDecoration(context = requireContext()))
                    adapter.submitList(model.orderLines)
                }
            }
        }
    }

    private fun DialogDetailHistoryTransactionBinding.handleWaitingForPayment(dueTime: String,
                                                                              finalAmount: String,
                                                                              virtualAccountNumber: String,
                                                                              paymentGatewayName: String,
                                                                              qrCodeImageUrl: String) {
        // An empty due time hides the waiting-payment panel. The fields below are still filled
        // either way.
        clWaitingPayment.setVisibleOrGone(dueTime.isNotEmpty())
        tvValuePaymentDueTime.text = dueTime
        tvValuePaymentMethod1.text = paymentGatewayName
        tvValueVirtualAccount.text = virtualAccountNumber
        tvValueVirtualAccount.setAnimatedOnClickListener {
            copyToClipboard(virtualAccountNumber)
        }

        // The image is loaded even when the URL is empty. Only the group's visibility decides
        // whether it shows.
        ivQrCode.loadImage(url = qrCodeImageUrl)
        // The two groups are toggled independently. For example, a non-empty QR URL and a
        // non-empty account number show both groups, and two empty values hide both.
        groupQrCode.setVisibleOrGone(qrCodeImageUrl.isNotEmpty())
            groupNonQrCode.setVisibleOrGone(virtualAccountNumber.isNotEmpty())
        tvValueTotalPayment1.text = finalAmount
    }

    companion object {
        /**
         * newInstance writes this key and the pre-Android 13 path reads it.
         */
        private const val KEY_DETAIL = "detail"

        fun newInstance(model: TransactionHistoryUiModel) = DetailHistoryTransactionDialog().apply {
            // putParcelable needs TransactionHistoryUiModel to be Parcelable. The model is stored
            // in the arguments, which lets it be read again when the fragment is recreated.
            arguments = Bundle().apply { putParcelable(KEY_DETAIL, model) }
        }
    }
}
