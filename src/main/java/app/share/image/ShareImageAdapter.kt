/*
 * Shows share cards in a RecyclerView through a ListAdapter that diffs submitted lists with
 * ItemDiffCallback. Every row uses one holder type, whose view flipper picks a layout from the
 * image's type code.
 */
package app.share.image

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.reader.adapters.ItemDiffCallback
import com.torberio.scoop.presentation.databinding.ItemShareQuoteBinding

class ShareImageAdapter :
    ListAdapter<ShareableImage, RecyclerView.ViewHolder>(comparator) {

    class ImageViewHolder(
        private val binding: ItemShareQuoteBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(value: ShareableImage) {
            when {
                // Type 3: card shown over its blurred background
                value.type == 3 -> {
                    // Child 0 stacks the card on its blurred background. A null bgBitmap here
                    // leaves the background view empty.
                    binding.viewFlipper.displayedChild = 0
                    binding.ivBlurred.setImageBitmap(value.bgBitmap)
                    binding.ivCard.setImageBitmap(value.bitmap)
                }
                else -> {
                    binding.viewFlipper.displayedChild = 1
                    // Every other type uses child 1 and shows the full-page bgBitmap when present,
                    // or else the card bitmap itself, as for type 2.
                    binding.ivSticker.setImageBitmap(value.bgBitmap ?: value.bitmap)
                }
            }
        }
    }

    override fun onBindViewHolder(
         holder: RecyclerView.ViewHolder,
         position: Int
    ) {
        // The cast holds because onCreateViewHolder returns an ImageViewHolder for every viewType.
        holder as ImageViewHolder
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(
         parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemShareQuoteBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ImageViewHolder(binding)
    }

    companion object {
        private val comparator = ItemDiffCallback<ShareableImage>()
    }
}
