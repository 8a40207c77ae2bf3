/*
 * Shows the owned premium packages of one status as a paged list. newInstance stores the status in
 * the arguments. The fragment's SubscriptionViewModel supplies a cached paging flow for that
 * status, which is collected while the view is at least STARTED and submitted to
 * OwnedSubscriptionAdapter. Every load-state change goes to ProfileLambdaDispatcher and also
 * chooses between the list and an empty-state view whose texts depend on the status. Pulling to
 * refresh asks the adapter to load again through a new paging source.
 */
package com.torberio.scoop.presentation.profile.subscription.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.subscription.ui.OwnedSubscriptionAdapter
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.FragmentSubscriptionBinding
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher
import com.torberio.scoop.presentation.profile.subscription.viewModel.SubscriptionViewModel
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** One tab of my subscriptions: the owned premium packages of one status, paged. */
class SubscriptionFragment : Hilt_SubscriptionFragment() {
    /**
     * viewModels() scopes the view model to this fragment, so each tab has its own view model and
     * its own flow cache.
     */
    private val viewModel: SubscriptionViewModel by viewModels()
    private var _binding: FragmentSubscriptionBinding? = null
    private val binding get() = _binding!!
    /**
     * Missing arguments or a missing key fall back to STATUS_ALL. Being lazy, the arguments are
     * read once, on first use.
     */
    private val status by lazy { arguments?.getString(KEY_STATUS) ?: SubscriptionViewModel.STATUS_ALL }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = OwnedSubscriptionAdapter()
        binding.rvSubscription.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is cleared at once rather than waiting for the reload to finish.
            binding.swipeRefresh.isRefreshing = false
            adapter.refresh()
        }
        val loadStates = ProfileLambdaDispatcher(21, binding, this)
        adapter.addLoadStateListener { states ->
            loadStates(states)
            // The empty state shows once a load has ended without a single package.
            val empty = states.refresh is LoadState.NotLoading && adapter.itemCount == 0
            binding.viewEmptySubscription.root.setVisibleOrGone(empty)
            binding.rvSubscription.setVisibleOrGone(!empty)
        }
        showEmptyTexts()
        // repeatOnLifecycle stops collection when the view drops below STARTED and restarts it on
        // return. Because the flow is cached in the view model, a restart replays the pages
        // already loaded.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the previous submitData as soon as a newer PagingData
                // arrives.
                viewModel.subscriptions(status).collectLatest { adapter.submitData(it) }
            }
        }
    }

    private fun showEmptyTexts() {
        // Any status other than active or expired gets the general empty texts, the same as
        // STATUS_ALL.
        val (title, description) = when (status) {
            SubscriptionViewModel.STATUS_ACTIVE ->
                StringResources.text_empty_subscription_active_title to StringResources.text_empty_subscription_active_description
            SubscriptionViewModel.STATUS_EXPIRED ->
                StringResources.text_empty_subscription_expired_title to StringResources.text_empty_subscription_expired_description
            else -> StringResources.text_empty_subscription_title to StringResources.text_empty_subscription_description
        }
        binding.viewEmptySubscription.tvEmptyStateTitle.text = getString(title)
        binding.viewEmptySubscription.tvEmptyStateDesc.text = getString(description)
        // The empty view's action button is hidden for every status.
        binding.viewEmptySubscription.btnAction.setVisibleOrGone(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val KEY_STATUS = "status"

        /**
         * The status travels in the arguments bundle, so the fragment framework keeps it when it
         * recreates the fragment.
         */
        fun newInstance(status: String) = SubscriptionFragment().apply { arguments = bundleOf(KEY_STATUS to status) }
    }
}
