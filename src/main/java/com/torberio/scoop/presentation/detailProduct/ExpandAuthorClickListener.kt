/*
 * Expands or collapses the author list on the detail screen. It reads the current state from the
 * toggle view's label rather than a stored flag, and swaps the trailing icon to match.
 */
package com.torberio.scoop.presentation.detailProduct

import android.view.View
import android.widget.TextView
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityDetailProductBinding
import android.graphics.drawable.Drawable
import resource.StringRes

internal class ExpandAuthorClickListener(
    private val toggleView: TextView,
    private val activity: DetailProductActivity,
    private val binding: ActivityDetailProductBinding,
    private val collapseIcon: Drawable,
    private val expandIcon: Drawable,
    ) : View.OnClickListener {

    override fun onClick(view: View) {
        when {
            toggleView.text.toString() == activity.getString(StringRes.another) -> {
                // When expanded, the author list shows at most 20 lines, so the limit is not
                // removed.
                binding.tvAuthorValue.maxLines = 20
                toggleView.text = activity.getString(StringResources.text_hide)
                toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, collapseIcon, null)
            }

            toggleView.text.toString() == activity.getString(StringResources.text_hide) -> {
                // Collapsing goes back to three lines. A label that matches neither string makes
                // the click do nothing.
                binding.tvAuthorValue.maxLines = 3
                toggleView.text = activity.getString(StringRes.another)
                toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, expandIcon, null)
            }
        }
    }

}
