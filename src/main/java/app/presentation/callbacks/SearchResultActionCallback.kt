/*
 * Applies one event of the search result screen, chosen by a fixed action code and given an
 * untyped payload. Each branch casts the payload to the type its code expects, so a mismatched
 * payload throws ClassCastException. Results go to the activity's binding, view model, paging
 * adapter or a filter dialog. The load-state branch (9) creates new instances of this class with
 * code 6 for the retry click and code 7 for error text, so those codes are also reached
 * indirectly. Branches share activity state through isFilterApplied and isRefreshPending.
 */
package app.presentation.callbacks

import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.listeners.AnimationListener
import app.resource.StringRes
import com.torberio.scoop.StringResources
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.core.NoInternetConnection
import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import com.torberio.scoop.domain.model.catalog.CatalogViewSource
import com.torberio.scoop.presentation.detailProduct.DetailProductActivity
import com.torberio.scoop.presentation.filter.NewSearchFilterBottomSheetDialog
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import com.torberio.scoop.presentation.search.searchResult.viewModel.InsertSearchHistoryTask
import com.torberio.scoop.presentation.uikit.extension.getErrorMessage
import com.torberio.scoop.presentation.uikit.extension.hideDialog
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import dispatch.DispatchRunnable
import kotlinx.coroutines.launch
import util.isNullOrZero

/**
 * Accepts an action:
 * - 0: history item click
 * - 1: set the query without submitting
 * - 2, 3, 4: set and submit the query
 * - 5: flip the list mode icon
 * - 6: retry loading
 * - 7: show an error message pair
 * - 8: reset the filter or clear the query
 * - 9: load state change
 * - 10: show the filter dialog
 * - other: open the product detail
 */
class SearchResultActionCallback(
  private val activity: SearchResultActivity,
  private val action: Int
) : (Any?) -> Unit {
  override fun invoke(data: Any?) {
    with(SearchResultActivity.Companion) {
      when (action) {
          0 -> {
              val searchHistoryEntity = data as SearchHistoryEntity
              activity.viewModel.run {
                  // The insert task is invoked first and refreshHistory runs after it returns,
                  // inside the same coroutine in the view model scope. The refreshed history
                  // therefore follows the insert attempt.
                  viewModelScope.launch { InsertSearchHistoryTask(this@run, searchHistoryEntity)(this); refreshHistory() }
              }
          }

          1 -> {
              val keyword = data as String
              // A false second argument only fills the search field and does not submit the query.
              activity.binding.searchCollection.setQuery(keyword, false)
          }

        2 -> {
            val category = data as String
            // A true second argument submits at once. Codes 2, 3 and 4 behave identically and
            // differ only in what the payload means.
            activity.binding.searchCollection.setQuery(category, true)
        }

          3 -> {
              val category = data as String
              activity.binding.searchCollection.setQuery(category, true)
          }

          4 -> {
              val brand = data as String
              activity.binding.searchCollection.setQuery(brand, true)
          }

        5 -> {
            val ivListModeResource = data as View
            val scale = activity.resources.displayMetrics.density
            // Scaling by density keeps the flip's perspective comparable across screens. For
            // example, a density of 2.0 gives a camera distance of 16000.
            activity.binding.ivListMode.cameraDistance = 8000 * scale

            // The flip is split into two halves: oa1 turns the icon edge-on, from 0 to 90 degrees,
            // and oa2 turns it back, from -90 to 0. Only oa1 is started here.
            val oa1 = ObjectAnimator.ofFloat(activity.binding.ivListMode, "rotationY", 0f, 90f)
            val oa2 = ObjectAnimator.ofFloat(activity.binding.ivListMode, "rotationY", -90f, 0f)
            oa1.duration = 300
            oa2.duration = 300

            // oa2 is not started in this branch. It is handed to AnimationListener along with the
            // code 3.
            oa1.addListener(AnimationListener(3, activity, oa2))
            oa1.start()
        }

          6 -> {
            val view = data as View
            // The retry is skipped when there is no adapter, but the no-internet view is hidden
            // either way.
            activity.pagingAdapter?.retry()
            activity.binding.viewNoInternet.getRoot().setGone()
          }

          7 -> {
              val pair = data as Pair<String, String>
              // The first element becomes the title and the second the description. This is the
              // sink that getErrorMessage feeds from branch 9.
              activity.binding.tvEmptyContent.setText(pair.first)
              activity.binding.tvEmptyContentDesc.setText(pair.second)
          }

          8 -> {
            val view = data as View
              // When a filter is applied, the filter is cleared and the query is kept. Otherwise
              // the query is emptied without submitting and the field takes focus.
              if (activity.isFilterApplied) activity.resetFilter() else {
                  activity.binding.searchCollection.setQuery("", false)
                  activity.binding.searchCollection.requestFocus()
              }
          }

        9 -> {
            val loadState = data as CombinedLoadStates
            // The load counts as settled only when neither the combined refresh nor the source
            // refresh is loading. Any other state falls to the loading branch below.
            if (loadState.refresh !is LoadState.Loading && loadState.source.refresh !is LoadState.Loading) {
                //stop the shimmer
                activity.binding.shimmerView.stopShimmer()

                //show the catalog
                activity.binding.rvCatalog.setVisible()
                // isRefreshPending is one-shot. A code-6 runnable is posted to run after the
                // current message, and the flag is cleared so that later settled states do not
                // post it again.
                if (activity.isRefreshPending) {
                    activity.binding.rvCatalog.post(DispatchRunnable(activity, 6))
                    activity.isRefreshPending = false
                }

                //find the first error among the load states
                val errorState =
                    loadState.source.refresh as? LoadState.Error
                        ?: loadState.source.append as? LoadState.Error
                        ?: loadState.source.prepend as? LoadState.Error
                        ?: loadState.append as? LoadState.Error
                        ?: loadState.prepend as? LoadState.Error

                // The error found above is the first one in this order: source refresh, source
                // append, source prepend, combined append, combined prepend. isNullOrZero is true
                // for a missing adapter as well as for zero items.
                val isListEmpty = activity.pagingAdapter?.itemCount.isNullOrZero()
                // Only an ApiErrorException whose code is 404 counts here. Any other error, or no
                // error at all, yields false.
                val isDataNotFound =
                    ((errorState?.error as? ApiErrorException))?.code == 404

                // An empty list (unless offline) or a 404 shows "not found" instead of the error message.
                if ((isListEmpty && errorState?.error !is NoInternetConnection) || isDataNotFound) {
                    //set UI as not found on empty state
                    activity.binding.llEmptyState.setVisible()
                    // Examples: zero items with no error shows not found. Zero items while offline
                    // skips this branch and shows the no-internet view. Ten items with a 404 error
                    // still shows not found.
                    activity.binding.rvCatalog.setGone()

                    //set the not found texts
                    activity.binding.tvEmptyContent.setText(
                        activity.getString(if (activity.isFilterApplied) StringRes.content_not_available
                        else StringResources.text_search_not_found, activity.binding.searchCollection.query)
                    )
                    // The title, description and button text all switch on isFilterApplied. The
                    // title is formatted with the current query text. The two button labels match
                    // the two paths of action 8.
                    activity.binding.tvEmptyContentDesc.setText(
                        activity.getString(if (activity.isFilterApplied) StringRes.empty_applied_filter_desc
                        else StringRes.search_result_not_found_desc)
                    )
                    activity.binding.btnDeleteFilter.setText(
                        activity.getString(if (activity.isFilterApplied) StringRes.delete_filter
                        else StringRes.change_search)
                    )
                } else { //handle when got an error
                    // This branch is reached with a non-empty list and no 404, or with an empty
                    // list whose error is NoInternetConnection.
                    when (errorState?.error) {
                        is NoInternetConnection -> { //set UI as NoInternetConnection
                            activity.binding.viewNoInternet.getRoot().setVisible()
                            activity.binding.rvCatalog.setGone()
                            activity.binding.llEmptyState.setGone()
                            // The retry button is given a new callback with code 6, which retries
                            // the adapter and hides this view.
                            activity.binding.viewNoInternet.btnRetryConnection.setAnimatedOnClickListener(
                                SearchResultActionCallback(activity, 6)
                            )
                        }
                        else -> { //set UI as empty state
                            // When there is no error, the list stays shown as it is. Otherwise the
                            // error's message is routed to a code-7 callback, which writes the
                            // title and description.
                            errorState?.error?.let {
                                activity.binding.llEmptyState.setVisible()
                                activity.binding.rvCatalog.setGone()
                                it.getErrorMessage(
                                    SearchResultActionCallback(activity, 7)
                                )
                            }
                        }
                    }
                }
            } else {
                // The skeleton replaces the list only when no filter is applied. With a filter,
                // the current list stays visible while it reloads.
                if (!activity.isFilterApplied){
                    //set loading as skeleton
                    activity.binding.shimmerView.startShimmer()
                    activity.binding.rvCatalog.setGone()
                }
                // The empty state is hidden on every loading pass, so a stale not-found message
                // never overlaps the skeleton or the list.
                activity.binding.llEmptyState.setGone()
            }
        }

          10 -> {
            val filterWidgetView = data as View
              // The filter shown is the applied one if present, otherwise the last one, otherwise
              // the initial one. The source is chosen in this order: a non-empty category slug,
              // then a non-empty brand slug, then plain search result.
              NewSearchFilterBottomSheetDialog.Companion.newInstance(
                  activity.viewModel.appliedFilter.value ?: activity.viewModel.lastFilter.value ?: activity.viewModel.initialFilter.value,
                  activity.viewModel.sortOption.value,
                  if (activity.viewModel.categorySlug.value.slug.isNotEmpty()) {
                        CatalogViewSource.SearchCategory
                    } else if (activity.viewModel.brandSlug.value.slug.isNotEmpty()) {
                        CatalogViewSource.SearchBrand
                    } else CatalogViewSource.SearchResult
              ).apply {
                  // Filter results from the dialog go to an ActionDispatcher with code 0, which
                  // receives the activity and this dialog.
                  this.setOnFilterApplied { applied, checked -> ActionDispatcher(0, activity, this)(applied, checked) }
              }.show(
                  activity.hideDialog("filterDialog"), "filterDialog"
              )
        }

        else -> { //default click on list value and purposed to Detail
            // Any unmatched code, including a negative one, treats the payload as a product slug
            // and opens its detail screen.
            val productSlug = data as String
            DetailProductActivity.start(activity, productSlug)
        }
      }
    }

  }
}
