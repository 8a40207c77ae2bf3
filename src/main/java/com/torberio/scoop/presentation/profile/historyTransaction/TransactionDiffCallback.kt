/*
 * Tells the paging adapter how to match and compare history entries when a new page list arrives.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import androidx.recyclerview.widget.DiffUtil
import com.torberio.scoop.domain.model.order.TransactionHistoryUiModel

object TransactionDiffCallback : DiffUtil.ItemCallback<TransactionHistoryUiModel>() {
    /**
     * The same orderId means the same row, even if other fields changed.
     */
    override fun areItemsTheSame(
        oldItem: TransactionHistoryUiModel,
        newItem: TransactionHistoryUiModel
    ) = oldItem.orderId == newItem.orderId

    /**
     * Full model equality decides whether a matched row must be rebound.
     */
    override fun areContentsTheSame(
        oldItem: TransactionHistoryUiModel,
        newItem: TransactionHistoryUiModel
    ) = oldItem == newItem
}
