/*
 * Button view that shows a text label with a progress indicator and dims itself while loading or
 * disabled. The isLoading, enable and buttonType properties are first filled from XML attributes
 * in init. Changing isLoading or enable posts refreshState, which works out progress visibility,
 * clickability and text alpha from both flags. Changing buttonType swaps the background and text
 * colour at once.
 */
package com.torberio.scoop.presentation.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import button.GoToErrorHandler

import com.torberio.scoop.presentation.R
import com.torberio.scoop.presentation.databinding.ViewLoadingButtonBinding
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.callbacks.ViewActionDispatcher

class LoadingButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewLoadingButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var isLoading: Boolean = false
        set(value) {
            field = value
            // Posting defers the refresh to the view's queue, so several changes in a row each
            // read the latest values of both flags.
            post { refreshState() }
        }

    var enable: Boolean = true
        set(value) {
            field = value
            post { refreshState() }
        }

    var buttonType: GoToErrorHandler = GoToErrorHandler.PRIMARY
        set(value) {
            field = value
            when (value) {
                GoToErrorHandler.SECONDARY -> {
                    binding.rootLayout.setBackgroundResource(R.drawable.selector_button_secondary)
                    binding.tvText.setTextColor(ColorCompat.getColor(context, R.color.neutral_700))
                }

                GoToErrorHandler.PRIMARY -> {
                    binding.rootLayout.setBackgroundResource(R.drawable.selector_button_primary)
                    binding.tvText.setTextColor(ColorCompat.getColor(context, R.color.white))
                }
            }
        }

    /** This property has no backing field and goes straight to tvText. */
    var text: CharSequence
        get() = binding.tvText.text
        set(value) {
            binding.tvText.text = value
        }

    init {
        // Passing DEFAULT_VALUE for both the default style attribute and the default style
        // resource means no default style is applied.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LoadingButton,
            DEFAULT_VALUE,
            DEFAULT_VALUE
        )

        try {
            text = typedArray.getString(R.styleable.LoadingButton_buttonText).orEmpty()
            isLoading = typedArray.getBoolean(R.styleable.LoadingButton_isLoading, false)
            enable = typedArray.getBoolean(R.styleable.LoadingButton_isEnable, true)
            // Any buttonType integer other than 1 gives PRIMARY, including the missing-attribute
            // default 0.
            buttonType =
                when (typedArray.getInt(R.styleable.LoadingButton_buttonType, DEFAULT_VALUE)) {
                    1 -> GoToErrorHandler.SECONDARY
                    else -> GoToErrorHandler.PRIMARY
                }
        } finally {
            typedArray.recycle()
        }

        // The setters above only posted their refreshes, so this direct call applies the initial
        // look right away.
        refreshState()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Copying into enable keeps the loading look in step with the standard enabled flag, and
        // the check skips a redundant posted refresh. Assigning enable directly leaves the View's
        // own flag unchanged.
        if (enable != enabled) enable = enabled
    }

    fun setOnLoadingButtonClick(action: (View) -> Unit) {
        val dispatcher = ViewActionDispatcher(17, this, action)
        binding.rootLayout.setAnimatedOnClickListener { dispatcher(it) }
    }

    fun refreshState() {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Loading overrides enable: isLoading = true with enable = true still gives a disabled
        // root, a visible progress bar and text at alpha 0.5.
        val isEnable = !isLoading && enable
        binding.rootLayout.isEnabled = isEnable
        binding.tvText.alpha = if (isEnable) 1f else 0.5f
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
