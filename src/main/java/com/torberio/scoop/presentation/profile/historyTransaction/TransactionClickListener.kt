/*
 * Routes a tap to one of the adapter's three callbacks, chosen by an action code, and passes the
 * bound transaction or its order number.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import android.view.View
import com.torberio.scoop.domain.model.order.TransactionHistoryUiModel

class TransactionClickListener(
    private val action: Int,
    private val adapter: TransactionHistoryAdapter,
    private val model: TransactionHistoryUiModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Codes other than 0 and 1, such as 2, reach the general click callback.
        when (action) {
            0 -> adapter.onVerifyTransaction?.invoke(model)
            1 -> adapter.onCopyOrderNumber?.invoke(model.orderNumber)
            else -> adapter.onTransactionClicked?.invoke(model)
        }
    }
}
