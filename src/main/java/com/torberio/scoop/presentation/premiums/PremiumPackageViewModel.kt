/*
 * Holds the state of one premium package screen: the package name from saved state, the catalog
 * search param and the paged list built from it. Each param that packageState emits goes through
 * PagingFlowCollector and then starts a fresh Pager whose source reads the catalog repository; the
 * pages are cached and shared as a StateFlow. Buying runs on a separate path that posts the
 * server's offer check together with the chosen package.
 */
package com.torberio.scoop.presentation.premiums

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.torberio.scoop.domain.model.premiums.CatalogPremiumPackage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import params.CatalogPackageParam
import app.user.UserRepository
import app.premium.state.EmptyPackageState
import com.torberio.scoop.domain.model.premiums.PremiumPackageUiModel
import result.EbookResult
import app.premium.state.PremiumPackageListState
import app.premium.CatalogProvider
import app.catalog.CatalogPagingSource
import app.premium.PackageValidator
import app.premium.PremiumPackageUseCase

@HiltViewModel
class PremiumPackageViewModel @Inject constructor(
    val getAllPremiumPackages: PremiumPackageUseCase,
    val getCatalogPremiumPackage: CatalogProvider,
    val userRepository: UserRepository,
    val offerValidationUseCase: PackageValidator,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Reads "packageName" from the saved state, giving an empty string when the key is absent.
     */
    val packageName = savedStateHandle.getStateFlow("packageName", "")
    /**
     * Seeded once from the name's current value, so later changes to the saved name never reach
     * this param.
     */
    val packageState = MutableStateFlow(CatalogPackageParam(packageName = packageName.value))

    /**
     * Checked once at construction and without regard to case, so a name such as "corporate plan"
     * gives true.
     */
    val isCorporate = packageName.value.contains("Corporate", true)
    val searchQuery = MutableStateFlow<PremiumPackageListState>(EmptyPackageState)
    val searchResults = MutableLiveData<CatalogPremiumPackage>()

    /** The offer check of the package that the user chose to buy, with that package. */
    val purchaseResult = MutableLiveData<Pair<EbookResult, PremiumPackageUiModel>?>()

    /** Checks the package's offer with the server before checkout may open. */
    suspend fun buyPackage(item: PremiumPackageUiModel) {
        // postValue may be called off the main thread; if two checks finish before it delivers,
        // observers see only the last pair.
        purchaseResult.postValue(offerValidationUseCase.validateOffer(item.id) to item)
    }

    // Passes every emitted param through OfferCoroutine before it reaches the collector
    private class PagingFlowCollector(
        private val flow: Flow<CatalogPackageParam>,
        private val model: PremiumPackageViewModel,
    ) : Flow<CatalogPackageParam> {
        override suspend fun collect(collector: FlowCollector<CatalogPackageParam>) {
            flow.collect(OfferCoroutine(collector, model))
        }
    }

    /**
     * cachedIn keeps loaded pages in viewModelScope so a screen that collects again gets them back
     * without reloading; stateIn runs upstream only while someone subscribes and holds
     * PagingData.empty() until the first result.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val catalogItems = packageState.let {
        PagingFlowCollector(it, this)
    }.transformLatest {
        // Pages and the first load hold 24 items each, the next page is requested once 5 items
        // remain before the loaded end, and paging work runs on the IO dispatcher.
        emitAll(
            Pager(
                PagingConfig(pageSize = 24, prefetchDistance = 5, enablePlaceholders = false, initialLoadSize = 24),
                pagingSourceFactory = { CatalogPagingSource(it.packageName, it.query, getCatalogPremiumPackage.repository) }
            ).flow.flowOn(Dispatchers.IO)
        )
    }.cachedIn(viewModelScope).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PagingData.empty())
}
