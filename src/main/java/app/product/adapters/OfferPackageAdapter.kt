/*
 * Lists offer packages with single selection. selectedPosition marks the chosen row, and binding
 * activates only the card at that position. A tap moves the selection, activates the tapped card,
 * rebinds the previously selected row so it turns off, and then reports the chosen offer.
 * selectedOffer needs a non-empty offers list, because both of its branches index into it.
 */
package app.product.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.databinding.ItemDetailOfferBinding
import com.torberio.scoop.domain.model.detail.DetailProductUiModel

class OfferPackageAdapter : RecyclerView.Adapter<OfferPackageAdapter.OfferViewHolder>() {
    var offers: List<DetailProductUiModel.OfferPackageUiModel> = emptyList()
    /**
     * Starts at 0, so the first offer shows as selected before any tap; -1 means no selection.
     */
    var selectedPosition = 0
    var onContentClickListener: ((DetailProductUiModel.OfferPackageUiModel) -> Unit)? = null

    // Falls back to the first offer while nothing is selected
    val selectedOffer: DetailProductUiModel.OfferPackageUiModel
        get() = if (selectedPosition != -1) offers[selectedPosition] else offers.first()

    override fun getItemCount() = offers.size

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val offer = offers[position]

        with(holder.binding) {
            // Recomputed on every bind because a recycled card may still be activated from another
            // row.
            cardView.isActivated = if (selectedPosition == -1) {
                false
            } else {
                (selectedPosition == holder.bindingAdapterPosition)
            }
            tvOfferName.text = offer.offerName

            root.setOnClickListener {
                val previousPosition = selectedPosition
                // Example: selection at 0 and row 2 tapped gives previousPosition 0 and
                // selectedPosition 2.
                selectedPosition = holder.bindingAdapterPosition
                // The tapped card is activated directly rather than rebound; only the old row
                // needs notifyItemChanged to clear its state.
                cardView.isActivated = true
                if (previousPosition != -1) notifyItemChanged(previousPosition)
                // The callback gets offers[selectedPosition], which is the offer just tapped.
                onContentClickListener?.invoke(selectedOffer)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val binding =
            ItemDetailOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OfferViewHolder(binding)
    }

    class OfferViewHolder(val binding: ItemDetailOfferBinding) : RecyclerView.ViewHolder(binding.root)

}
