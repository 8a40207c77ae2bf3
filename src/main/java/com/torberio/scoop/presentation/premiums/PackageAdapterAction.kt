package com.torberio.scoop.presentation.premiums

import com.torberio.scoop.presentation.uikit.extension.calculateNumberOfGridColumn

// index 0 retries the paging adapter, any other index returns the grid column count
class PackageAdapterAction(
    private val fragment: ItemPremiumPackageFragment,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // Does nothing while the adapter is null; returns Unit either way.
                fragment.premiumPackageAdapter?.retry()
                Unit
            }

            else -> {
                // requireContext throws if the fragment is not attached.
                return fragment.requireContext().calculateNumberOfGridColumn()
            }
        }
    }
}
