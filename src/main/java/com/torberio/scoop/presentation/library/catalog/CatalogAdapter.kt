/*
 * Shows a paged catalog of collection items in either a list or a grid layout, depending on the
 * span count of the given GridLayoutManager. getItemViewType picks the row type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills that holder from
 * the ItemCollectionUiModel at the position. Each bind attaches fresh click listeners that capture
 * the current item and a click kind, so taps act on whatever item the holder shows at that moment.
 * Paging diffs use REPO_COMPARATOR, keyed by itemId.
 */
package com.torberio.scoop.presentation.library.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType
import com.torberio.scoop.presentation.databinding.ItemCatalogGridBinding
import com.torberio.scoop.presentation.databinding.ItemCatalogListBinding
import com.torberio.scoop.presentation.uikit.extension.loadImageProduct
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import util.isNullOrZero

/**
 * Both constructor arguments are nullable: a null listener is handed to every holder, and a null
 * layoutManager makes every row a grid row.
 */
class CatalogAdapter(
    private val listener: ItemOptionsListener?,
    private val layoutManager: GridLayoutManager?,
) : PagingDataAdapter<ItemCollectionUiModel, RecyclerView.ViewHolder>(
    REPO_COMPARATOR
) {

    override fun getItemViewType(position: Int): Int {
        // With a null layoutManager the comparison `null == 1` is false, so GRID is returned; any
        // span count other than 1 also gives GRID.
        return if (layoutManager?.spanCount == 1) {
            LayoutViewType.LIST.type
        } else {
            LayoutViewType.GRID.type
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against a stale position; an out-of-range or null item returns early and leaves
        // the holder showing whatever it was last bound to.
        if (position < 0 || position >= itemCount) {
            return
        }

        val item = getItem(position) ?: return

        when (holder) {
            is ListViewHolder -> {
                holder.binding.apply {
                    ivCatalog.loadImageProduct(item.image)
                    // Items not yet downloaded are faded to 0.2 alpha, and the download icon is
                    // shown for them instead.
                    ivCatalog.alpha =
                        if (item.isFileAlreadyDownload) 1f else IMAGE_FADING_ALPHA_VALUE
                    ivDownload.setVisibleOrGone(!item.isFileAlreadyDownload)
                    tvCatalogName.text = item.name


                    val metaFileType = item.metaFileType
                    tvFormat.apply {
                        // The format label is the meta file type in upper case, for example a type
                        // of "epub" shows "EPUB", with colours taken from the same type.
                        text = item.metaFileType.type.uppercase()
                        backgroundTintList = context.getColorStateList(metaFileType.bgColor)
                        setTextColor(context.getColor(metaFileType.textColor))
                    }

                    tvAuthor.text = item.author
                    progressItem.let { progressItem ->
                        progressItem.max = MAXIMUM_PROGRESS_BAR_PROGRESS
                        progressItem.progress = item.percentageProgress
                        progressItem.setVisibleOrGone(item.isShowProgressReading)
                    }

                    // The label is hidden when progress is zero; otherwise 45 is shown as "45%".
                    tvPercentage.setVisibleOrGone(item.percentageProgress.isNullOrZero().not())
                    tvPercentage.text = item.percentageProgress.toString().plus(PERSEN)

                    root.setOnClickListener(
                        CatalogListClickListener(
                            holder,
                            item,
                            ListViewHolder.VIEW_HOLDER_CLICK
                        )
                    )
                    ivMore.setOnClickListener(
                        CatalogListClickListener(
                            holder,
                            item,
                            ListViewHolder.OPEN_OPTION_CLICK
                        )
                    )
                    // Tapping the extra view replays a click on the row root, so it runs the same
                    // VIEW_HOLDER_CLICK listener as the row.
                    viewMore.setOnClickListener(View.OnClickListener { root.performClick() })
                }
            }

            is GridViewHolder -> {
                holder.binding.apply {
                    ivCatalog.loadImageProduct(item.image)
                    ivCatalog.alpha =
                        if (item.isFileAlreadyDownload) 1f else IMAGE_FADING_ALPHA_VALUE
                    ivDownload.setVisibleOrGone(!item.isFileAlreadyDownload)
                    tvCatalogName.text = item.name
                    tvFormat.apply {
                        val metaFileType = item.metaFileType
                        text = item.metaFileType.type.uppercase()
                        backgroundTintList = context.getColorStateList(metaFileType.bgColor)
                        setTextColor(context.getColor(metaFileType.textColor))
                    }
                    tvAuthor.text = item.author
                    progressItem.let { progressItem ->
                        progressItem.max = MAXIMUM_PROGRESS_BAR_PROGRESS
                        progressItem.progress = item.percentageProgress
                        progressItem.setVisibleOrGone(item.isShowProgressReading)
                    }

                    // The grid listener opens the item for VIEW_HOLDER_CLICK (0) and shows the
                    // options sheet for any other kind.
                    root.setOnClickListener(
                        CatalogGridClickListener(
                            holder,
                            item,
                            GridViewHolder.VIEW_HOLDER_CLICK
                        )
                    )
                    ivMore.setOnClickListener(
                        CatalogGridClickListener(
                            holder,
                            item,
                            GridViewHolder.OPEN_OPTION_CLICK
                        )
                    )
                    viewMore.setOnClickListener(View.OnClickListener { root.performClick() })
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LayoutViewType.GRID.type -> {
                val binding = ItemCatalogGridBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                GridViewHolder(binding, listener)
            }

            LayoutViewType.LIST.type -> {
                val binding = ItemCatalogListBinding.inflate(
                    LayoutInflater.from(parent.context)
                    , parent, false
                )
                ListViewHolder(binding, listener)
            }

            else -> {
                val binding = ItemCatalogListBinding.inflate(
                    LayoutInflater.from(parent.context)
                    , parent, false
                )
                ListViewHolder(binding, listener)
            }
        }
    }

    class GridViewHolder(val binding: ItemCatalogGridBinding, val listener: ItemOptionsListener?) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * These values must stay in step with the click listeners, which treat 0 as open-item and
         * every other value as show-options.
         */
        companion object {
            const val VIEW_HOLDER_CLICK = 0
            const val OPEN_OPTION_CLICK = 1
        }
    }

    class ListViewHolder(val binding: ItemCatalogListBinding, val listener: ItemOptionsListener?) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_HOLDER_CLICK = 0
            const val OPEN_OPTION_CLICK = 1
        }
    }


    companion object {
        private const val IMAGE_FADING_ALPHA_VALUE = 0.2f
        private const val MAXIMUM_PROGRESS_BAR_PROGRESS = 100
        private const val PERSEN = "%"

        /**
         * Items count as the same entry when their itemId matches; their content counts as
         * unchanged only when the model's equals holds.
         */
        private val REPO_COMPARATOR = object : DiffUtil.ItemCallback<ItemCollectionUiModel>() {
            override fun areItemsTheSame(
                oldItem: ItemCollectionUiModel,
                newItem: ItemCollectionUiModel
            ): Boolean = oldItem.itemId == newItem.itemId

            override fun areContentsTheSame(
                oldItem: ItemCollectionUiModel,
                newItem: ItemCollectionUiModel
            ): Boolean = oldItem == newItem
        }

    }
}
