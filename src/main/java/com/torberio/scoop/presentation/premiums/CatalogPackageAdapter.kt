/*
 * Binds paged catalog packages into grid cells: each bind hides the download, progress and more
 * controls, loads the cover image, styles the format badge from the package's file type and fills
 * in author and name. Taps send the bound package to the click handler that each holder captured
 * when it was created.
 */
package com.torberio.scoop.presentation.premiums

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.domain.model.premiums.CatalogPremiumPackage
import com.torberio.scoop.presentation.databinding.ItemCatalogGridBinding
import com.torberio.scoop.presentation.uikit.extension.loadImageProduct
import com.torberio.scoop.presentation.uikit.extension.setGone

class CatalogPackageAdapter: PagingDataAdapter<CatalogPremiumPackage, CatalogPackageAdapter.CatalogViewHolder>(CatalogDiffCallback) {
    /**
     * Read only in onCreateViewHolder, so it must be set before the list first lays out; holders
     * made earlier keep a null handler and ignore taps.
     */
    var clickListener: PackageClickHandler? = null

    override fun onBindViewHolder(holder: CatalogViewHolder, position: Int) {
        // A null item leaves the recycled view showing whatever it last bound.
        getItem(position)?.run {
            with(holder.binding) {
                ivDownload.setGone()
                progressItem.setGone()
                ivMore.setGone()

                ivCatalog.loadImageProduct(image)

                this@run.fileType.apply {
                    // Locale.ROOT turns "pdf" into "PDF" whatever the device language is.
                    tvFormat.text = type.uppercase(java.util.Locale.ROOT)
                    tvFormat.backgroundTintList = tvFormat.context.getColorStateList(bgColor)
                    tvFormat.setTextColor(tvFormat.context.getColor(textColor))
                }
                tvAuthor.text = this@run.author
                tvCatalogName.text = this@run.name
                root.setOnClickListener {
                    holder.onItemClick?.invoke(this@run)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogViewHolder {
        val binding = ItemCatalogGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CatalogViewHolder(binding, clickListener)
    }

    class CatalogViewHolder(val binding: ItemCatalogGridBinding, val onItemClick: ((Any?) -> Unit)?) :
        RecyclerView.ViewHolder(binding.root)
}
