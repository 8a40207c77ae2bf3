/*
 * Decides whether an expand button is needed by checking the line count of the text it controls.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.databinding.ActivityDetailProductBinding
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone

// kind 0 handles the description expand button, any other kind the author one
internal class ExpandButtonVisibilityRunnable(
    private val binding: ActivityDetailProductBinding,
    private val kind: Int,
    ) : Runnable {
    override fun run() {
        when (kind) {
            // The description button shows from three lines up and the author button from two.
            // lineCount is only meaningful after the text has been laid out.
            0 -> binding.tvDescriptionExpandMore.setVisibleOrGone(
                binding.tvBookDescription.lineCount >= 3
            )

            else -> binding.tvMoreAuthor.setVisibleOrGone(
                binding.tvAuthorValue.lineCount >= 2
            )
        }
    }

}
