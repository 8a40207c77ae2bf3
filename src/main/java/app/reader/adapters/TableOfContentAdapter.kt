/*
 * Shows a reader's table of contents either as PDF page thumbnails or as indented text entries.
 * isPdf picks one layout for every row. submitList diffs the old entries against the new list,
 * replaces the stored array, and then dispatches the changes. In text mode, an entry's level sets
 * its text style and left indent, and top and bottom dividers mark groups and the end of the list.
 * A tap on any row passes its NavigationItem to onContentClickListener.
 */
package app.reader.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ItemDiffCallback as ListDiffCallback
import app.resource.ColorRes
import app.resource.StyleRes
import com.torberio.scoop.DimenRes
import com.torberio.scoop.LayoutIds
import com.torberio.scoop.databinding.ItemTableOfContentBinding
import com.torberio.scoop.databinding.ItemTableOfContentPdfBinding
import com.torberio.scoop.presentation.reader.core.model.NavigationItem
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone

/**
 * isPdf is fixed per adapter, so the two row types never appear together; highlightCurrent
 * switches the text to the lighter neutral colour.
 */
class TableOfContentAdapter(private val isPdf: Boolean = false, val highlightCurrent: Boolean) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var navITems: Array<NavigationItem> = emptyArray()

  var onContentClickListener: ((NavigationItem) -> Unit)? = null

  fun submitList(newNavITem: List<NavigationItem>) {
    // The diff must run while navITems still holds the old entries, since they form the old side
    // of the comparison.
    val result = DiffUtil.calculateDiff(ListDiffCallback(navITems.toList(), newNavITem))
    navITems = newNavITem.toTypedArray()

    // Dispatch happens after the array is replaced, because the resulting notifications rebind
    // rows that read navITems.
    result.dispatchUpdatesTo(this)
  }

  companion object {
    private val comparator = ItemDiffCallback<NavigationItem>()
  }

  override fun getItemCount(): Int = navITems.size

  /**
   * Layout resource ids double as view-type values, and every position returns the same one.
   */
  override fun getItemViewType(position: Int): Int {
    return if (isPdf) {
      LayoutIds.item_table_of_content_pdf
    } else {
      LayoutIds.item_table_of_content
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (getItemViewType(position)) {
      LayoutIds.item_table_of_content_pdf -> {
        // This cast matches because onCreateViewHolder built the holder for this same view type.
        with(holder as PdfViewHolder) {
          val navITem = navITems[position]
          // The listener is captured at bind time, so a later replacement reaches this row only
          // after it is rebound, unlike the text rows.
          val callback = onContentClickListener
          with(binding) {
            // The colour is set only when highlighting; otherwise the colour already on the view
            // stays.
            if (highlightCurrent) {
              tvPageNumber.setTextColor(
                ColorStateList.valueOf(
                  ContextCompat.getColor(itemView.context, ColorRes.neutral_150)
                )
              )
            }
            ivPreviewPage.setImageBitmap(navITem.bitmap)
            tvPageNumber.text = navITem.pageNumber.toString()
            root.setOnClickListener { callback?.invoke(navITem) }
          }
        }
      }
      LayoutIds.item_table_of_content -> {
        with(holder as TocViewHolder) {
          val navITem = navITems[position]
          with(binding) {
            tvTocTitle.text = navITem.title
            // Top-level entries (level 0) get the small style, and deeper levels get the medium
            // one.
            if (navITem.level == 0) {
              tvTocTitle.setTextAppearance(StyleRes.Text_ExtraBold_Small)
            } else {
              tvTocTitle.setTextAppearance(StyleRes.Text_ExtraBold_Medium)
            }
            (tvTocTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
              // Example: level 0 gives one indentStep, and level 2 gives three; the params are
              // reassigned so the new margin is applied.
              marginStart = (navITem.level + 1) * indentStep
            }.also { tvTocTitle.layoutParams = it }

            // Always set here, so recycled text rows never keep a previous colour.
            tvTocTitle.setTextColor(
              ContextCompat.getColor(
                itemView.context,
                if (highlightCurrent) ColorRes.neutral_150 else ColorRes.neutral_700
              )
            )

            // A page number of 0 hides the label; otherwise it shows the value with a percent
            // sign.
            tvPageNumber.setVisibleOrGone(navITem.pageNumber != 0)
            tvPageNumber.text = "${navITem.pageNumber}%"
            // Example: for levels [0, 1, 0], only row 2 shows a top divider; the first row never
            // does.
            dividerTop.setVisibleOrGone(position != 0 && navITem.level == 0)
            // Only the last row shows the bottom divider.
            dividerBottom.setVisibleOrGone(position == navITems.size - 1)

            root.setOnClickListener { onContentClickListener?.invoke(navITem) }
          }
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      LayoutIds.item_table_of_content_pdf -> {
        val binding = ItemTableOfContentPdfBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        PdfViewHolder(binding)
      }
      LayoutIds.item_table_of_content -> {
        val binding = ItemTableOfContentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        TocViewHolder(binding)
      }
      else -> {
        val binding = ItemTableOfContentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        TocViewHolder(binding)
      }
    }
  }

  class PdfViewHolder(val binding: ItemTableOfContentPdfBinding) : RecyclerView.ViewHolder(binding.root)

  class TocViewHolder(val binding: ItemTableOfContentBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Computed once per holder, in pixels, from the dimension resource and used as the unit of
     * indentation.
     */
    val indentStep = itemView.context.resources.getDimensionPixelSize(DimenRes.dimen_16dp)
  }


}
