/*
 * Holds two callbacks for the author screen that share the activity's isFilterApplied flag. The
 * click handler clears that flag and all filters, then reloads the catalog. The load-state
 * callback reads the flag to choose its empty-state texts. A loading refresh starts the item
 * shimmer unless a filter is applied, and a settled state shows the content, then picks an empty
 * state or an error message from the first LoadState.Error it finds.
 */
package com.torberio.scoop.presentation.author

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.reader.handlers.MultiActionCallback
import app.resource.StringRes
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import com.torberio.scoop.presentation.databinding.ActivityAuthorDetailBinding
import com.torberio.scoop.presentation.uikit.extension.getErrorMessage
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import util.isNullOrZero

internal class AuthorDetailUiCallback(
    private val activity: AuthorDetailActivity,
    private val binding: ActivityAuthorDetailBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        with(activity) {
            // Copies initialFilter into currentFilter, dropping the user's selections before the
            // reload.
            viewModel.currentFilter.value = viewModel.initialFilter.value
            binding.chipGroupFilter.removeAllViews()
            isFilterApplied = false
            binding.groupFilter.setGone()
            // Only the sort order is passed explicitly, set to NEWEST.
            viewModel.applyFilter(SearchFilterParam(sortOrder = CatalogSortOption.NEWEST))
        }
    }
}

internal class AuthorDetailLoadStateCallback(
    private val activity: AuthorDetailActivity,
    private val binding: ActivityAuthorDetailBinding
) : (CombinedLoadStates) -> Unit {
    override fun invoke(state: CombinedLoadStates) {
        // Loading in either the combined or the source refresh counts as loading. With a filter
        // applied, the shimmer stays off and the content is not hidden.
        if (state.refresh is LoadState.Loading || state.source.refresh is LoadState.Loading) {
            if (activity.isFilterApplied.not()) {
                binding.shimmerViewItems.startShimmer()
                binding.clContent.setGone()
            }
            binding.llEmptyState.setGone()
        } else {
            with(activity) {
                binding.shimmerViewItems.stopShimmer()
                binding.clContent.setVisible()
                binding.layoutContentRefresh.setVisible()
                // The first error wins in this order: source refresh, source append, source
                // prepend, combined append, combined prepend. The combined refresh is never
                // checked, and if none is an error nothing else happens.
                val error = (state.source.refresh as? LoadState.Error)
                    ?: (state.source.append as? LoadState.Error)
                    ?: (state.source.prepend as? LoadState.Error)
                    ?: (state.append as? LoadState.Error)
                    ?: state.prepend as? LoadState.Error
                error?.let { error ->
                    (error.error as? ApiErrorException)?.let { e ->
                        if (e.code == 404) {
                            binding.llEmptyState.setVisible()
                            binding.layoutContentRefresh.setGone()
                            // With a filter applied, a clear-filter button is offered; without
                            // one, the sticky header is hidden as well.
                            if (activity.isFilterApplied) {
                                binding.btnDeleteFilter.setVisible()
                                binding.tvEmptyContentDesc.text =
                                    getString(StringRes.empty_applied_filter_desc)
                            } else {
                                binding.clSticky.setGone()
                                binding.btnDeleteFilter.setGone()
                                binding.tvEmptyContentDesc.text =
                                    getString(StringRes.empty_author_catalog_desc)
                            }
                            return
                        }
                    }

                    // Other errors show the empty state only when the adapter is null or has no
                    // items. Otherwise the loaded items stay and the error message is routed to
                    // MultiActionCallback.
                    if (technicalSearchAdapter?.itemCount.isNullOrZero()) {
                        binding.llEmptyState.setVisible()
                        binding.layoutContentRefresh.setGone()
                        if (activity.isFilterApplied) {
                            binding.btnDeleteFilter.setVisible()
                            binding.tvEmptyContentDesc.text =
                                getString(StringRes.empty_applied_filter_desc)
                        } else {
                            binding.clSticky.setGone()
                            binding.btnDeleteFilter.setGone()
                            binding.tvEmptyContentDesc.text =
                                getString(StringRes.empty_author_catalog_desc)
                        }
                    } else {
                        error.error.getErrorMessage {
                            MultiActionCallback(activity, binding, error, 4)(it)
                        }
                    }
                }
            }
        }
    }
}
