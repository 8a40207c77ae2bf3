/*
 * Binds a list of bookmark entities to recycled list rows, showing a title, an optional
 * description and a page label, and passes row and delete clicks to optional callbacks. Row type
 * comes from whether the position is odd or even, and it picks the background drawable. Each
 * holder records its views' original colours when it is created, so binding can either apply one
 * dimmed colour or put those originals back. The theme colour and callbacks are copied into each
 * holder at creation, while the dimmed flag is read from the adapter on every bind.
 */
package bookmark

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.resource.Colors
import com.torberio.scoop.ColorRes
import com.torberio.scoop.R
import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import com.torberio.scoop.databinding.ItemBookmarkBinding

class BookmarkAdapter(
    private val onItemClick: ((BookmarkEntity) -> Unit)? = null,
    private val onDeleteClick: ((BookmarkEntity) -> Unit)? = null
) :
    RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder>() {

    companion object {
        const val MAIN = 2
        const val PAGING = 1
    }

    /**
     * Read on every bind, so a change shows once rows are bound again.
     */
    var dimmed: Boolean = false
    /**
     * Must be a string that Color.parseColor accepts, such as "#FFFFFF"; it is copied into holders
     * when they are created, so a later change reaches only new holders.
     */
    var colorTheme: String = "#FFFFFF"
    /**
     * Replacing the list does not notify the adapter by itself; the row count and rows follow it
     * only after a notify call.
     */
    var bookmarks = emptyList<BookmarkEntity>()

    override fun getItemCount() = bookmarks.size

    override fun getItemViewType(position: Int): Int {
        // Position 0 is MAIN, 1 is PAGING and 2 is MAIN again, which gives alternating
        // backgrounds.
        return if (position % 2 == 1) PAGING else MAIN
    }

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        val bookmark = bookmarks[position]
        holder.apply {
            with(binding) {
                tvBookmarkTitle.isVisible = true
                tvBookmarkDescription.isVisible = bookmark.content.isNotBlank()
                tvBookmarkTitle.text = bookmark.tocPosition.ifBlank {
                    itemView.context.getString(R.string.text_no_title)
                }
                tvBookmarkDescription.text = bookmark.content

                // A page with any non-digit is shown as it is, except that "Halaman 12" becomes
                // "Page 12"; an all-digit page such as "12" goes through the text_page format, and
                // so does an empty page, since it holds no non-digit.
                if (bookmark.page.contains("\\D".toRegex())) {
                    if (bookmark.page.startsWith(prefix = "Halaman")) {
                        tvBookmarkPosition.text = bookmark.page.replace("Halaman", "Page")
                    } else {
                        tvBookmarkPosition.text = bookmark.page
                    }
                } else {
                    tvBookmarkPosition.text =
                        itemView.context.getString(R.string.text_page, bookmark.page)
                }

                when (viewType) {
                    PAGING -> {
                        root.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                ColorRes.transparent_gray_background
                            )
                    }

                    MAIN -> root.background =
                        ContextCompat.getDrawable(itemView.context, ColorRes.white)
                }

                // Qualified with the adapter so that the current flag is used, not the holder's
                // copy from creation.
                if (this@BookmarkAdapter.dimmed) {
                    ContextCompat.getColor(itemView.context, Colors.neutral_150).let {
                        ColorStateList.valueOf(it)
                    }.also {
                        btnDeleteBookmark.iconTint = it
                        tvBookmarkTitle.setTextColor(it)
                        tvBookmarkDescription.setTextColor(it)
                        tvBookmarkPosition.setTextColor(it)
                    }
                } else {
                    // Holders are reused, so without putting the saved colours back, a row that
                    // was dimmed earlier would stay grey.
                    btnDeleteBookmark.iconTint = defaultIconTint
                    tvBookmarkTitle.setTextColor(defaultTitleColors)
                    tvBookmarkDescription.setTextColor(defaultDescriptionColors)
                    tvBookmarkPosition.setTextColor(defaultPositionColors)
                }

                // This resolves to the holder's colorTheme, so it uses the value from when the
                // holder was created.
                root.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorTheme))
                // Listeners are set again on every bind so that they close over this row's
                // bookmark, not one from an earlier use of the holder.
                root.setOnClickListener {
                    onItemClick?.invoke(bookmark)
                }

                btnDeleteBookmark.setOnClickListener {
                    onDeleteClick?.invoke(bookmark)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BookmarkViewHolder(
        binding = ItemBookmarkBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
        viewType = viewType,
        colorTheme = colorTheme,
        dimmed = dimmed,
        onItemClick = onItemClick,
        onDeleteClick = onDeleteClick
    )

    class BookmarkViewHolder(
        val binding: ItemBookmarkBinding,
        val viewType: Int,
        val onItemClick: ((BookmarkEntity) -> Unit)? = null,
        val onDeleteClick: ((BookmarkEntity) -> Unit)? = null,
        val colorTheme: String,
        val dimmed: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        // Read at construction, before any bind changes colours, so these hold the layout's
        // defaults.
        val defaultIconTint = binding.btnDeleteBookmark.iconTint
        val defaultTitleColors = binding.tvBookmarkTitle.textColors
        val defaultDescriptionColors = binding.tvBookmarkDescription.textColors
        val defaultPositionColors = binding.tvBookmarkPosition.textColors
    }
}
