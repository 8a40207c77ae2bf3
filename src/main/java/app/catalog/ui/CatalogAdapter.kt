/*
 * Shows paged catalog entries in a RecyclerView as either grid cards or list rows, depending on
 * the span count of the supplied GridLayoutManager. getItemViewType picks the type from that span
 * count. onCreateViewHolder inflates the matching binding and gives the new holder the adapter's
 * current clickListener. onBindViewHolder then fills the views from the item at that position,
 * including the discount labels. The callback is copied into each holder when it is created, so
 * clickListener has to be assigned before the list starts creating holders.
 */
package app.catalog.ui

import android.graphics.Paint
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberio.scoop.databinding.ItemCatalogPriceGridBinding
import com.torberio.scoop.databinding.ItemCatalogPriceListBinding
import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel
import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType
import com.torberio.scoop.presentation.uikit.extension.loadImageProduct
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setInvisible
import com.torberio.scoop.presentation.uikit.extension.setVisible
import util.TextFormatter

/**
 * A null layoutManager makes the span check in getItemViewType false, so every item then uses the
 * grid card.
 */
class CatalogAdapter(
    private val layoutManager: GridLayoutManager?
) : PagingDataAdapter<CatalogItemUiModel, RecyclerView.ViewHolder>(CatalogItemDiffCallback) {

    /**
     * Read only in onCreateViewHolder; reassigning it does not reach holders that already exist,
     * because binding uses the holder's own copy.
     */
    var clickListener: ((CatalogItemUiModel) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a not-yet-loaded placeholder slot, and such a position is
        // skipped without touching the views.
        getItem(position)?.let { item ->
            when (holder) {
                is GridViewHolder -> {
                    with(holder.binding) {
                        ivCatalog.loadImageProduct(item.image)
                        tvCatalogAuthor.text = item.author
                        tvCatalogTitle.apply {
                            // Only the grid card passes the name through TextFormatter; the list
                            // row below shows item.name as it is.
                            text = TextFormatter.capitalizeEachLetter(item.name)
                        }
                        tvPrice.text = item.priceIdr

                        tvFormat.apply {
                            // Kotlin's uppercase() is locale-independent, so the label looks the
                            // same under any device language.
                            text = item.fileType.type.uppercase()
                            // bgColor and textColor are color resource ids, resolved against the
                            // view's context so theme-dependent colors apply.
                            backgroundTintList = context.getColorStateList(item.fileType.bgColor)
                            setTextColor(context.getColor(item.fileType.textColor))
                        }

                        // Both branches run on every bind because recycled holders keep the
                        // previous item's visibility and text; skipping the else would show a
                        // stale discount.
                        if (item.hasDiscount) {
                            tvPercentageDiscount.text = item.discountPercentage
                            tvPriceDiscount.text = item.discountPriceIdr
                            tvPercentageDiscount.setVisible()
                            tvPriceDiscount.setVisible()
                            // OR keeps the view's existing paint flags and only adds the
                            // strike-through on the discount price text.
                            tvPriceDiscount.paintFlags = tvPriceDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        } else {
                            tvPercentageDiscount.setInvisible()
                            tvPriceDiscount.setInvisible()
                        }

                        // The listener is set again on each bind so a click reports the item bound
                        // now, not the one from an earlier bind of this recycled view.
                        root.setAnimatedOnClickListener {
                            holder.clickListener?.invoke(item)
                        }
                    }
                }
                is ListViewHolder -> {
                    // The list row layout uses its own view ids (tvAuthor, tvCatalogName), so the
                    // grid code cannot be shared directly.
                    with(holder.binding) {
                        ivCatalog.loadImageProduct(item.image)
                        tvAuthor.text = item.author
                        tvCatalogName.text = item.name
                        tvFormat.apply {
                            text = item.fileType.type.uppercase()
                            backgroundTintList = context.getColorStateList(item.fileType.bgColor)
                            setTextColor(context.getColor(item.fileType.textColor))
                        }
                        tvPrice.text = item.priceIdr

                        if (item.hasDiscount) {
                            tvPercentageDiscount.text = item.discountPercentage
                            tvPriceDiscount.text = item.discountPriceIdr
                            tvPercentageDiscount.setVisible()
                            tvPriceDiscount.setVisible()
                            tvPriceDiscount.paintFlags = tvPriceDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        } else {
                            tvPercentageDiscount.setInvisible()
                            tvPriceDiscount.setInvisible()
                        }

                        root.setAnimatedOnClickListener {
                            holder.clickListener?.invoke(item)
                        }
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType; any value other than the GRID or LIST type falls
        // through to a list row.
        return when (viewType) {
            LayoutViewType.GRID.type -> {
                val binding =
                    ItemCatalogPriceGridBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                // The holder keeps the clickListener value from this moment, null if none is
                // assigned yet.
                GridViewHolder(binding, clickListener)
            }
            LayoutViewType.LIST.type -> {
                val binding =
                    ItemCatalogPriceListBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                ListViewHolder(binding, clickListener)
            }

            else -> {
                val binding =
                    ItemCatalogPriceListBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                ListViewHolder(binding, clickListener)
            }
        }
    }

    /**
     * Holds the grid binding and the click callback captured at creation; it has no logic of its
     * own.
     */
    class GridViewHolder(
        val binding: ItemCatalogPriceGridBinding,
        val clickListener: ((CatalogItemUiModel) -> Unit)? = null
    ) :
        RecyclerView.ViewHolder(binding.root)

    class ListViewHolder(
        val binding: ItemCatalogPriceListBinding,
        val clickListener: ((CatalogItemUiModel) -> Unit)? = null
    ) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The result depends only on the layout manager, not on position, so all items share one type
     * at a time. Example: spanCount 1 gives LIST, spanCount 2 or 3 gives GRID.
     */
    override fun getItemViewType(position: Int): Int {
        return if (layoutManager?.spanCount == 1) LayoutViewType.LIST.type else LayoutViewType.GRID.type
    }
}
