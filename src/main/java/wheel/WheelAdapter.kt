package wheel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.presentation.databinding.ItemWheelTextBinding

/**
 * The items of one wheel of the date picker. An infinite wheel repeats its items endlessly, so
 * adapter position p shows items[p % items.size].
 */
class WheelAdapter(
    var items: List<String>,
    private val isInfinite: Boolean,
    private val onItemSelected: (String, Int) -> Unit,
) : RecyclerView.Adapter<WheelAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemWheelTextBinding) : RecyclerView.ViewHolder(binding.root)

    /** Told the adapter position of an item the user taps (DispatchingClickListener kind 16). */
    var listener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemWheelTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvLabel.text = items[realPosition(position)]
    }

    override fun getItemCount(): Int =
        if (isInfinite && items.isNotEmpty()) Int.MAX_VALUE else items.size

    fun realPosition(adapterPosition: Int): Int = adapterPosition % items.size

    /** Reports the item that the wheel settled on at adapterPosition. */
    fun select(adapterPosition: Int) {
        if (items.isEmpty() || adapterPosition < 0) return
        val position = realPosition(adapterPosition)
        onItemSelected(items[position], position)
    }
}
