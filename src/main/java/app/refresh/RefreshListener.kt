package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A pull-to-refresh listener: SwipeRefreshLayout's onRefresh reloads the screen's content. */
interface RefreshListener : SwipeRefreshLayout.OnRefreshListener {
    fun refreshContent()

    override fun onRefresh() = refreshContent()
}
