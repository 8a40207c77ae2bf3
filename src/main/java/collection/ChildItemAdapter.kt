/*
 * Shows each item of one collection as a card with its cover, name, author, file-format badge,
 * reading progress and download state, fed by a ListAdapter that diffs lists with
 * ItemDiffCallback. A full bind sets every view. When the diff supplies an UpdateItemDownloaded
 * payload, only the cover alpha and the download icon change. The click callbacks are copied into
 * each ItemViewHolder when it is created, so onPrimaryClick and onSecondaryClick must be set
 * before the RecyclerView creates its first holder.
 */
package collection

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.presentation.databinding.ItemContentBooksItemBinding
import com.torberio.scoop.presentation.uikit.extension.loadImageProduct
import com.torberio.scoop.presentation.uikit.extension.setAnimatedSafeOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone

/**
 * Adapter for displaying individual items in a collection
 *
 * It supports partial UI updates through payloads to avoid full view rebinding.
 *
 * Features:
 * - File format display
 * - Reading progress
 * - Item name and author display
 * - Download status
 * - Payload-based partial UI updates
 */
class ChildItemAdapter :
    ListAdapter<ItemCollectionUiModel, ChildItemAdapter.ItemViewHolder>(diffCallback) {
    
    /**
     * Each holder keeps the value these had when it was created, so assigning a new lambda later
     * never reaches holders that already exist.
     */
    var onPrimaryClick: ((ItemCollectionUiModel) -> Unit)? = null
    var onSecondaryClick: ((ItemCollectionUiModel) -> Unit)? = null

    companion object {
        /**
         * A single ItemDiffCallback instance is shared by every ChildItemAdapter.
         */
        private val diffCallback = ItemDiffCallback()
    }

    /**
     * Update payload for partial UI updates
     */
    sealed class ItemPayload {

        /**
         * ItemDiffCallback.getChangePayload builds this when an item's filePath changes, carrying
         * the new item's download flag.
         */
        data class UpdateItemDownloaded(val isFileAlreadyDownload: Boolean) : ItemPayload() {
            override fun toString() =
                "UpdateItemDownloaded(isFileAlreadyDownload=$isFileAlreadyDownload)"
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * RecyclerView calls this overload with the payloads gathered for the position; an empty list
     * means no partial update was requested.
     */
    override fun onBindViewHolder(
        holder: ItemViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // Without payloads nothing from an earlier bind can be reused, so every view is set again.
        if (payloads.isEmpty()) {
            // No payloads, do full bind
            bindItem(holder, position)
            return
        }

        // Process payloads for partial updates
        payloads.forEach { payload ->

            if (payload is ItemPayload.UpdateItemDownloaded) {
                // Only the download state is refreshed; name, format, progress and click listeners
                // stay as the last full bind set them. Payloads of any other type are ignored.
                holder.updateDownloadState(payload.isFileAlreadyDownload)
            }
        }
    }

    private fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        
        with(holder.binding) {
            // Load cover image
            ivCatalog.loadImageProduct(
                item.image
            )
            
            // Update download state
            holder.updateDownloadState(item.isFileAlreadyDownload)
            
            // Set book name and author
            tvCatalogName.text = item.name
            
            tvAuthor.text = item.author
            
            // Set file format
            tvFormat.apply {
                // For example, a type of "epub" is shown as "EPUB".
                text = item.metaFileType.type.uppercase()
                // bgColor and textColor are passed to context.getColorStateList and
                // context.getColor as color resource ids.
                backgroundTintList = context.getColorStateList(item.metaFileType.bgColor)
                setTextColor(context.getColor(item.metaFileType.textColor))
            }
            
            // Update progress
            progressItem.apply {
                // With max fixed at 100, percentageProgress is read as a percentage: 45 fills the
                // bar 45%.
                max = 100
                progress = item.percentageProgress
                setVisibleOrGone(item.isShowProgressReading)
            }

            // The lambda captures this position's item, and each rebind replaces it, so a recycled
            // card reports its current item.
            root.setAnimatedSafeOnClickListener {
                holder.onPrimaryClick?.invoke(item)
            }
            // Handle more options
            ivMore.setAnimatedSafeOnClickListener {
                holder.onSecondaryClick?.invoke(item)
            }
            // The larger touch area forwards to the more button
            viewMore.setOnClickListener {
                // performClick runs ivMore's listener, so the larger area reaches the same
                // onSecondaryClick callback.
                ivMore.performClick()
            }
        }
    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ItemViewHolder {
        val binding = ItemContentBooksItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Hands the holder the callbacks as they are at this moment.
        return ItemViewHolder(binding, onPrimaryClick, onSecondaryClick)
    }
    
    /**
     * ViewHolder for collection items
     */
    class ItemViewHolder(
        val binding: ItemContentBooksItemBinding,
        val onPrimaryClick: ((ItemCollectionUiModel) -> Unit)?,
        val onSecondaryClick: ((ItemCollectionUiModel) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        
        /**
         * A file that is not downloaded gets its cover dimmed to 20% opacity and the download icon
         * shown. A downloaded file gets a full-opacity cover and the icon hidden.
         */
        fun updateDownloadState(fileAlreadyDownload: Boolean) {
            if (fileAlreadyDownload) {
                binding.ivCatalog.alpha = 1f
                binding.ivDownload.setGone()
            } else {
                binding.ivCatalog.alpha = 0.2f
                binding.ivDownload.setVisible()

            }
        }
    }
}
