/*
 * Binds each catalog item to a vertical card showing its image, author, name, price, file-format
 * badge and optional discount, and passes a tapped card's item to an optional callback. The owner
 * assigns catalogItems and onContentClickListener directly. catalogItems has no custom setter, so
 * the rows on screen change only when the owner also calls one of the adapter's notify methods.
 */
package app.product.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel
import com.torberio.scoop.presentation.databinding.ItemCatalogVerticalCardBinding
import com.torberio.scoop.presentation.uikit.extension.loadImageProduct
import com.torberio.scoop.presentation.uikit.extension.setVisible

class CatalogAdapter : RecyclerView.Adapter<CatalogAdapter.CatalogViewHolder>() {
    /**
     * Read by index in onBindViewHolder, so its size must match what the adapter was last told
     * through a notify call.
     */
    var catalogItems: List<CatalogItemUiModel> = emptyList()

    /**
     * Read when the tap happens, not when the row is bound, so replacing it affects rows that are
     * already bound; null means taps do nothing.
     */
    var onContentClickListener: ((CatalogItemUiModel) -> Unit)? = null

    override fun getItemCount() = catalogItems.size

    override fun onBindViewHolder(holder: CatalogViewHolder, position: Int) {
        val catalog = catalogItems[position]

        with(holder.binding) {
            ivCatalog.loadImageProduct(catalog.image)
            tvAuthor.text = catalog.author
            tvCatalogName.text = catalog.name
            tvPrice.text = catalog.priceIdr

            // The badge text, background tint and text colour all come from fileType, whose
            // bgColor and textColor are used as colour resource ids.
            tvFormat.run {
                text = catalog.fileType.type.uppercase()
                backgroundTintList =
                    context.getColorStateList(catalog.fileType.bgColor)
                setTextColor(context.getColor(catalog.fileType.textColor))
            }
            // This branch only ever makes the discount views visible. The else branch hides
            // them.
            if (catalog.hasDiscount) {
                tvPriceDiscount.run {
                    text = catalog.discountPriceIdr
                    // OR-ing keeps whatever paint flags the view already has and adds
                    // strike-through for the original price.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    setVisible()
                }
                tvPercentageDiscount.run {
                    text = catalog.discountPercentage
                    setVisible()
                }
            } else {
                // Holders are recycled, so a row that last showed a discounted item would keep
                // those views visible unless they are hidden here; GONE also frees their space.
                tvPriceDiscount.visibility = View.GONE
                tvPercentageDiscount.visibility = View.GONE
            }
            // Set again on every bind so a recycled card reports the item it now shows, not an
            // earlier one.
            root.setOnClickListener {
                onContentClickListener?.invoke(catalog)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding =
            ItemCatalogVerticalCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogViewHolder(binding)
    }

    class CatalogViewHolder(
        val binding: ItemCatalogVerticalCardBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
