/*
 * Binds paged transaction history entries into list rows and exposes three optional callbacks that
 * rows reach through TransactionClickListener. Rows are inflated from
 * ItemHistoryTransactionBinding and matched with TransactionDiffCallback. Each bind fills the row
 * from the first order line, the count of remaining lines, status styling from OrderStatusLabels,
 * and payment and due-time fields. It then attaches fresh click handlers that carry the
 * transaction just bound.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ItemHistoryTransactionBinding
import com.torberio.scoop.domain.model.order.TransactionHistoryUiModel
import com.torberio.scoop.presentation.uikit.extension.loadThumbnailTransaction
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import app.ui.click.ClickListener

class TransactionHistoryAdapter :
    PagingDataAdapter<TransactionHistoryUiModel, TransactionHistoryAdapter.TransactionViewHolder>(TransactionDiffCallback) {

    /**
     * Any callback left null makes its tap do nothing, because TransactionClickListener calls them
     * with a safe call.
     */
    var onTransactionClicked: ((TransactionHistoryUiModel) -> Unit)? = null
    var onVerifyTransaction: ((TransactionHistoryUiModel) -> Unit)? = null
    /**
     * Receives only the order number string, not the whole model.
     */
    var onCopyOrderNumber: ((String) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransactionViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding = ItemHistoryTransactionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        // getItem can return null for an item that is not loaded yet; the row then keeps whatever
        // it showed before.
        val transaction = getItem(position) ?: return

        with(holder.binding) {
            // Populate UI elements with transaction data
            val firstOrderLine = transaction.orderLines.firstOrNull()
            // With no order lines, the name and thumbnail are not set, so a recycled row keeps its
            // previous values.
            firstOrderLine?.let {
                tvItemName.text = it.name
                ivProduct.loadThumbnailTransaction(it)
            }
            // Shown only for more than one line; for example, three lines show the others text
            // with the count 2.
            tvOthers.setVisibleOrGone(transaction.orderLines.size > 1)
            // The text is set even while the view is hidden.
            tvOthers.text =
                tvOthers.context.getString(
                    StringResources.others_content,
                    transaction.orderLines.size - 1
                )

            tvDateTime.text = transaction.createdDateTime
            tvOrderNumber.text = transaction.orderNumber
            // Order status
            val statusData = OrderStatusLabels.styleFor(transaction.orderStatus)
            tvStatus.text = tvStatus.context.getString(statusData.labelRes)
            tvStatus.setTextColor(
                ContextCompat.getColor(
                    tvStatus.context,
                    statusData.textColorRes
                )
            )
            // Tinting recolors the existing background drawable to suit each status.
            tvStatus.backgroundTintList =
                ContextCompat.getColorStateList(
                    tvStatus.context,
                    statusData.backgroundRes
                )

            // Payment details
            tvTotalValue.text = transaction.finalAmount
            tvSourcePayment.text = transaction.paymentGatewayName
            // The total value and its label hide together for corporate packages, though the text
            // is still set above.
            tvTotalValue.setVisibleOrGone(!transaction.isCorporatePackage)
            tvTotalLabel.setVisibleOrGone(!transaction.isCorporatePackage)

            // Due time
            tvDueTime.text = transaction.formattedDueTime
            // An empty formatted due time hides the field.
            tvDueTime.setVisibleOrGone(transaction.formattedDueTime.isNotEmpty())

            // Visibility for validate payment
            tvValidatePayment.setVisibleOrGone(transaction.needsVerification)

            // Click listeners
            tvValidatePayment.setAnimatedOnClickListener(
                TransactionClickListener(
                    action = TransactionViewHolder.VERIFY_PAYMENT,
                    adapter = this@TransactionHistoryAdapter,
                    model = transaction
                )
            )
            tvDateTime.setOnClickListener(ClickListener(this, 25))
            tvOrderNumber.setAnimatedOnClickListener(
                TransactionClickListener(
                    action = TransactionViewHolder.COPY_ORDER_NUMBER,
                    adapter = this@TransactionHistoryAdapter,
                    model = transaction
                )
            )
            // The whole row reports a general click; the validate button and order number use
            // their own action codes.
            root.setAnimatedOnClickListener(
                TransactionClickListener(
                    action = TransactionViewHolder.TRANSACTION_CLICKED,
                    adapter = this@TransactionHistoryAdapter,
                    model = transaction
                )
            )
        }
    }

    /**
     * Holds the inflated binding so onBindViewHolder can reach the row's views directly.
     */
    class TransactionViewHolder(val binding: ItemHistoryTransactionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * These values must match the cases in TransactionClickListener: 0 verifies, 1 copies,
             * and anything else is a general click.
             */
            const val VERIFY_PAYMENT = 0
            const val COPY_ORDER_NUMBER = 1
            const val TRANSACTION_CLICKED = 2
        }
    }
}
