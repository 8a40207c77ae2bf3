package com.torberio.scoop.presentation.author

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.domain.repository.CatalogRepository
import app.repository.VendorRepository
import catalog.itemmapper.CatalogItemMapper.toCatalogItemUiModel
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel
import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType
import com.torberio.scoop.domain.model.detail.AuthorVendorDetail
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * An author's or publisher's page: its details (publisher when "isPublisher" is set) and its
 * books, paged through the catalog search with the author or vendor filter.
 */
@HiltViewModel
class AuthorDetailViewModel @Inject constructor(
    val repository: VendorRepository,
    private val catalogRepository: CatalogRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val authorUseCase get() = this
    val authorId = MutableStateFlow(savedStateHandle.get<String>(AuthorDetailActivity.KEY_SLUG).orEmpty())
    /** True for a publisher's page, false for an author's. */
    val target = MutableStateFlow(savedStateHandle.get<Boolean>(AuthorDetailActivity.KEY_IS_PUBLISHER) ?: false)
    val isAuthor = MutableStateFlow(!target.value)
    val authorResult = MutableLiveData<DomainResource<AuthorVendorDetail>?>()
    /** Grid or list; the resource observer watches it as authorEvent. */
    val viewType = MutableLiveData(LayoutViewType.GRID)
    val authorEvent: MutableLiveData<LayoutViewType> get() = viewType
    val initialFilter = MutableStateFlow(SearchFilterParam(sortOrder = CatalogSortOption.NEWEST))
    val currentFilter = MutableStateFlow(initialFilter.value)
    /** The filter sheet's options with their checked flags, as the user left them. */
    val selectedFilter = MutableStateFlow<SearchFilterParam?>(null)
    /** A filter set here is applied (the filter sheet and the chips set it). */
    val searchFilterParam = MutableStateFlow(initialFilter.value)
    val catalogItems = MutableStateFlow<PagingData<CatalogItemUiModel>?>(null)
    val bookCount = MutableStateFlow<Int?>(null)
    private var booksJob: Job? = null

    init {
        viewModelScope.launch { LoadAuthorBooks(this@AuthorDetailViewModel) }
        viewModelScope.launch { searchFilterParam.drop(1).collect { applyFilter(it) } }
    }

    /** Pages the books of this author or publisher under [filter]. */
    fun applyFilter(filter: SearchFilterParam) {
        val body = if (target.value) filter.filterBody.copy(vendorSlug = authorId.value)
        else filter.filterBody.copy(authorSlug = authorId.value)
        val param = filter.copy(filterBody = body)
        currentFilter.value = param
        booksJob?.cancel()
        booksJob = viewModelScope.launch {
            Pager(PagingConfig(pageSize = 24, enablePlaceholders = false)) { BooksSource(param) }
                .flow.cachedIn(viewModelScope).collectLatest { catalogItems.value = it }
        }
    }

    fun toggleLayout() {
        viewType.value = if (viewType.value == LayoutViewType.LIST) LayoutViewType.GRID else LayoutViewType.LIST
    }

    /** Keeps the filter sheet's options with their checked flags for the next time it opens. */
    fun setCheckedParams(params: SearchFilterParam) {
        selectedFilter.value = params
    }

    private inner class BooksSource(private val param: SearchFilterParam) : PagingSource<Int, CatalogItemUiModel>() {
        override fun getRefreshKey(state: PagingState<Int, CatalogItemUiModel>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CatalogItemUiModel> {
            val page = params.key ?: 1
            return when (val result = catalogRepository.searchCatalog(param, page)) {
                is DomainResource.Success -> {
                    if (page == 1) bookCount.value = result.data.size
                    LoadResult.Page(
                        result.data.map { it.toCatalogItemUiModel() },
                        if (page == 1) null else page - 1,
                        if (result.data.isEmpty()) null else page + 1,
                    )
                }
                is DomainResource.Error -> LoadResult.Error(result.exception)
                is DomainResource.SuccessNoData ->
                    if (page == 1) LoadResult.Error(ApiErrorException(404, result.message))
                    else LoadResult.Page(emptyList(), page - 1, null)
            }
        }
    }
}
