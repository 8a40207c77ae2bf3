/*
 * Shows paged owned subscription entries in a list and compares pages with
 * OwnedPremiumDiffCallback. onCreateViewHolder inflates one row binding per holder.
 * onBindViewHolder passes the entry at a position to the holder's bind, which colours and labels a
 * status badge, then fills in the title, the end date and the duration text.
 */
package app.subscription.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.ColorRes
import com.torberio.scoop.StringResources
import com.torberio.scoop.data.remote.responses.detailProduct.premium.OwnedPremiumActiveResponse
import com.torberio.scoop.databinding.ItemSubscriptionBinding
import app.epub.emptyString
import androidx.core.content.ContextCompat as ColorCompat
import extensions.toFormattedDate

class OwnedSubscriptionAdapter :
    PagingDataAdapter<OwnedPremiumActiveResponse, OwnedSubscriptionAdapter.SubscriptionViewHolder>(
        OwnedPremiumDiffCallback
    ) {

    private companion object {
        private const val ACTIVE = "active"
        private const val EXPIRED = "expired"
    }

    inner class SubscriptionViewHolder(private val binding: ItemSubscriptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OwnedPremiumActiveResponse) {
            // The status is matched exactly against the lower-case constants; any other string,
            // including another casing of these, gets the red badge with its own text.
            when (item.buffetStatus) {
                ACTIVE -> {
                    binding.containerOrderStatus.setCardBackgroundColor(
                        ColorCompat.getColor(
                            binding.root.context,
                            ColorRes.status_green_bg
                        )
                    )
                    binding.tvSubscriptionStatus.setTextColor(
                        ColorCompat.getColor(
                            binding.root.context,
                            ColorRes.status_green_txt
                        )
                    )
                    binding.tvSubscriptionStatus.text =
                        binding.root.context.getString(StringResources.text_active)
                }

                EXPIRED -> {
                    binding.containerOrderStatus.setCardBackgroundColor(
                        ColorCompat.getColor(
                            binding.root.context,
                            ColorRes.status_red_bg
                        )
                    )
                    binding.tvSubscriptionStatus.setTextColor(
                        ColorCompat.getColor(
                            binding.root.context,
                            ColorRes.status_red_txt
                        )
                    )
                    binding.tvSubscriptionStatus.text =
                        binding.root.context.getString(StringResources.text_expired)
                }

                else -> {
                    binding.containerOrderStatus.setCardBackgroundColor(
                        ColorCompat.getColor(
                            binding.root.context,
                            ColorRes.status_red_bg
                        )
                    )
                    binding.tvSubscriptionStatus.setTextColor(
                        ColorCompat.getColor(
                            binding.root.context,
                            ColorRes.status_red_txt
                        )
                    )
                    // Unknown statuses show the raw value with its first character upper-cased,
                    // e.g. "pending" shows "Pending".
                    binding.tvSubscriptionStatus.text =
                        item.buffetStatus.replaceFirstChar { it.uppercase() }
                }
            }
            binding.tvSubscriptionTitle.text = item.offerBuffet.offers.name
            binding.tvUpTo.text = item.validTo.toFormattedDate()

            // The raw duration is compared with localized package strings, so the day unit is
            // added only when it equals one of those two strings in the current locale; otherwise
            // the unit is empty.
            val duration = when (item.offerBuffet.buffetDuration) {
                binding.root.context.getString(StringResources.text_package_30_days),
                binding.root.context.getString(StringResources.text_package_365_days)
                -> binding.root.context.getString(StringResources.text_day)

                else -> emptyString()
            }
            // Shows the text before the first space plus the unit; e.g. a matching value starting
            // "30 " gives "30 " followed by the day string, and a value with no space is kept
            // whole.
            binding.tvDuration.text =
                "${item.offerBuffet.buffetDuration.substringBefore(" ")} $duration"
        }
    }


    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        val orderItem = getItem(position)
        // getItem returns null for a placeholder not yet loaded, and the holder is then left as it
        // is.
        if (orderItem != null) {
            holder.bind(orderItem)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubscriptionViewHolder {

        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ItemSubscriptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SubscriptionViewHolder(binding)
    }

}
