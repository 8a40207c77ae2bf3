/*
 * Shows the user's wishlist through WishlistAdapter. Item clicks and adapter load states go to two
 * WishlistLoadStateHandler instances, and three collectors that receive this activity run in
 * lifecycleScope. Pulling to refresh calls the adapter's refresh and clears the spinner at once.
 * trackingService is injected by Hilt during super.onCreate.
 */
package com.torberio.scoop.presentation.profile.wishlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AppLogger
import app.wishlist.ui.LoadStateCategoryCollector
import app.wishlist.ui.LoadStateCollector
import app.wishlist.ui.PagingDataCollector
import app.wishlist.ui.WishlistAdapter
import app.wishlist.ui.WishlistLoadStateHandler
import com.torberio.scoop.databinding.ActivityWishlistBinding
import com.torberio.scoop.presentation.profile.wishlist.viewModel.WishlistViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The user's wishlist, paged; a tap opens the product, pulling down loads it again. */
@AndroidEntryPoint
class WishlistActivity : Hilt_WishlistActivity() {
    companion object {
        /**
         * Needs no extras, so any Context can open the wishlist.
         */
        fun start(context: Context) = context.startActivity(Intent(context, WishlistActivity::class.java))
    }

    @Inject
    lateinit var trackingService: AppLogger

    val viewModel: WishlistViewModel by viewModels()
    val binding by lazy { ActivityWishlistBinding.inflate(layoutInflater) }
    /**
     * Created together with the activity, so the same adapter instance is wired in onCreate and
     * reached by the collectors through this activity.
     */
    val wishlistAdapter = WishlistAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Back goes through the dispatcher, so any registered OnBackPressedCallback runs before
        // the activity finishes.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.rvWishlist.layoutManager = LinearLayoutManager(this)
        binding.rvWishlist.adapter = wishlistAdapter
        wishlistAdapter.onItemClick = WishlistLoadStateHandler(this, 0)
        wishlistAdapter.addLoadStateListener(WishlistLoadStateHandler(this, 1))
        binding.swipeRefresh.setOnRefreshListener {
            wishlistAdapter.refresh()
            // The spinner is cleared right after the refresh request instead of waiting for the
            // reload.
            binding.swipeRefresh.isRefreshing = false
        }
        // Each collector runs until the activity is destroyed and is not paused while the activity
        // is stopped.
        lifecycleScope.launch { PagingDataCollector(this@WishlistActivity).invoke(this) }
        lifecycleScope.launch { LoadStateCollector(this@WishlistActivity).invoke(this) }
        lifecycleScope.launch { LoadStateCategoryCollector(this@WishlistActivity).invoke(this) }
    }
}
