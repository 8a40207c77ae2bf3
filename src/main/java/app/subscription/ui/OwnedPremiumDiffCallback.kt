/*
 * Tells the paging adapter how to compare owned premium entries. Entries with the same id are
 * treated as the same row. Whole-object equality decides whether that row must be redrawn.
 */
package app.subscription.ui

import com.torberio.scoop.data.remote.responses.detailProduct.premium.OwnedPremiumActiveResponse
import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemDiffCallback

object OwnedPremiumDiffCallback : ItemDiffCallback<OwnedPremiumActiveResponse>() {
    override fun areItemsTheSame(
        oldItem: OwnedPremiumActiveResponse,
        newItem: OwnedPremiumActiveResponse
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: OwnedPremiumActiveResponse,
        newItem: OwnedPremiumActiveResponse
    ): Boolean {
        return oldItem == newItem
    }
}
