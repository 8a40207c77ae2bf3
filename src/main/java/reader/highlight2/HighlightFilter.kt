/*
 * Searches highlights by case-insensitive substring match on their selected text, using a copy of
 * adapter.allHighlights taken when the filter is built. The Android Filter base runs
 * performFiltering off the main thread and publishResults on it. publishResults switches the host
 * fragment between the list and an empty state. It then applies a DiffUtil diff from the adapter's
 * displayed list to the result. The host must be a HighlightListHost with the expected binding and
 * fragment types, or the casts throw.
 */
package reader.highlight2

import android.widget.Filter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.resource.CommonDrawables
import app.resource.CommonStrings
import app.ui.list.ItemDiffCallback
import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity
import com.torberio.scoop.databinding.FragmentReaderListNoteAndHighlightBinding
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.ReaderHighlightListFragment
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible

class HighlightFilter(private val adapter: HighlightAdapter) : Filter() {

    /**
     * Made once, so items added to allHighlights afterwards are never searched by this instance.
     */
    private val originalList: List<HighlightAndNoteEntity> = adapter.allHighlights.toList()

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filteredList: List<HighlightAndNoteEntity> =
            if (constraint.isNullOrBlank()) {
                originalList
            } else {
                originalList.filter {
                    // The constraint is trimmed, so "  foo " matches "Foo bar". A null
                    // selectedText never matches.
                    it.selectedText?.contains(constraint.trim(), ignoreCase = true) == true
                }
            }

        return FilterResults().apply {
            values = filteredList
            count = filteredList.size
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        // performFiltering always stores a List here, so this cast holds.
        val filteredList = results.values as List<HighlightAndNoteEntity>

        // With no host the empty-state views are left alone, and only the list is updated.
        adapter.host?.also { host ->
            val listHost = host as HighlightListHost
            val hostBinding = listHost.binding as FragmentReaderListNoteAndHighlightBinding
            val hostFragment = listHost.fragment as ReaderHighlightListFragment

            if (filteredList.isEmpty()) {
                // Show empty state
                hostBinding.rvList.setGone()
                hostBinding.llEmptyState.setVisible()
                hostBinding.ivEmpty.setImageDrawable(
                    ContextCompat.getDrawable(
                        hostFragment.requireContext(),
                        CommonDrawables.ic_content_not_found
                    )
                )
                hostBinding.tvTitleEmpty.text =
                    hostFragment.getString(CommonStrings.search_not_found_title)

                // Set description text
                hostBinding.tvDescEmpty.text =
                    hostFragment.getString(CommonStrings.search_not_found_desc)
            } else {
                // Show list with data
                hostBinding.rvList.setVisible()
                hostBinding.llEmptyState.setGone()
            }
        }

        // Use DiffUtil for efficient updates
        val diffResult = DiffUtil.calculateDiff(
            ItemDiffCallback(
                oldList = adapter.displayedHighlights,
                newList = filteredList
            )
        )

        // Swapped before dispatching so the change notifications agree with the list the adapter
        // binds from.
        adapter.displayedHighlights = filteredList
        diffResult.dispatchUpdatesTo(adapter)
    }
}
