/*
 * Shows a list of image strings as preview thumbnails and passes the tapped string to an optional
 * callback. The string is used both to load the image and as the value reported on a tap.
 */
package app.product.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.databinding.ItemDetailImagePreviewBinding
import com.torberio.scoop.presentation.uikit.extension.loadImagePreview

class ImagePreviewAdapter : RecyclerView.Adapter<ImagePreviewAdapter.ImagePreviewViewHolder>() {
    /**
     * Each entry is passed to loadImagePreview and, unchanged, to onContentClickListener.
     */
    var images: List<String> = emptyList()

    var onContentClickListener: ((String) -> Unit)? = null

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: ImagePreviewViewHolder, position: Int) {
        val imageResource = images[position]

        with(holder.binding) {
            ivPreview.loadImagePreview(imageResource)
            // Re-registered on each bind so a recycled holder reports its current string; the
            // listener itself is looked up at tap time.
            root.setOnClickListener { onContentClickListener?.invoke(imageResource) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePreviewViewHolder {
        val binding =
            ItemDetailImagePreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImagePreviewViewHolder(binding)
    }

    class ImagePreviewViewHolder(val binding: ItemDetailImagePreviewBinding) : RecyclerView.ViewHolder(binding.root)

}
