/*
 * Shows homepage banner responses as promo rows in a RecyclerView. onCreateViewHolder inflates
 * each row's binding, and onBindViewHolder fills it from the banner at that position: image, name,
 * formatted due date and a click listener built with this adapter and that banner.
 */
package app.banners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchingClickListener
import com.torberio.scoop.StringResources
import com.torberio.scoop.data.remote.responses.home.banners.HomepageBannersResponse
import com.torberio.scoop.databinding.ItemPromoBinding
import com.bumptech.glide.Glide
import extensions.toFormattedDate

class PromoBannerAdapter : RecyclerView.Adapter<PromoBannerAdapter.PromoViewHolder>() {
    var items: List<HomepageBannersResponse> = emptyList()

    var onContentClickListener: ((HomepageBannersResponse) -> Unit)? = null

    /**
     * The row count follows items, so only the list assigned to items is shown.
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        val url = items[position]
        holder.binding.run {
            // The image URL is mediaBaseUrl directly followed by imageNormal, with no separator
            // added between them.
            Glide.with(root).load("${url.mediaBaseUrl}${url.imageNormal}").centerCrop().into(ivBannerPromo)
            tvTitlePromo.text = url.name
            tvTitleDueDate.text =
                root.context.getString(
                    StringResources.text_promo_due_date,
                    url.validTo.toFormattedDate()
                )
            root.setOnClickListener(DispatchingClickListener(21, this@PromoBannerAdapter, url))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        val binding = ItemPromoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PromoViewHolder(binding)
    }

    class PromoViewHolder(val binding: ItemPromoBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType: Int = 0
        }
    }
}
