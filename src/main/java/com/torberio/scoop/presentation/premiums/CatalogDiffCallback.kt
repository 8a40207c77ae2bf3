/*
 * Lets the paging adapter diff catalog packages: entries with equal ids count as the same item,
 * and that item is rebound unless the old and new packages are equal under equals.
 */
package com.torberio.scoop.presentation.premiums

import androidx.recyclerview.widget.DiffUtil
import com.torberio.scoop.domain.model.premiums.CatalogPremiumPackage

object CatalogDiffCallback : DiffUtil.ItemCallback<CatalogPremiumPackage>() {
    override fun areItemsTheSame(
        oldItem: CatalogPremiumPackage,
        newItem: CatalogPremiumPackage
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: CatalogPremiumPackage,
        newItem: CatalogPremiumPackage
    ): Boolean {
        return oldItem == newItem
    }
}
