/*
 * Shows premium banners as tappable image cards, one view holder type per row. onBindViewHolder
 * reads the banner at each position from banners, loads its image with Glide and passes that
 * banner's model to onContentClickListener when the card is tapped.
 */
package app.ui.listadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.R
import com.torberio.scoop.data.remote.responses.home.banners.PremiumBannersResponse
import com.torberio.scoop.databinding.ItemPremiumPackageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy

class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Plain field, so assigning a new list does not refresh the RecyclerView by itself.
     */
    var banners: List<PremiumBannersResponse> = emptyList()

    var onContentClickListener: ((PremiumBannersResponse) -> Unit)? = null

    override fun getItemCount() = banners.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = ItemPremiumPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        holder as BannerViewHolder
        val model = banners[position]

        // The URL is mediaBaseUrl followed directly by imageNormal, with nothing between them. The
        // image is disk-cached, shown over a placeholder and center-cropped.
        Glide.with(holder.itemView.context)
            .load("${model.mediaBaseUrl}${model.imageNormal}")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
            .dontAnimate()
            .placeholder(R.drawable.placeholder_product)
            .centerCrop()
            .into(holder.binding.imageView)

        holder.binding.apply {
            root.setOnClickListener {
                // The listener is read at tap time, so one assigned after binding still receives
                // the tap.
                onContentClickListener?.invoke(model)
            }
        }
    }

    inner class BannerViewHolder(val binding: ItemPremiumPackageBinding) : RecyclerView.ViewHolder(binding.root)
}
