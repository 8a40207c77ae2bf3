package app.store.listeners

import android.view.View
import com.torberio.scoop.presentation.store.StoreFragment

// Pull-to-refresh is only allowed while the store content is scrolled to the top.
class StoreScrollListener(private val fragment: StoreFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Any nonzero offset disables refresh, so it only works at exactly scrollY == 0.
        fragment.binding!!.swipeRefreshLayout.isEnabled = scrollY == 0
    }
}
