/*
 * Connects the search screen's views to SearchResultViewModel. onCreate inflates the binding,
 * builds the result grid and the history, popular and suggestion lists, attaches the clicks and
 * the search field, then starts one lifecycle-scoped collector per view-model stream. Typing goes
 * to onQueryChanged and submitting to submitQuery. The filter chips, the count beside the filter
 * button and new searches all come from SearchFilterParam values, through setupFilterChips,
 * updateFilterCount and searchWithFilter. The companion's helpers put the query or slug extras
 * that the view model reads from its saved state.
 */
package com.torberio.scoop.presentation.search.searchResult

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.DiscoverNameSlug
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsLogger
import app.analytics2.AppLogger
import app.catalog.ui.CatalogAdapter
import app.presentation.callbacks.FilterChipClickAction
import app.resource.DrawableRes
import app.presentation.callbacks.FirstFlowCollector
import app.presentation.callbacks.LoadStateObserver
import app.presentation.callbacks.PagingDataCollector
import app.presentation.callbacks.SearchEventObserver
import app.presentation.callbacks.SearchFilterObserver
import app.presentation.callbacks.SearchListCollector
import app.presentation.callbacks.SearchResultActionCallback
import app.presentation.callbacks.SearchResultClickListener
import app.presentation.callbacks.SharedFlowCollector
import app.presentation.callbacks.StateFlowCollector
import app.search.ui.SearchHistoryAdapter
import app.search.ui.SearchSuggestionAdapter
import catalog.CatalogNetworkServiceImpl
import app.resource.StringResources
import com.torberio.scoop.databinding.ActivitySearchResultBinding
import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType
import com.torberio.scoop.domain.model.filter.ChipFilterItem
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import com.torberio.scoop.presentation.search.searchResult.viewModel.SearchResultViewModel
import com.torberio.scoop.presentation.uikit.extension.addChipChildren
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The search screen: the search field with its history, popular searches and suggestions, and the
 * paged results of the submitted query with the filter chips, the filter and sort sheet and the
 * grid or list switch. Opened from the discover search box, a category topic or a deep link.
 */
@AndroidEntryPoint
class SearchResultActivity : Hilt_SearchResultActivity() {

    companion object {
        /** Opens the search screen, submitting [query] when one is given. */
        fun start(context: Context, query: String? = null) {
            // With no query and no slug the view model starts idle, showing history and popular
            // searches instead of results.
            context.startActivity(
                Intent(context, SearchResultActivity::class.java)
                    .apply { query?.let { putExtra(SearchResultViewModel.KEY_QUERY, it) } }
            )
        }

        /** The results of one category (of [itemType] when given), as a discover category card opens them. */
        fun openCategory(context: Context, category: DiscoverNameSlug, itemType: ItemType?) {
            // The view model accepts the item type as an ItemType or a String, so here it is put
            // as a Parcelable; with no itemType, the request's item type stays empty.
            context.startActivity(
                Intent(context, SearchResultActivity::class.java)
                    .putExtra(SearchResultViewModel.KEY_CATEGORY, category)
                    .apply { itemType?.let { putExtra(SearchResultViewModel.KEY_ITEM_TYPE, it as Parcelable) } }
            )
        }

        /** The results of one brand, as a discover brand icon opens them. */
        fun openBrand(context: Context, brand: DiscoverNameSlug) {
            // The brand slug by itself makes the view model open straight into results, with an
            // empty query.
            context.startActivity(
                Intent(context, SearchResultActivity::class.java).putExtra(SearchResultViewModel.KEY_BRAND, brand)
            )
        }
    }

    @Inject
    lateinit var repository: CatalogNetworkServiceImpl

    @Inject
    lateinit var firebaseAnalyticsManager: AnalyticsLogger

    @Inject
    lateinit var trackingService: AppLogger

    /**
     * Renamed on the JVM so this property's getter does not clash with the explicit getViewModel()
     * below; bindingLazy and getBinding() follow the same pattern.
     */
    @get:JvmName("viewModelLazy")
    val viewModel: SearchResultViewModel by viewModels()

    @get:JvmName("bindingLazy")
    val binding: ActivitySearchResultBinding by lazy { ActivitySearchResultBinding.inflate(layoutInflater) }

    fun getViewModel(): SearchResultViewModel = viewModel

    fun getBinding(): ActivitySearchResultBinding = binding

    val searchHistoryAdapter: SearchHistoryAdapter by lazy { SearchHistoryAdapter() }
    val searchPopularAdapter: SearchSuggestionAdapter by lazy { SearchSuggestionAdapter(2) }
    val searchRecommendationAdapter: SearchSuggestionAdapter by lazy { SearchSuggestionAdapter(3) }

    /**
     * Set once in setupLists; the view-type collector changes its span count in place rather than
     * building a new manager.
     */
    var layoutManager: GridLayoutManager? = null
    var pagingAdapter: CatalogAdapter? = null

    var isFilterApplied = false
    var shouldReload = false
    var filterChanged = false
    var isRefreshPending = false

    /**
     * The root must be the content view before anything else is set up. setupLists runs before
     * observe so the layout manager exists when the view-type collector first runs, and its span
     * change is not skipped on null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupLists()
        setupActions()
        setupSearchField()
        observe()
    }

    private fun setupLists() = with(binding) {
        // The view type starts as GRID, so the grid opens with two columns.
        val grid = GridLayoutManager(this@SearchResultActivity, columnCount(viewModel.viewType.value))
        layoutManager = grid
        val adapter = CatalogAdapter(grid)
        adapter.clickListener = { SearchResultActionCallback(this@SearchResultActivity, -1)(it.slug) }
        adapter.addLoadStateListener(SearchResultActionCallback(this@SearchResultActivity, 9))
        pagingAdapter = adapter
        rvCatalog.layoutManager = grid
        rvCatalog.adapter = adapter

        searchHistoryAdapter.onContentClickListener = { SearchResultActionCallback(this@SearchResultActivity, 2)(it.text) }
        searchHistoryAdapter.onDeleteListener = { SearchResultActionCallback(this@SearchResultActivity, 0)(it) }
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        rvSearchHistory.layoutManager = LinearLayoutManager(this@SearchResultActivity)
        rvSearchHistory.adapter = searchHistoryAdapter

        searchPopularAdapter.onItemClickListener = { SearchResultActionCallback(this@SearchResultActivity, 3)(it) }
        rvSearchPopular.layoutManager = LinearLayoutManager(this@SearchResultActivity)
        rvSearchPopular.adapter = searchPopularAdapter

        searchRecommendationAdapter.onItemClickListener = { SearchResultActionCallback(this@SearchResultActivity, 4)(it) }
        searchRecommendationAdapter.onCopyListener = { SearchResultActionCallback(this@SearchResultActivity, 1)(it) }
        rvSearchRecommendation.layoutManager = LinearLayoutManager(this@SearchResultActivity)
        rvSearchRecommendation.adapter = searchRecommendationAdapter
    }

    private fun setupActions() = with(binding) {
        ivBack.setOnClickListener(SearchResultClickListener(this@SearchResultActivity, 0))
        tvDeleteAllHistory.setOnClickListener(SearchResultClickListener(this@SearchResultActivity, 1))
        ivListMode.setAnimatedOnClickListener(SearchResultActionCallback(this@SearchResultActivity, 5))
        tvFilterCatalog.setAnimatedOnClickListener(SearchResultActionCallback(this@SearchResultActivity, 10))
        btnDeleteFilter.setAnimatedOnClickListener(SearchResultActionCallback(this@SearchResultActivity, 8))
        // The first commit's refresh case 8 (MultiCallbackAdapter, out of the build): the spinner stops as the refresh is asked.
        searchResultContainer.setOnRefreshListener {
            pagingAdapter?.refresh()
            searchResultContainer.isRefreshing = false
        }
    }

    private fun setupSearchField() = with(binding.searchCollection) {
        // The saved query is restored without submitting and before the listener is attached.
        // Reopening the screen therefore neither starts a search nor switches the state to
        // SEARCHING, as onQueryChanged would.
        setQuery(viewModel.queryFlow.value, false)
        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.submitQuery(query.orEmpty())
                // Clearing focus hides the keyboard, and the focus loss that follows does nothing
                // in the focus listener below.
                clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each change feeds typedQuery, which the view model debounces by 300 ms before
                // fetching suggestions.
                viewModel.onQueryChanged(newText.orEmpty())
                return true
            }
        })
        // Tapping the field again sends its current text once more. After the results for "atlas",
        // the screen goes back to SEARCHING with suggestions for "atlas" without any typing.
        setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewModel.onQueryChanged(query.toString())
        }
    }

    private fun observe() {
        // Each stream runs in its own coroutine because collect suspends for as long as the flow
        // runs; lifecycleScope cancels them all when the activity is destroyed.
        lifecycleScope.launch { PagingDataCollector() }
        lifecycleScope.launch { LoadStateObserver() }
        lifecycleScope.launch { SharedFlowCollector() }
        lifecycleScope.launch { StateFlowCollector() }
        lifecycleScope.launch { FirstFlowCollector() }
        lifecycleScope.launch { SearchEventObserver(this@SearchResultActivity).observe() }
        lifecycleScope.launch { SearchFilterObserver(this@SearchResultActivity).observe() }
        lifecycleScope.launch { viewModel.historyFlow.collect(SearchListCollector(this@SearchResultActivity, 0)) }
        lifecycleScope.launch { viewModel.recommendationFlow.collect(SearchListCollector(this@SearchResultActivity, 1)) }
        lifecycleScope.launch {
            // collectLatest drops a switch still being applied when another arrives. GRID or null
            // gives two columns and LIST gives one, and the layout animation replays so items move
            // into the new columns.
            viewModel.viewType.collectLatest { type ->
                layoutManager?.spanCount = columnCount(type)
                binding.rvCatalog.scheduleLayoutAnimation()
                binding.ivListMode.setImageResource(
                    if (type == LayoutViewType.LIST) DrawableRes.ic_filter_list else DrawableRes.ic_filter_grid
                )
            }
        }
    }

    /** Two columns in the grid, one in the list. */
    private fun columnCount(type: LayoutViewType?): Int = if (type == LayoutViewType.LIST) 1 else 2

    /** Searches again with [filter] (the query stays), from the top of the list. */
    fun searchWithFilter(filter: SearchFilterParam) {
        isRefreshPending = true
        // The submitted query replaces any query in the filter, so a sheet filter with query ""
        // while "atlas" is submitted searches "atlas". Setting the state flow makes the view model
        // rebuild the paging request, and a filter equal to the current one emits nothing, so no
        // new search starts.
        viewModel.searchFilterParam.value = filter.copy(query = viewModel.queryFlow.value)
    }

    /** Drops every filter and searches the query with the filter the screen was opened with. */
    fun resetFilter() {
        // The flags go first. The view model then returns to the opened filter with the current
        // query, which restarts paging, and the chips are cleared rather than rebuilt.
        isFilterApplied = false
        filterChanged = false
        viewModel.resetFilter()
        binding.chipGroupFilter.removeAllViews()
        // The count comes from the opened filter rather than being set to zero, so it reflects
        // whatever that filter holds.
        updateFilterCount(viewModel.initialFilter.value)
        isRefreshPending = true
    }

    /** One chip per applied filter; closing a chip drops that filter and searches again. */
    fun setupFilterChips(filter: SearchFilterParam) {
        val chipGroup = binding.chipGroupFilter
        // Chips are rebuilt from scratch on each call, so chips of filters that are no longer
        // applied disappear.
        chipGroup.removeAllViews()
        val defaultParam = viewModel.initialFilter.value
        val chips = mutableListOf<Pair<String, ChipFilterItem>>()
        // A sort order earns a chip only when it differs from the view model's current sort
        // option, e.g. any order other than RELEVANCE while RELEVANCE is selected.
        if (filter.sortOrder != viewModel.selectedSortOrder.value) {
            chips += "sortOrder" to ChipFilterItem(formattedName = getString(filter.sortOrder.title), name = filter.sortOrder.name, isChecked = true)
        }
        val body = filter.filterBody
        // Each price bound gets its own chip with an empty name, and its key tells the two bounds
        // apart.
        if (body.formattedPriceIdrMin.isNotEmpty()) {
            chips += "priceMin" to ChipFilterItem(formattedName = getString(StringResources.price_min, body.formattedPriceIdrMin), name = "", isChecked = true)
        }
        if (body.formattedPriceIdrMax.isNotEmpty()) {
            chips += "priceMax" to ChipFilterItem(formattedName = getString(StringResources.price_max, body.formattedPriceIdrMax), name = "", isChecked = true)
        }
        // From the five lists, only checked items become chips, each keyed by the name of its
        // list; the close action receives that key together with the opened filter.
        listOf(
            "categories" to body.categories, "authors" to body.authors, "vendors" to body.vendors,
            "packages" to body.packages, "languages" to body.languages,
        ).forEach { (key, items) -> items.filter { it.isChecked }.forEach { chips += key to it } }
        body.format?.let {
            // The format chip shows the type in upper case but keeps the raw type as its name.
            chips += "format" to ChipFilterItem(formattedName = it.type.uppercase(), name = it.type, isChecked = true)
        }
        chips.forEach { (key, chip) ->
            chipGroup.addChipChildren(
                chip.id,
                chip.formattedName,
                true,
                isCloseIconVisible = true,
                onCloseIconClick = FilterChipClickAction(chip, this, defaultParam, key, binding, 0),
            )
        }
        // True as soon as any chip was built; a changed sort order alone is enough.
        isFilterApplied = chips.isNotEmpty()
        updateFilterCount(filter)
    }

    /** The number of applied filters beside the filter button; the filter row shows while there are any. */
    fun updateFilterCount(filter: SearchFilterParam) {
        val body = filter.filterBody
        // Checked items count one each, and the price range counts once whether one or both bounds
        // are set. Format and a changed sort add one each, so three checked authors, a max price
        // and a format give 3 + 1 + 1 = 5.
        val count = listOf(body.categories, body.authors, body.vendors, body.packages, body.languages)
            .sumOf { list -> list.count { it.isChecked } } +
            (if (body.formattedPriceIdrMin.isNotEmpty() || body.formattedPriceIdrMax.isNotEmpty()) 1 else 0) +
            (if (body.format != null) 1 else 0) +
            (if (filter.sortOrder != viewModel.selectedSortOrder.value) 1 else 0)
        binding.tvCountFilter.text = count.toString()
        // When the count is zero the filter row is gone.
        binding.groupFilter.setVisibleOrGone(count > 0)
    }
}
