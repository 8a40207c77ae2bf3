/*
 * Shows text suggestions as rows of ItemTextSearchBinding, styled by the contentType given to the
 * constructor. updateSuggestions diffs the old and new lists with ItemDiffCallback and dispatches
 * only the changes, while assigning suggestions directly sends no notification. Tapping a row
 * passes its text to onItemClickListener, and in recommendation mode the end icon passes it to
 * onCopyListener.
 */
package app.search.ui

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ItemDiffCallback
import com.torberio.scoop.R
import com.torberio.scoop.databinding.ItemTextSearchBinding

class SearchSuggestionAdapter(
    private val contentType: Int
) : RecyclerView.Adapter<SearchSuggestionAdapter.SearchSuggestionViewHolder>() {
    inner class SearchSuggestionViewHolder(val binding: ItemTextSearchBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        const val SEARCH_POPULAR_CONTENT = 2
        const val SEARCH_RECOMMENDATION_CONTENT = 3
    }

    var suggestions: List<String> = emptyList()
    var onItemClickListener: ((String) -> Unit)? = null
    var onCopyListener: ((String) -> Unit)? = null
    /**
     * The diff is computed against the old list before it is replaced and dispatched after, so
     * getItemCount already returns the new size when the change events arrive.
     */
    fun updateSuggestions(newSuggestions: List<String>) {
        val diffResult =
            DiffUtil.calculateDiff(ItemDiffCallback(suggestions, newSuggestions))
        suggestions = newSuggestions
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = suggestions.size

    override fun onBindViewHolder(holder: SearchSuggestionViewHolder, position: Int) {
        val suggestion = suggestions[position]
        holder.binding.run {
            tvTitleSearch.text = suggestion
            // Only the values 2 and 3 are styled; any other contentType leaves both icons as the
            // inflated layout defines them.
            when (contentType) {
                SEARCH_POPULAR_CONTENT -> {
                    ivDrawableStart.setImageDrawable(
                        ContextCompat.getDrawable(root.context, R.drawable.ic_search_blue)
                    )
                    ivDrawableStart.setColorFilter(
                        ContextCompat.getColor(root.context, R.color.gray_secondary),
                        PorterDuff.Mode.MULTIPLY
                    )
                    // Popular rows hide the end icon, and no copy listener is set in this mode.
                    ivDrawableEnd.visibility = View.GONE
                }

                SEARCH_RECOMMENDATION_CONTENT -> {
                    // Recommendation rows show the copy icon at the end, tinted gray like the
                    // start icon; tapping it only hands the text to onCopyListener.
                    ivDrawableEnd.setImageDrawable(
                        ContextCompat.getDrawable(root.context, R.drawable.ic_search_copy)
                    )
                    ivDrawableStart.setImageDrawable(
                        ContextCompat.getDrawable(root.context, R.drawable.ic_search_blue)
                    )
                    ivDrawableStart.setColorFilter(
                        ContextCompat.getColor(root.context, R.color.gray_secondary),
                        PorterDuff.Mode.MULTIPLY
                    )
                    ivDrawableEnd.setColorFilter(
                        ContextCompat.getColor(root.context, R.color.gray_secondary),
                        PorterDuff.Mode.MULTIPLY
                    )
                    ivDrawableEnd.visibility = View.VISIBLE
                    ivDrawableEnd.setOnClickListener {
                        onCopyListener?.invoke(suggestion)
                    }
                }
            }
            // The row click is set after the when, so it applies in every mode; it and the copy
            // click capture this bind's text, and a rebind replaces both.
            root.setOnClickListener {
                onItemClickListener?.invoke(suggestion)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SearchSuggestionViewHolder =
        ItemTextSearchBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).run { SearchSuggestionViewHolder(this) }
}
