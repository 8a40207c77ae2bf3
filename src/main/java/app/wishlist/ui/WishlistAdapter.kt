/*
 * Binds paged wishlist products to catalog price cards: Diff compares incoming pages, each holder
 * wraps one inflated ItemCatalogPriceListBinding, and onBindViewHolder fills the cover, name,
 * author, a MetaFileType format badge and PriceMapper's prices and discount.
 */
package app.wishlist.ui

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.data.remote.responses.detailProduct.DetailProductResponse
import com.torberio.scoop.databinding.ItemCatalogPriceListBinding
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import com.torberio.scoop.presentation.uikit.extension.loadImageProduct
import extensions.PriceMapper

/** The wishlist's items, a page at a time; a tap hands the item's slug to [onItemClick]. */
class WishlistAdapter : PagingDataAdapter<DetailProductResponse, WishlistAdapter.ViewHolder>(Diff) {
    /**
     * Read when a tap happens, so it may be set after binding; while it is null, taps do nothing.
     */
    var onItemClick: ((String) -> Unit)? = null

    class ViewHolder(val binding: ItemCatalogPriceListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemCatalogPriceListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * getItem is null for a placeholder position; the holder then keeps whatever it showed
         * before.
         */
        val item = getItem(position) ?: return
        with(holder.binding) {
            ivCatalog.loadImageProduct(item.imageNormal)
            tvCatalogName.text = item.name
            tvAuthor.text = item.author
            // The format matches without regard to case, and a format that matches no entry shows
            // as PDF.
            val fileType = MetaFileType.entries.firstOrNull { it.type.equals(item.format, true) } ?: MetaFileType.PDF
            tvFormat.text = fileType.type.uppercase()
            tvFormat.backgroundTintList = root.context.getColorStateList(fileType.bgColor)
            tvFormat.setTextColor(root.context.getColor(fileType.textColor))
            tvPrice.text = PriceMapper.mapCatalogPrice(item.priceIdr, item.discountPriceIdr)
            val discounted = PriceMapper.hasDiscount(item.priceIdr, item.discountPriceIdr)
            tvPriceDiscount.text = PriceMapper.mapCatalogDiscountPrice(item.priceIdr, item.discountPriceIdr)
            // OR adds the strike-through without clearing other paint flags, and setting it again
            // on a recycled holder changes nothing.
            tvPriceDiscount.paintFlags = tvPriceDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvPercentageDiscount.text = PriceMapper.mapDiscountPercentage(item.priceIdr, item.discountPriceIdr)
            // INVISIBLE rather than GONE keeps the struck-through price's space, so the card's
            // layout does not shift between discounted and plain items.
            tvPriceDiscount.visibility = if (discounted) android.view.View.VISIBLE else android.view.View.INVISIBLE
            // Must follow the line above: the percentage copies the visibility just set on the
            // struck-through price.
            tvPercentageDiscount.visibility = tvPriceDiscount.visibility
            root.setOnClickListener { onItemClick?.invoke(item.slug) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<DetailProductResponse>() {
        /**
         * The slug is the item's key, the same value a tap hands out.
         */
        override fun areItemsTheSame(oldItem: DetailProductResponse, newItem: DetailProductResponse) =
            oldItem.slug == newItem.slug

        override fun areContentsTheSame(oldItem: DetailProductResponse, newItem: DetailProductResponse) =
            oldItem == newItem
    }
}
