package com.torberio.scoop.presentation.search.searchResult.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.analytics.AnalyticsRepository
import app.analytics2.AnalyticsLogger
import app.discover.IdListFormatter
import app.network.CatalogNetworkService
import app.search.SearchRepository
import app.search.paging.SearchCatalogPagingSource
import app.utils.formatPriceIdrRange
import catalog.CatalogNetworkServiceImpl
import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import com.torberio.scoop.data.remote.responses.popular.PopularSearchResponse
import com.torberio.scoop.data.request.search.SearchCatalogRequest
import com.torberio.scoop.data.request.search.SearchFilterRequest
import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType
import com.torberio.scoop.domain.model.discovery.DiscoverNameSlug
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.ApiResult

/** Where the search screen stands: typing (suggestions, history, popular searches) or showing results. */
enum class SearchState { IDLE, SEARCHING, RESULT }

/** What the search screen shows besides the result list. */
data class SearchResultUiState(
    val state: SearchState = SearchState.IDLE,
    val isLoading: Boolean = false,
    val hasHistory: Boolean = false,
    val popularLoading: Boolean = true,
    val showPopular: Boolean = true,
    val showRecommendation: Boolean = false,
)

/**
 * The search screen: suggestions while typing, the search history, popular searches, and the
 * paged results of the query under the filter and sort sheet's filter. A category, brand or
 * publisher opened from discover or a deep link narrows the results to its slug.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@HiltViewModel
class SearchResultViewModel @Inject constructor(
    val searchRepository: SearchRepository,
    val catalogService: CatalogNetworkService,
    val analyticsRepository: AnalyticsRepository,
    val analyticsLogger: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** Events of the popular searches list. */
    sealed interface SearchListCollector {
        sealed interface NetworkErrorState : SearchListCollector {
            data class PopularItems(val items: List<String>) : NetworkErrorState
        }

        sealed interface SuccessState : SearchListCollector {
            data class PopularItems(val items: List<String>) : SuccessState
        }
    }

    sealed interface FirstFlow {
        /** A search was asked with nothing to search for (blank query and no slug). */
        data object OnEmptyResult : FirstFlow
    }

    val categorySlug = MutableStateFlow(savedStateHandle.nameSlug(KEY_CATEGORY))
    val brandSlug = MutableStateFlow(savedStateHandle.nameSlug(KEY_BRAND))
    val publisherSlug = MutableStateFlow(savedStateHandle.nameSlug(KEY_PUBLISHER))
    val itemType: ItemType? = when (val type = savedStateHandle.get<Any>(KEY_ITEM_TYPE)) {
        is ItemType -> type
        is String -> ItemType.getType(type)
        else -> null
    }

    val sortOption = MutableStateFlow(
        savedStateHandle.get<CatalogSortOption>(KEY_SORT_OPTION) ?: CatalogSortOption.RELEVANCE
    )
    val selectedSortOrder: StateFlow<CatalogSortOption> get() = sortOption

    /** The submitted query. */
    val queryFlow = MutableStateFlow(savedStateHandle.get<String>(KEY_QUERY).orEmpty())

    /** The text being typed, for suggestions. */
    val typedQuery = MutableStateFlow("")

    val initialFilter: StateFlow<SearchFilterParam> = MutableStateFlow(
        SearchFilterParam(
            filterBody = SearchFilterParam.SearchBodyParam(
                categorySlug = categorySlug.value.slug,
                brandSlug = brandSlug.value.slug,
                vendorSlug = publisherSlug.value.slug,
            ),
            sortOrder = sortOption.value,
            query = queryFlow.value,
        )
    )

    /** The filter the results are searched with. */
    val mutableFilterParamFlow = MutableStateFlow(initialFilter.value)
    val filterParamFlow: StateFlow<SearchFilterParam> get() = mutableFilterParamFlow
    val searchFilterParam: MutableStateFlow<SearchFilterParam> get() = mutableFilterParamFlow

    /** The sheet's options with their checked flags, as the user left them. */
    val selectedFilter = MutableStateFlow<SearchFilterParam?>(null)
    val appliedFilter = MutableStateFlow<SearchFilterParam?>(null)
    val lastFilter = MutableStateFlow<SearchFilterParam?>(null)
    val activeFilter = MutableStateFlow(initialFilter.value)
    val filterFlow = MutableSharedFlow<SearchFilterParam>(extraBufferCapacity = 1)

    val mutableUiState = MutableStateFlow(SearchResultUiState())
    val uiState: MutableStateFlow<SearchResultUiState> get() = mutableUiState

    val viewType = MutableStateFlow<LayoutViewType?>(LayoutViewType.GRID)
    val popularItems = MutableStateFlow<List<String>>(emptyList())
    private val mutableSharedFlow = MutableSharedFlow<SearchListCollector>(replay = 1)
    val sharedFlow: Flow<SearchListCollector> = mutableSharedFlow.asSharedFlow()
    private val mutableFirstFlow = MutableSharedFlow<FirstFlow>(extraBufferCapacity = 1)
    val firstFlow: Flow<FirstFlow> = mutableFirstFlow.asSharedFlow()

    /** The search history, looked up again each time the history changes. */
    val historyFlow: Flow<List<*>> =
        SearchHistoryFlow((catalogService as CatalogNetworkServiceImpl).historyChanges, this) as Flow<List<*>>

    /** Suggestions for the text being typed. */
    val recommendationFlow: Flow<List<String>> = typedQuery
        .debounce(300)
        .flatMapLatest { text ->
            if (text.isBlank()) flowOf(emptyList())
            else object : Flow<List<String>> {
                override suspend fun collect(collector: FlowCollector<List<String>>) {
                    @Suppress("UNCHECKED_CAST")
                    (SearchQueryFlowProvider(this@SearchResultViewModel)(text)
                        as Flow<ApiResult<retrofit2.Response<com.torberio.scoop.data.remote.responses.wrapper.WrapperOuterResponse<com.torberio.scoop.data.remote.responses.search.SearchSuggestionsResponse>>>>)
                        .catch { SearchErrorLogger()(collector as FlowCollector<Any>, it) }
                        .collect(SuggestionsMapper(collector))
                }
            }
        }

    /** The paged results of the query, the filter and the slugs; nothing while all are blank. */
    val pagingData: Flow<PagingData<CatalogItemUiModel>> = combineTransform<Any, SearchCatalogRequest?>(
        listOf<Flow<Any>>(queryFlow, mutableFilterParamFlow, categorySlug, brandSlug, publisherSlug)
    ) { args: Array<Any> -> SearchFilterCombiner(this@SearchResultViewModel)(this, args) }
        .distinctUntilChanged()
        .flatMapLatest { request ->
            if (request == null) {
                mutableFirstFlow.tryEmit(FirstFlow.OnEmptyResult)
                flowOf(PagingData.empty())
            } else {
                Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) {
                    SearchCatalogPagingSource(catalogService, request)
                }.flow
            }
        }
        .cachedIn(viewModelScope)

    init {
        viewModelScope.launch { SearchQueryObserver(this@SearchResultViewModel)(this) }
        viewModelScope.launch { SearchResultsObserver(this@SearchResultViewModel)(this) }
        viewModelScope.launch { loadPopularSearches() }
        refreshHistory()
        val opensResults = queryFlow.value.isNotBlank() ||
            listOf(categorySlug, brandSlug, publisherSlug).any { it.value.slug.isNotBlank() }
        if (opensResults) uiState.update { it.copy(state = SearchState.RESULT) }
    }

    private suspend fun loadPopularSearches() {
        val toItems = FlowCollector<List<Any>> { list ->
            val items = list.mapNotNull { (it as? PopularSearchResponse)?.popular ?: it as? String }
            popularItems.value = items
            mutableSharedFlow.emit(SearchListCollector.SuccessState.PopularItems(items))
        }
        @Suppress("UNCHECKED_CAST")
        (PopularSearchesFlowProvider(this)("") as Flow<ApiResult<List<Any>>>)
            .catch {
                PopularSearchErrorHandler()(this as FlowCollector<Any>, it)
                mutableSharedFlow.emit(SearchListCollector.NetworkErrorState.PopularItems(popularItems.value))
            }
            .collect(SearchResultStateUpdater(toItems, this))
        uiState.update { it.copy(popularLoading = false, showPopular = popularItems.value.isNotEmpty()) }
    }

    /** The text in the search field changed (not submitted). */
    fun onQueryChanged(text: String) {
        typedQuery.value = text
        uiState.update {
            it.copy(state = SearchState.SEARCHING, showRecommendation = text.isNotBlank(),
                showPopular = text.isBlank() && popularItems.value.isNotEmpty())
        }
    }

    /** Searches [query]: logs it, stores it in the history and pages its results. */
    fun submitQuery(query: String) {
        queryFlow.value = query
        uiState.update { it.copy(state = SearchState.RESULT, isLoading = true) }
        if (query.isBlank()) {
            mutableFilterParamFlow.update { it.copy(query = query) }
            return
        }
        viewModelScope.launch {
            launch { SearchResultCollectorJob(this@SearchResultViewModel).collectSearchResults() }
            SaveSearchQueryTask(this@SearchResultViewModel, query)(this)
            refreshHistory()
        }
    }

    /** Looks the history up again (after an insert, a delete or clearing it). */
    fun refreshHistory() {
        (catalogService as CatalogNetworkServiceImpl).historyChanges.tryEmit(queryFlow.value)
    }

    /** The filter built from the newest history entry: the submitted query goes into the filter. */
    fun toFilterParam(history: List<*>, current: SearchFilterParam): SearchFilterParam {
        val newest = (history.firstOrNull() as? SearchHistoryEntity)?.text
        return current.copy(query = if (newest == queryFlow.value) newest else queryFlow.value)
    }

    /** Keeps the sheet's options with their checked flags for the next time it opens. */
    fun setCheckedParams(params: SearchFilterParam) {
        selectedFilter.value = params
        lastFilter.value = params
    }

    /** Searches with [filter] from now on, and logs it. */
    fun applyFilter(filter: SearchFilterParam) {
        appliedFilter.value = filter
        activeFilter.value = filter
        filterFlow.tryEmit(filter)
    }

    /** Back to the filter the screen was opened with. */
    fun resetFilter() {
        selectedFilter.value = null
        appliedFilter.value = null
        lastFilter.value = null
        activeFilter.value = initialFilter.value
        mutableFilterParamFlow.value = initialFilter.value.copy(query = queryFlow.value)
    }

    /** The request of the first page of [filter], with the query and the opened category, brand or publisher. */
    fun mapFilterSearch(filter: SearchFilterParam): SearchCatalogRequest {
        val body = filter.filterBody
        return SearchCatalogRequest(
            filters = listOf(
                SearchFilterRequest(
                    category = IdListFormatter.toCommaString(body.categories.map { it.id }),
                    categorySlug = body.categorySlug.ifEmpty { categorySlug.value.slug },
                    vendor = IdListFormatter.toCommaString(body.vendors.map { it.id }),
                    vendorSlug = body.vendorSlug.ifEmpty { publisherSlug.value.slug },
                    brandSlug = body.brandSlug.ifEmpty { brandSlug.value.slug },
                    author = IdListFormatter.toCommaString(body.authors.map { it.id }),
                    authorSlug = body.authorSlug,
                    priceIdr = body.longPriceIdrMin.formatPriceIdrRange(body.longPriceIdrMax),
                    buffetPackage = IdListFormatter.toCommaString(body.packages.map { it.id }),
                    itemType = itemType?.type.orEmpty(),
                    language = IdListFormatter.toCommaString(body.languages.map { it.id }),
                    format = body.format?.type.orEmpty(),
                )
            ),
            limit = PAGE_SIZE,
            orderBy = filter.sortOrder.orderBy,
            page = 1,
            sortBy = filter.sortOrder.sortBy,
            query = filter.query.ifEmpty { queryFlow.value },
        )
    }

    companion object {
        const val KEY_QUERY = "query"
        const val KEY_CATEGORY = "discoverCategory"
        const val KEY_BRAND = "discoverBrand"
        const val KEY_PUBLISHER = "discoverPublisher"
        const val KEY_ITEM_TYPE = "discoverItemType"
        const val KEY_SORT_OPTION = "defaultSortOption"
        const val PAGE_SIZE = 24

        /** A slug extra comes as a DiscoverNameSlug (deep links) or as the plain slug (topic grid). */
        private fun SavedStateHandle.nameSlug(key: String): DiscoverNameSlug =
            when (val value = get<Any>(key)) {
                is DiscoverNameSlug -> value
                is String -> DiscoverNameSlug(value, value)
                else -> DiscoverNameSlug()
            }
    }
}
