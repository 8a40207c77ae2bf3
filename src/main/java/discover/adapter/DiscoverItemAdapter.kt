/*
 * Feeds a RecyclerView with DiscoverItem rows of four kinds: icon tiles, horizontal and vertical
 * catalog cards, and category tiles. Each item's viewType becomes a layout resource id, and that
 * id is also the RecyclerView view type, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder must all agree on the same four ids. Each holder gets its click listener when
 * it is created, from the three listener properties. The bind step then fills the holder's binding
 * from the item and sends taps to the holder's onClickAction. New lists come in through
 * ListAdapter, which diffs them with the equality-based comparator.
 */
package discover.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.DiscoverItem
import com.torberio.scoop.domain.model.discovery.type.DiscoverViewChildType
import com.torberio.scoop.presentation.R
import com.torberio.scoop.presentation.databinding.ItemCatalogHorizontalCardBinding
import com.torberio.scoop.presentation.databinding.ItemCatalogVerticalCardBinding
import com.torberio.scoop.presentation.databinding.ItemDiscoverCategoryBinding
import com.torberio.scoop.presentation.databinding.ItemDiscoverIconTypeBinding
import com.torberio.scoop.presentation.uikit.extension.loadImage
import com.torberio.scoop.presentation.uikit.extension.loadImageProduct
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setInvisible
import com.torberio.scoop.presentation.uikit.extension.setVisible
import androidx.core.content.ContextCompat as ColorCompat
import listener.CatalogItemListener
import listener.CategoryItemListener
import listener.IconItemListener
import app.catalog.viewholder.CatalogHorizontalCardViewHolder
import app.catalog.viewholder.CatalogVerticalCardViewHolder
import app.catalog.viewholder.DiscoverCategoryViewHolder
import app.catalog.viewholder.DiscoverIconTypeViewHolder

class DiscoverItemAdapter : ListAdapter<DiscoverItem,
        RecyclerView.ViewHolder>(comparator) {
    /**
     * These are read only in onCreateViewHolder and handed to each new holder, so they must be set
     * before the first list is submitted. A change made later does not reach holders that already
     * exist. catalogListener serves both card layouts.
     */
    var catalogListener: CatalogItemListener? = null
    var categoryListener: CategoryItemListener? = null
    var iconListener: IconItemListener? = null

    companion object {
        /**
         * Both checks use full equality, so an item whose fields change counts as a different
         * item, and DiffUtil reports a removal and an insertion instead of a change. DiffUtil asks
         * areContentsTheSame only for pairs that are already equal, so there it always returns
         * true.
         */
        private val comparator = object : DiffUtil.ItemCallback<DiscoverItem>() {
            override fun areItemsTheSame(oldItem: DiscoverItem, newItem: DiscoverItem): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: DiscoverItem, newItem: DiscoverItem): Boolean =
                oldItem == newItem
        }
    }
    /**
     * Maps the item's DiscoverViewChildType to the layout it inflates; for example, ViewCategory
     * gives R.layout.item_discover_category. This when has no else branch, so it must cover every
     * child type. A new type needs a branch here and matching branches in onCreateViewHolder,
     * whose else throws, and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val viewItem = getItem(position).viewType
        return when (viewItem) {
            DiscoverViewChildType.ViewIcon -> R.layout.item_discover_icon_type
            DiscoverViewChildType.ViewHorizontalCard -> R.layout.item_catalog_horizontal_card
            DiscoverViewChildType.ViewVerticalCard -> R.layout.item_catalog_vertical_card
            DiscoverViewChildType.ViewCategory -> R.layout.item_discover_category
        }
    }

    /**
     * Branches on the layout id again and casts the holder to the class that onCreateViewHolder
     * built for that id. If the two methods disagree, the cast throws a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_catalog_vertical_card -> {
                val catalogHolder = holder as CatalogVerticalCardViewHolder
                val item = getItem(position)
                catalogHolder.binding.apply {
                    ivCatalog.loadImageProduct(item.image)
                    tvAuthor.text = item.author
                    tvCatalogName.text = item.name
                    tvPrice.text = item.priceIdr
                    // With a discount, the percentage and discounted-price views are both filled
                    // and shown; without one, both are hidden.
                    if (item.hasDiscount) {
                        tvPercentageDiscount.text = item.discountPercentage
                        tvPriceDiscount.text = item.discountPriceIdr
                        tvPercentageDiscount.setVisible()
                        tvPriceDiscount.setVisible()
                        // OR-ing adds the strike-through and keeps the view's other paint flags.
                        tvPriceDiscount.paintFlags = tvPriceDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        tvPercentageDiscount.setInvisible()
                        tvPriceDiscount.setInvisible()
                    }
                    // The listener is replaced on every bind, so a recycled view always reports
                    // the item bound to it last.
                    root.setAnimatedOnClickListener {
                        catalogHolder.onClickAction(item)
                    }
                    tvFormat.apply {
                        // The let block ends with setTextColor, which returns Unit, so the elvis
                        // branch runs only when fileType is null. For example, a fileType whose
                        // type is "pdf" shows "PDF", tinted with its bgColor and textColor.
                        item.fileType?.let {
                            setVisible()
                            text = it.type.uppercase()
                            backgroundTintList = context.getColorStateList(it.bgColor)
                            setTextColor(context.getColor(it.textColor))
                        } ?: setInvisible()
                    }
                }
            }
            // Binds like the vertical card, but this layout has no discount views.
            R.layout.item_catalog_horizontal_card -> {
                val catalogHolder = holder as CatalogHorizontalCardViewHolder
                val item = getItem(position)
                catalogHolder.binding.apply {
                    ivCatalog.loadImageProduct(item.image)
                    tvAuthor.text = item.author
                    tvCatalogName.text = item.name
                    tvPrice.text = item.priceIdr
                    root.setAnimatedOnClickListener {
                        catalogHolder.onClickAction(item)
                    }
                    tvFormat.apply {
                        item.fileType?.let {
                            setVisible()
                            text = it.type.uppercase()
                            backgroundTintList = context.getColorStateList(it.bgColor)
                            setTextColor(context.getColor(it.textColor))
                        } ?: setInvisible()
                    }
                }
            }
            R.layout.item_discover_icon_type -> {
                val iconHolder = holder as DiscoverIconTypeViewHolder
                val item = getItem(position)
                iconHolder.binding.apply {
                    tvBrand.text = item.name
                    // Falls back to the remote image when the local resource cannot be loaded
                    item.imageResId?.let {
                        // Only a null return from loadImage with the resource id counts as a
                        // failure here; an item without imageResId goes straight to the remote
                        // image in the run branch.
                        if (ivBrand.loadImage(it) == null) {
                            ivBrand.loadImage(item.image)
                        }
                    } ?: run {
                        ivBrand.loadImage(item.image)
                    }
                    root.setAnimatedOnClickListener {
                        iconHolder.onClickAction(item)
                    }
                }
            }
            R.layout.item_discover_category -> {
                val categoryHolder = holder as DiscoverCategoryViewHolder
                val item = getItem(position)
                categoryHolder.binding.apply {
                    tvTitle.text = item.name
                    item.imageResId?.let {
                        ivCategory.setImageResource(it)
                    }
                    // The background follows itemType: book, magazine and newspaper each have
                    // their own drawable, and any other type reuses the book one.
                    clCategory.background = ColorCompat.getDrawable(
                        root.context,
                        when (item.itemType) {
                            ItemType.BOOK -> R.drawable.bg_discover_category_book
                            ItemType.MAGAZINE -> R.drawable.bg_discover_category_magazine
                            ItemType.NEWSPAPER -> R.drawable.bg_discover_category_newspaper
                            else -> R.drawable.bg_discover_category_book
                        }
                    )
                    root.setAnimatedOnClickListener {
                        categoryHolder.onClickAction(item)
                    }
                }
            }
        }
    }

    /**
     * Inflates the binding for the layout id chosen in getItemViewType, with attachToParent set to
     * false because RecyclerView attaches the view itself. It then passes the listener that is
     * current at this moment to the new holder. Any id outside the four layouts throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_catalog_vertical_card -> {
                val binding = ItemCatalogVerticalCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CatalogVerticalCardViewHolder(binding, catalogListener)
            }
            R.layout.item_catalog_horizontal_card -> {
                val binding = ItemCatalogHorizontalCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CatalogHorizontalCardViewHolder(binding, catalogListener)
            }
            R.layout.item_discover_icon_type -> {
                val binding = ItemDiscoverIconTypeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DiscoverIconTypeViewHolder(binding, iconListener)
            }
            R.layout.item_discover_category -> {
                val binding = ItemDiscoverCategoryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DiscoverCategoryViewHolder(binding, categoryListener)
            }
            else -> throw Exception("there's no item view type")
        }
    }
}
