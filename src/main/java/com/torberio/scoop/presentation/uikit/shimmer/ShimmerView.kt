/*
 * Wraps a shimmer placeholder. On construction it inflates a container layout into itself,
 * inflates whatever layout the shimmerLayout attribute names into that container's inner shimmer
 * frame, and gives the inner frame an auto-starting left-to-right alpha highlight. Starting or
 * stopping the shimmer on this view also shows or hides the view itself.
 */
package com.torberio.scoop.presentation.uikit.shimmer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.resource.LayoutRes
import resource.StyleableRes
import app.resource.ViewIds
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout

class ShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyleAttr) {

    init {
        val mainView = LayoutInflater.from(context).inflate(LayoutRes.view_shimmer_container, this, true)
        val shimmerLayout = mainView.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_frame_layout)!!
        context.theme.obtainStyledAttributes(attrs, StyleableRes.ShimmerView, 0, 0).apply {
            try {
                val shimmerLayoutResId = getResourceId(StyleableRes.ShimmerView_shimmerLayout, 0)
                // A resource id of 0 means the attribute was not set, so the inner frame stays
                // empty.
                if (shimmerLayoutResId != 0) {
                    LayoutInflater.from(context).inflate(shimmerLayoutResId, shimmerLayout, true)
                }
            } finally {
                // Recycling in finally returns the typed array even if inflation throws.
                recycle()
            }
        }
        shimmerLayout.setShimmer(Shimmer.AlphaHighlightBuilder()
            .setBaseAlpha(0.8f)
            .setHighlightAlpha(1f)
            .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
            .setAutoStart(true).build())
    }

    override fun startShimmer() {
        super.startShimmer()
        setVisible()
    }

    override fun stopShimmer() {
        super.stopShimmer()
        setGone()
    }
}
