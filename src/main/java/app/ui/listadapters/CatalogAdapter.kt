/*
 * Renders catalog products in one of two layouts, chosen once for the whole adapter: a vertical
 * card, or a horizontal card with a rank number when numbered is true. getItemViewType turns that
 * flag into a layout id, and onCreateViewHolder inflates the matching binding. onBindViewHolder
 * recomputes the type to cast the holder and fill it from items. Both layouts show the cover,
 * author, name, a colored format badge and prices, and send taps to onItemClickListener.
 */
package app.ui.listadapters

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.data.remote.responses.detailProduct.DetailProductResponse
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import com.torberio.scoop.presentation.databinding.ItemCatalogHorizontalCardNumberBinding
import com.torberio.scoop.presentation.databinding.ItemCatalogVerticalCardBinding
import com.torberio.scoop.presentation.uikit.extension.loadImageProduct
import com.torberio.scoop.presentation.uikit.extension.setInvisible
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import androidx.core.content.ContextCompat
import res.R
import extensions.PriceMapper
import util.TextFormatter
import app.util.orZero

/**
 * numbered picks the layout for every row. showRanks only matters in the numbered layout, where it
 * controls the rank number and the cover's start margin.
 */
class CatalogAdapter(
    val numbered: Boolean,
    val showRanks: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<DetailProductResponse> = emptyList()

    var onItemClickListener: ((DetailProductResponse) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    // The layout ids double as view types.
    override fun getItemViewType(position: Int): Int {
        // Every position returns the same value, so one adapter never mixes the two layouts.
        return if (numbered) {
            R.layout.item_catalog_horizontal_card_number
        } else {
            R.layout.item_catalog_vertical_card
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Only the two ids from getItemViewType are expected; any other viewType throws
        // IllegalArgumentException.
        return when (viewType) {
            R.layout.item_catalog_vertical_card -> {
                val binding =
                    ItemCatalogVerticalCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CardViewHolder(binding)
            }
            R.layout.item_catalog_horizontal_card_number -> {
                val binding =
                    ItemCatalogHorizontalCardNumberBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                NumberedViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // numbered is a val, so the recomputed type always matches the type the holder was created
        // with, and the casts below line up.
        val viewType = getItemViewType(position)
        if (viewType == R.layout.item_catalog_vertical_card) {
            holder as CardViewHolder
            val item = items[position]
            val binding = holder.binding
            binding.apply {
                ivCatalog.loadImageProduct(item.imageNormal)
                tvAuthor.text = item.author
                tvCatalogName.text = TextFormatter.capitalizeEachLetter(item.name)
                // getType maps the raw format string to a MetaFileType, which supplies the badge's
                // background tint and text color resources.
                val metaFileType = MetaFileType.getType(item.format)
                tvFormat.apply {
                    text = item.format.uppercase()
                    backgroundTintList = ContextCompat.getColorStateList(context, metaFileType.bgColor)
                    setTextColor(ContextCompat.getColor(context, metaFileType.textColor))
                }

                // Both prices pass through orZero before PriceMapper builds the main price text
                // and decides whether a discount exists.
                val priceIdr = item.priceIdr.orZero()
                val discountPriceIdr = item.discountPriceIdr.orZero()

                binding.tvPrice.text = PriceMapper.mapCatalogPrice(priceIdr, discountPriceIdr)
                // With a discount, the original price is shown struck through alongside the
                // percentage. Without one, both views are hidden with setInvisible.
                if (PriceMapper.hasDiscount(priceIdr, discountPriceIdr)) {
                    binding.tvPriceDiscount.text = PriceMapper.mapCatalogDiscountPrice(priceIdr, discountPriceIdr)
                    binding.tvPercentageDiscount.text = PriceMapper.mapDiscountPercentage(priceIdr, discountPriceIdr)
                    // The strike-through flag is OR-ed into the existing paint flags, so other
                    // flags already on the view are kept.
                    binding.tvPriceDiscount.paintFlags = binding.tvPriceDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.tvPriceDiscount.setVisible()
                    binding.tvPercentageDiscount.setVisible()
                } else {
                    binding.tvPriceDiscount.setInvisible()
                    binding.tvPercentageDiscount.setInvisible()
                }

                // The lambda captures this row's item, and the listener itself is looked up at tap
                // time.
                root.setOnClickListener {
                    onItemClickListener?.invoke(item)
                }
            }
        } else if (viewType == R.layout.item_catalog_horizontal_card_number) {
            holder as NumberedViewHolder
            val item = items[position]
            val binding = holder.binding
            with(binding) {
                // bindingAdapterPosition is zero-based, so the first row shows 1. Position 9 shows
                // 10 and gets 60f; any other rank gets 80f.
                val currentPosition = holder.bindingAdapterPosition + 1

                tvNumber.text = currentPosition.toString()
                // Smaller text so the two-digit rank fits
                tvNumber.textSize = if (currentPosition == 10) 60f else 80f
                tvNumber.setVisibleOrGone(showRanks)
                ivCatalog.loadImageProduct(item.imageNormal)

                ivCatalog.loadImageProduct(item.imageNormal)
                // The start margin is rewritten on every bind: 64dp when showRanks is true, 16dp
                // otherwise. The params object is assigned back so the view applies the change.
                val marginValueDefault = ivCatalog.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
                val marginValueWhenRanking = ivCatalog.resources.getDimensionPixelSize(R.dimen.dimen_64dp)
                val params = ivCatalog.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = if (showRanks) marginValueWhenRanking else marginValueDefault
                ivCatalog.layoutParams = params

                tvAuthor.text = item.author
                tvCatalogName.text = TextFormatter.capitalizeEachLetter(item.name)
                tvFormat.apply {
                    text = item.format.uppercase()
                    val metaFileType = MetaFileType.getType(item.format)
                    backgroundTintList = ContextCompat.getColorStateList(context, metaFileType.bgColor)
                    setTextColor(ContextCompat.getColor(context, metaFileType.textColor))
                }

                val priceIdr = item.priceIdr.orZero()
                val discountPriceIdr = item.discountPriceIdr.orZero()

                binding.tvPrice.text = PriceMapper.mapCatalogPrice(priceIdr, discountPriceIdr)
                if (PriceMapper.hasDiscount(priceIdr, discountPriceIdr)) {
                    binding.tvPriceDiscount.text = PriceMapper.mapCatalogDiscountPrice(priceIdr, discountPriceIdr)
                    binding.tvPercentageDiscount.text = PriceMapper.mapDiscountPercentage(priceIdr, discountPriceIdr)
                    binding.tvPriceDiscount.paintFlags = binding.tvPriceDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.tvPriceDiscount.setVisible()
                    binding.tvPercentageDiscount.setVisible()
                } else {
                    binding.tvPriceDiscount.setInvisible()
                    binding.tvPercentageDiscount.setInvisible()
                }

                root.setOnClickListener {
                    onItemClickListener?.invoke(item)
                }
            }
        }
    }

    inner class CardViewHolder(val binding: ItemCatalogVerticalCardBinding) : RecyclerView.ViewHolder(binding.root)

    inner class NumberedViewHolder(val binding: ItemCatalogHorizontalCardNumberBinding) :
        RecyclerView.ViewHolder(binding.root)
}
