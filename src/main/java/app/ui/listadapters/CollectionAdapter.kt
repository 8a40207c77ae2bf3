/*
 * Shows collection entries as cards with a cover, a format badge and optional reading progress.
 * The list comes through ListAdapter's submitList and is diffed with CollectionDiffCallback: a
 * matching itemId means the same item, and full equality means the same contents. Each holder
 * keeps the click listener it was given when created.
 */
package app.ui.listadapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.presentation.databinding.ItemStoreContinueReadingBinding
import com.torberio.scoop.presentation.uikit.extension.loadImageProduct
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrInvisible

class CollectionAdapter :
    ListAdapter<ItemCollectionUiModel, RecyclerView.ViewHolder>(CollectionDiffCallback) {
    /**
     * Set this before holders are created. Each holder copies the value in onCreateViewHolder, so
     * a later assignment does not reach existing holders.
     */
    var onContentClickListener: ((ItemCollectionUiModel) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = ItemStoreContinueReadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CollectionViewHolder(binding, onContentClickListener)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CollectionViewHolder
        val item = getItem(position)

        holder.binding.apply {
            root.setOnClickListener {
                holder.clickListener?.invoke(item)
            }

            // Entries not yet downloaded are dimmed to 0.2 alpha and show the download icon.
            ivCatalog.alpha = if (item.isFileAlreadyDownload) 1.0f else 0.2f
            ivDownload.setVisibleOrGone(!item.isFileAlreadyDownload)

            val metaFileType = item.metaFileType
            tvFormat.apply {
                text = item.metaFileType.type.uppercase()
                backgroundTintList = context.getColorStateList(metaFileType.bgColor)
                setTextColor(context.getColor(metaFileType.textColor))
            }
            progressItem.apply {
                // Progress uses a 0 to 100 scale matching the label: 45 fills the bar 45% and
                // shows "45%". Both are hidden when isShowProgressReading is false.
                max = 100
                progress = item.percentageProgress
                setVisibleOrInvisible(item.isShowProgressReading)
            }
            tvProgress.text = "${item.percentageProgress}%"
            tvProgress.setVisibleOrInvisible(item.isShowProgressReading)
            ivCatalog.loadImageProduct(item.image)
        }
    }

    class CollectionViewHolder(
        val binding: ItemStoreContinueReadingBinding,
        val clickListener: ((item: ItemCollectionUiModel) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root)
}
