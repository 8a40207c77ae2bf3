/*
 * Expands or collapses the book description when the toggle is tapped. The toggle's current label
 * is the only state: the read-more label means collapsed, and the hide label means expanded.
 */
package com.torberio.scoop.presentation.detailProduct

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityDetailProductBinding
import resource.StringRes

internal class DescriptionToggleListener(
    private val toggleView: TextView,
    private val activity: DetailProductActivity,
    private val binding: ActivityDetailProductBinding,
    private val collapseIcon: Drawable,
    private val expandIcon: Drawable,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // A label that matches neither string leaves every view unchanged.
        when {
            toggleView.text.toString() == activity.getString(StringRes.read_more) -> {
                // Expanding removes the line limit entirely and swaps in the hide label with the
                // collapse icon at the end.
                binding.tvBookDescription.maxLines = Integer.MAX_VALUE
                toggleView.text = activity.getString(StringResources.text_hide)
                toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, collapseIcon, null)
            }

            toggleView.text.toString() == activity.getString(StringResources.text_hide) -> {
                binding.tvBookDescription.maxLines = 3
                toggleView.text = activity.getString(StringRes.read_more)
                toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, expandIcon, null)
            }
        }
    }
}
