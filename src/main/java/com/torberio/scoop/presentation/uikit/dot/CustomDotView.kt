package com.torberio.scoop.presentation.uikit.dot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.torberio.scoop.R
import com.torberio.scoop.presentation.databinding.ViewDotIndicatorBinding

/** One dot of a page indicator: the current page's dot in the primary colour, the others grey. */
class CustomDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ViewDotIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDotDrawable(isSelected: Boolean) {
        val color = if (isSelected) R.color.primary else R.color.neutral_200
        binding.ivDot.setColorFilter(ContextCompat.getColor(context, color))
    }
}
