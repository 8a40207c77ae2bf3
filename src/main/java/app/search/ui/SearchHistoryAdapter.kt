/*
 * Shows search history entries as rows of ItemTextSearchBinding, each with the entry text, a
 * gray-tinted history icon and a visible end icon. Tapping the end icon passes the entry to
 * onDeleteListener and tapping the row passes it to onContentClickListener; both are optional and
 * do nothing while null. items is a plain property that notifies nothing, so whoever replaces it
 * must notify the adapter itself.
 */
package app.search.ui

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.R
import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import com.torberio.scoop.databinding.ItemTextSearchBinding

class SearchHistoryAdapter : RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder>() {
    inner class SearchHistoryViewHolder(val binding: ItemTextSearchBinding) :
        RecyclerView.ViewHolder(binding.root)

    var items: List<SearchHistoryEntity> = emptyList()
    var onDeleteListener: ((SearchHistoryEntity) -> Unit)? = null
    var onContentClickListener: ((SearchHistoryEntity) -> Unit)? = null
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        val item = items[position]
        holder.binding.run {
            tvTitleSearch.text = item.text
            ivDrawableStart.setImageDrawable(
                ContextCompat.getDrawable(root.context, R.drawable.ic_history)
            )
            ivDrawableStart.setColorFilter(
                ContextCompat.getColor(root.context, R.color.gray_secondary),
                PorterDuff.Mode.MULTIPLY
            )
            ivDrawableEnd.visibility = View.VISIBLE
            // Both listeners are set again on every bind, so a recycled row always reports the
            // entry now at its position.
            ivDrawableEnd.setOnClickListener {
                onDeleteListener?.invoke(item)
            }
            root.setOnClickListener {
                onContentClickListener?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder =
        ItemTextSearchBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).run { SearchHistoryViewHolder(this) }
}
