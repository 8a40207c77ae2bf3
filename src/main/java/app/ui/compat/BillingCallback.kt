package app.ui.compat

import android.app.Activity
import androidx.core.widget.NestedScrollView
import com.torberio.scoop.R
import spotlight.SpotlightListener

/**
 * Follows a coach-mark tour on a screen. Kind 29 is the product detail tour, which scrolls the
 * page down to its highlighted view before it starts: when the tour ends the page goes back to
 * its top, where the user was.
 */
class BillingCallback(private val target: Any, private val kind: Int) : SpotlightListener {
    override fun onStarted() {
        // Nothing changes on the screen until the tour ends.
    }

    override fun onEnded() {
        when (kind) {
            29 -> (target as Activity).findViewById<NestedScrollView>(R.id.nestedScrollLayout)?.smoothScrollTo(0, 0)
        }
    }
}
