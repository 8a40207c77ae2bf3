/*
 * Binds a list of homepage banner responses to full-image carousel items, loading each picture
 * with Glide and forwarding taps to an optional listener. The caller assigns banners and the
 * listener; RecyclerView then asks for the count, creates holders and binds each position.
 */
package app.ui.listadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.ColorRes
import com.torberio.scoop.data.remote.responses.home.banners.HomepageBannersResponse
import com.torberio.scoop.databinding.ItemCarouselImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class BannerCarouselAdapter :
    RecyclerView.Adapter<BannerCarouselAdapter.ViewHolder>() {
    var onContentClickListener: ((HomepageBannersResponse) -> Unit)? = null
    /**
     * Replacing this list does not redraw anything by itself, so the caller must notify the
     * adapter afterwards.
     */
    var banners: List<HomepageBannersResponse> = emptyList()

    override fun getItemCount() = banners.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = banners[position]
        holder.bind(item)

        // The listener is read at tap time, so a listener set after binding still receives clicks.
        holder.binding.root.setOnClickListener {
            onContentClickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding =
            ItemCarouselImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )

        return ViewHolder(binding)
    }

    inner class ViewHolder(
        val binding: ItemCarouselImageBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HomepageBannersResponse) {
            Glide
                .with(binding.root)
                .load(item.mediaBaseUrl + item.imageHighRes)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(ColorRes.gray_background)
                .into(binding.imageView)
        }
    }
}
