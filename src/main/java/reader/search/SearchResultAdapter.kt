/*
 * Shows text-search matches from a reader publication as rows of a RecyclerView. submitItems diffs
 * a new list against the current one and then swaps it in. onBindViewHolder fills each row with
 * the match in bold inside its surrounding text and asks the publication for the row's
 * table-of-contents entry through callbacks. It also gives the row an alternating background and a
 * click listener that carries the item.
 */
package reader.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ContentClickListener
import app.callbacks.DispatchingClickListener
import app.reader.handlers.ReaderMapHandler
import app.ui.callbacks.ViewActionDispatcher
import app.ui.list.ItemDiffCallback
import com.torberio.scoop.ColorRes
import com.torberio.scoop.databinding.ItemTextSearchReaderBinding
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.SearchResultItem

class SearchResultAdapter(
    private val publication: ReaderPublication?,
    val navigation: ReaderPublicationNavigation?
) : RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder>() {
    private var items = mutableListOf<SearchResultItem>()
    var onContentClickListener: ContentClickListener? = null
    override fun getItemCount() = items.size


    fun submitItems(newItems: List<SearchResultItem>) {
        // The diff must be computed before items is replaced, because it compares the old list
        // with the new one. Dispatching afterwards notifies the list only about rows that changed.
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(items, newItems))
        // A copy is stored, so the caller's list and this adapter's list are separate objects.
        items = newItems.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }


    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val locator = item.locator

        // Resolves the table-of-contents entry of the match into tvTocPosition.
        val tvTocPosition = binding.tvTocPosition
        // Nothing is requested when publication is null or there is no content location for the
        // locator. In that case tvTocPosition keeps whatever text it already had.
        publication?.getContentLocation(locator)?.fetchNavigationItemReferences(
            FetchNavigationItemReferencesOptions(
                listOf(NavigationCollectionType.TOC), true
            ),
            ViewActionDispatcher(1, this, tvTocPosition)::invoke,
            ReaderMapHandler(14)::invoke
        )
        val textBefore = item.textBefore
        val matchingText = item.matchingText
        val textAfter = item.textAfter
        // With textBefore "the", matchingText "cat" and textAfter "sat", the row shows the cat sat
        // in quotes, with cat in bold.
        val textBetweenBrackets = "\"$textBefore <b>$matchingText</b> $textAfter\""
        val tvSearch = binding.tvSearch
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
        tvSearch.text = HtmlCompat.fromHtml(textBetweenBrackets, 0)

        // Alternating row backgrounds.
        if (holder.bindingAdapterPosition % 2 == 1) {
            // Odd positions get the gray background and even ones white, so 3 is gray and 4 is
            // white. Both branches set a background because a recycled row may still carry the
            // other colour.
            binding.root.background =
                ContextCompat.getDrawable(binding.root.getContext(), ColorRes.transparent_gray_background)
        } else {
            binding.root.background =
                ContextCompat.getDrawable(binding.root.getContext(), ColorRes.white)
        }

        // A fresh listener is set on every bind, so a recycled row reports its current item.
        binding.root.setOnClickListener(
            DispatchingClickListener(1, this, item)
        )
    }

    /**
     * Passing false lets RecyclerView attach the inflated view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ResultViewHolder(
            ItemTextSearchReaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    class ResultViewHolder(val binding: ItemTextSearchReaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
