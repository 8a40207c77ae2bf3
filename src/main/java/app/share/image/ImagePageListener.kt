/*
 * Keeps the share dialog's controls in step with the pager: each selected page shows the
 * copy-to-clipboard label only when its image is type 1, and moves the dot indicator.
 */
package app.share.image

import androidx.viewpager2.widget.ViewPager2
import com.torberio.scoop.presentation.share.ShareQuoteDialog
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone

/**
 * Page change listener coordinator
 */
class ImagePageListener(
    private val dialog: ShareQuoteDialog
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Returns early when no cards have been added yet. Otherwise position indexes
        // dialog.images directly.
        if (dialog.images.isEmpty()) return

        val currentImage = dialog.images[position]

        // Update copy clipboard visibility
        dialog.binding.tvCopyClipboard.setVisibleOrGone(
            currentImage.type == 1
        )

        // Update dot indicator
        dialog.updateDotIndicator(position)
    }
}
