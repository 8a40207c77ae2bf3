/*
 * Shows highlights in a RecyclerView, each with a time-ago header, the selected text, an optional
 * note and a color bar. allHighlights is the source and displayedHighlights is what is bound.
 * getFilter builds a HighlightFilter that copies allHighlights and later replaces
 * displayedHighlights. Click listeners are read from the adapter when a holder is created, so they
 * must be set before rows are created. Holders created earlier keep the older listeners.
 */
package reader.highlight2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.epub.CommonUtils
import app.resource.CommonColors
import com.torberio.scoop.ColorRes
import com.torberio.scoop.StringResources
import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity
import com.torberio.scoop.databinding.ItemHighlightBinding

class HighlightAdapter(
    var host: ErrorHandler?,
    private val colorTheme: String,
    private val useTextTint: Boolean // When true, the texts are tinted with neutral_150
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<HighlightAdapter.HighlightViewHolder>(), Filterable {
    /**
     * Copied into each HighlightViewHolder in onCreateViewHolder, so reassigning it later does not
     * reach holders that already exist.
     */
    var noteListener: ((HighlightAndNoteEntity) -> Unit)? = null
    var addNoteListener: ((HighlightAndNoteEntity) -> Unit)? = null
    /**
     * Assigning this does not refresh the list. It only takes effect when the next filter is
     * created.
     */
    var allHighlights: List<HighlightAndNoteEntity> = emptyList()
    /**
     * The list that getItemCount and onBindViewHolder read. HighlightFilter swaps it and then
     * dispatches DiffUtil updates.
     */
    var displayedHighlights: List<HighlightAndNoteEntity> = emptyList()

    companion object {
        // Compared as exact strings with generateHex(false), so any other spelling of the same
        // color falls through to the neutral fallback.
        private const val BLUE = "#89e9ff"
        private const val GREEN = "#95ee7f"
        private const val ORANGE = "#ffd18a"
        private const val PURPLE = "#ffc6ff"
        private const val RED = "#ffcadd"

        private const val BLUE_DARK = "#0060ae"
        private const val GREEN_DARK = "#0e6708"
        private const val ORANGE_DARK = "#914106"
        private const val PURPLE_DARK = "#873591"
        private const val RED_DARK = "#933c4f"
    }

    /**
     * A new filter is made on each call, and it copies allHighlights as it stands at that moment.
     */
    override fun getFilter(): Filter {
        return HighlightFilter(this)
    }

    override fun getItemCount(): Int = displayedHighlights.size

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        val item: HighlightAndNoteEntity = displayedHighlights[position]
        val binding = holder.binding
        val context = binding.root.context

        val highlight = context.getString(StringResources.text_reader_highlight)
        val date = CommonUtils.getTimeAgo(context, item.date)
        val textTime = "$highlight | $date"
        // A null note counts as empty through the ?: true fallback, so the note text is hidden and
        // the add-note button is shown.
        binding.tvContentBottom.isGone = item.note?.isEmpty() ?: true
        binding.btnAddNote.isVisible =
            item.note?.isEmpty() ?: true // Show button if note empty

        // Odd positions are gray and even ones are white, so position 3 is gray. A detached holder
        // reports -1, and -1 % 2 is -1, so it gets white.
        if (holder.bindingAdapterPosition % 2 == 1) {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    ColorRes.transparent_gray_background
                )
            )
        } else {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    ColorRes.white
                )
            )
        }

        // Color.parseColor throws on every bind if colorTheme cannot be parsed. MULTIPLY blends
        // the theme color over the background set just above.
        binding.root.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorTheme))
        binding.root.backgroundTintMode = PorterDuff.Mode.MULTIPLY

        val newNeutral =
            ContextCompat.getColor(holder.itemView.context, CommonColors.neutral_150)

        // useTextTint is fixed for the adapter's lifetime, so recycled rows never need the tint
        // reset.
        if (useTextTint) {
            binding.tvContentHeader.setTextColor(newNeutral)
            binding.tvContentBottom.setTextColor(newNeutral)
            binding.tvContentHighlight.setTextColor(newNeutral)
        }

        binding.tvContentHeader.text = textTime

        // Any color not listed above gets new_neutral_200.
        binding.dividerVertical.setDividerColorResource(
            when (item.highlightColor.generateHex(false)) {
                BLUE -> ColorRes.highlight_blue
                GREEN -> ColorRes.highlight_green
                ORANGE -> ColorRes.highlight_orange
                PURPLE -> ColorRes.highlight_purple
                RED -> ColorRes.highlight_red
                BLUE_DARK -> ColorRes.highlight_blue_dark
                GREEN_DARK -> ColorRes.highlight_green_dark
                ORANGE_DARK -> ColorRes.highlight_orange_dark
                PURPLE_DARK -> ColorRes.highlight_purple_dark
                RED_DARK -> ColorRes.highlight_red_dark
                else -> ColorRes.new_neutral_200
            }
        )

        binding.tvContentHighlight.text = item.selectedText
        binding.tvContentBottom.text = item.note
        binding.tvContentBottom.isGone = item.note?.isEmpty() ?: true
        binding.btnAddNote.isVisible =
            item.note?.isEmpty() ?: true // Show button if note empty

        // Each lambda captures this bind's item, while the listener comes from the holder as it
        // was when created.
        binding.root.setOnClickListener {
            holder.noteListener?.invoke(item)
        }
        binding.btnAddNote.setOnClickListener {
            holder.addNoteListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightViewHolder {
        return HighlightViewHolder(
            binding = ItemHighlightBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            noteListener,
            addNoteListener
        )
    }

    /**
     * Holds the row binding and the listeners captured at creation. Neither the adapter's later
     * listener values nor the item are stored here.
     */
    inner class HighlightViewHolder(
        val binding: ItemHighlightBinding,
        val noteListener: ((HighlightAndNoteEntity) -> Unit)? = null,
        val addNoteListener: ((HighlightAndNoteEntity) -> Unit)? = null
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {}
}
