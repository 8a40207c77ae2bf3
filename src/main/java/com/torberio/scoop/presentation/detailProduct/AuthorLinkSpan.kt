/*
 * Makes an author name in the detail text clickable: a tap opens the author detail screen for that
 * author's slug, and the span draws the name underlined in a neutral colour taken from the author
 * text view's context.
 */
package com.torberio.scoop.presentation.detailProduct

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torberio.scoop.databinding.ActivityDetailProductBinding
import com.torberio.scoop.domain.model.detail.AuthorUiModel
import com.torberio.scoop.presentation.author.AuthorDetailActivity
import androidx.core.content.ContextCompat
import app.resources.ids.ColorResources

internal class AuthorLinkSpan(
    private val activity: DetailProductActivity,
    private val author: AuthorUiModel,
    private val binding: ActivityDetailProductBinding,
    ) : ClickableSpan() {

    override fun onClick(view: View) {
        // Every link built from this span passes true as the third argument.
        AuthorDetailActivity.start(
            activity,
            author.slug,
            true,
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = ContextCompat.getColor(
            binding.tvAuthorValue.context,
            ColorResources.neutral_700,
        )
    }

}
