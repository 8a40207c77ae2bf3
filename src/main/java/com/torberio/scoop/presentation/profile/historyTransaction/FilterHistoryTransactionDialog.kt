/*
 * Builds a bottom sheet holding one radio button per OrderStatusType, checks the status passed to
 * newInstance, and reports a tapped status through onStatusSelected. The selected status travels
 * in the fragment arguments, and each button's view id maps back to its position in the list.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torberio.scoop.domain.model.order.OrderStatusType
import com.torberio.scoop.presentation.profile.BundleCompat

/** The status filter of the transaction history: one choice per order status. */
class FilterHistoryTransactionDialog : BottomSheetDialogFragment() {
    /**
     * Set by the caller after newInstance; while it is null, taps report nothing.
     */
    var onStatusSelected: ((OrderStatusType) -> Unit)? = null
    private val statuses = OrderStatusType.entries

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing value falls back to ALL_STATUS; ALL_STATUS is itself one of the entries, so it
        // also gets a button.
        val selected = BundleCompat.getFilterParcelable(requireArguments()) as OrderStatusType? ?: OrderStatusType.ALL_STATUS
        val group = RadioGroup(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        statuses.forEachIndexed { index, status ->
            group.addView(RadioButton(requireContext()).apply {
                // The id is the position plus one and onClick subtracts one, e.g. the third status
                // gets id 3 and maps back to statuses[2].
                id = index + 1
                setText(OrderStatusLabels.getLabel(status).title)
                isChecked = status == selected
                setOnClickListener(::onClick)
            })
        }
        return group
    }

    fun onClick(view: View) {
        onStatusSelected?.invoke(statuses[view.id - 1])
    }

    companion object {
        fun newInstance(selected: OrderStatusType) = FilterHistoryTransactionDialog().apply {
            // Stored under "filter" in the arguments, which are kept when the fragment is
            // recreated.
            arguments = bundleOf("filter" to selected)
        }
    }
}
