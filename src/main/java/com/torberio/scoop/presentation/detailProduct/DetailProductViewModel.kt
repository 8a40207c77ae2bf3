package com.torberio.scoop.presentation.detailProduct

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.analytics2.AnalyticsSyncManager
import app.domain.repository.CollectionRepository
import app.domain.result.CatalogItemsResult
import app.download.ItemResourceFetcher
import app.product.detail.CatalogFlowFactory
import app.product.detail.CatalogItemsFlow
import app.product.detail.PreviewBookUseCase
import app.product.detail.ProductDetailUseCase
import app.ui.loading.ConnectionNetworkUtils
import app.user.UserRepository
import app.wishlist.WishlistRepositoryImpl
import app.wishlist.AddWishlistFlow
import okhttp3.RequestBody
import com.liulishuo.filedownloader.BaseDownloadTask
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.detail.DetailProductUiModel
import com.torberio.scoop.domain.model.metaitem.EbookMetadata
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import com.torberio.scoop.presentation.uikit.extension.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import library.ItemLibraryRepositoryImpl
import result.ApiResult
import state.DetailProductUiState
import state.ScreenState
import app.downloadstate.MutableStateHolder

/**
 * The product detail screen's state: the product loaded by slug, its offers, ownership and download
 * state, the wishlist flag, recommendations and the free preview. The many small helper files of
 * this package (loaders, collectors, download handlers) read and write these members.
 */
@HiltViewModel
class DetailProductViewModel @Inject constructor(
    val detailProductUseCase: ProductDetailUseCase,
    val previewRepository: PreviewBookUseCase,
    val resourceFetcher: ItemResourceFetcher,
    val libraryRepository: ItemLibraryRepositoryImpl,
    val dataRepository: UserRepository,
    val wishlistRepository: WishlistRepositoryImpl,
    val offerRepository: CollectionRepository,
    val catalogFlowFactory: CatalogFlowFactory,
    val analyticsLogger: AnalyticsLogger,
    val analyticsSender: AnalyticsSyncManager,
    val networkHelper: ConnectionNetworkUtils,
    @ApplicationContext val appContext: Context,
) : ViewModel() {

    /** Download progress and dialogs of the item's file. */
    sealed class DownloadUiState {
        data class ShowDownloadDialog(val isPreview: Boolean) : DownloadUiState()
        data class Progress(val soFarBytes: Int, val totalBytes: Int, val title: String) : DownloadUiState()
        object Empty : DownloadUiState()
        object Error : DownloadUiState()
    }

    // The same library repository under the names the helpers use.
    val itemLibraryRepository get() = libraryRepository
    val itemRepository get() = libraryRepository
    val userRepository get() = dataRepository
    val repository get() = this
    val categoryRepository get() = this

    var slug: String = ""
    var itemId: Int = 0
    val productId: Int get() = itemId
    var fileType: MetaFileType = MetaFileType.EPUB
    var isPurchased: Boolean = false
    var hasLatestPackage: Boolean = false
    var readingPosition: Pair<Int, String> = 0 to ""
    /** Total pages and last reading location of the stored file. */
    var fileInfo: Pair<Number, String> = 0 to ""

    val detailProduct = MutableLiveData<DetailProductUiModel?>()
    val detail get() = detailProduct
    val productDetail get() = detailProduct
    val product get() = detailProduct
    val productState = MutableStateFlow<DetailProductUiState?>(null)
    val selectedOffer = MutableLiveData<DetailProductUiModel.OfferPackageUiModel?>()
    val offerPackage get() = selectedOffer
    val offerValidationResult = MutableLiveData<Any?>()
    val recommendations = MutableLiveData<CatalogItemsResult>()

    val detailLoading = MutableLiveData<Event<Boolean>>()
    val detailError = MutableLiveData<Event<Any?>>()
    val loading = MutableLiveData<Event<Boolean>>()
    val loadingEvent = MutableLiveData<Event<Boolean>>()
    val actionLoading = MutableLiveData<Event<Boolean>>()
    val uiState = MutableLiveData<Any>()
    val state = MutableLiveData<Any>()
    val contentState = MutableLiveData<Any>()
    /** The buy button's state: buy, download, read (or loading). */
    val stateHolder = MutableLiveData<MutableStateHolder>()
    val collectionStatus = MutableLiveData<Any>()
    val errorEvent = MutableLiveData<Event<Any?>>()
    /** A message text, or an Event holding a string resource id. */
    val errorMessage = MutableLiveData<Any?>()
    val successMessage = MutableLiveData<Int>()
    val eventState = MutableLiveData<Event<Pair<String, String>>>()
    val currentText = MutableLiveData<String?>()
    val noInternetConnection = MutableLiveData<Boolean>()
    val isProductMatched = MutableLiveData<Boolean>()
    val isWishlisted = MutableLiveData<Boolean>()

    val previewEbooks = MutableLiveData<Any?>()
    val previewReady = MutableLiveData<Event<Boolean>>()
    val previewVisible = MutableStateFlow(false)
    val downloadEvent = MutableLiveData<Event<Boolean>>()
    val downloadState = MutableStateFlow<DownloadUiState?>(null)
    val downloadUiState get() = downloadState
    val isDownloadEnabled = MutableStateFlow(true)
    val isDownloading = MutableStateFlow(false)
    val downloadCancelled = MutableStateFlow(false)
    var downloadStatus: String = ""
    /** The key of the file being saved, kept in its library record. */
    var downloadMetaKey: String = ""
    /** The owned item's file to fetch, and the stored item to open, for the screen to act on. */
    val downloadFile = MutableLiveData<Event<EbookMetadata>>()
    val readFile = MutableLiveData<Event<Pair<DetailProductUiModel, Boolean>>>()

    /** Loads the product of [slug] and, once loaded, its ownership, wishlist flag and recommendations. */
    fun loadDetail(slug: String) {
        this.slug = slug
        viewModelScope.launch { LoadProductDetailLambda(this@DetailProductViewModel, slug).invoke() }
    }

    suspend fun refreshDetailProduct() {
        LoadProductDetailLambda(this, slug).invoke()
    }

    fun checkStatusItemCollection() {
        viewModelScope.launch(Dispatchers.IO) { LibraryStatusLoader(this@DetailProductViewModel).load() }
    }

    fun logViewItemDetail(product: DetailProductUiModel) {
        productState.value = DetailProductUiState(
            name = product.name,
            productUrl = product.productUrl,
            itemId = product.itemId,
            imageNormal = product.imageNormal,
            categorySlug = product.categorySlug,
        )
        previewVisible.value = product.allowPreviewBook
        viewModelScope.launch { trackProductViewLambda(this@DetailProductViewModel, product) }
    }

    /** Recommended items of the same category, searched by the category slug. */
    fun getRecommendationProduct(categorySlug: String, itemType: ItemType) {
        viewModelScope.launch(Dispatchers.IO) {
            CatalogItemsFlow(catalogFlowFactory, categorySlug, itemType).collect { recommendations.postValue(it) }
        }
    }

    suspend fun getCategoryItems(categorySlug: String, type: ItemType): CatalogItemsResult? {
        var last: CatalogItemsResult? = null
        CatalogItemsFlow(catalogFlowFactory, categorySlug, type).collect { last = it }
        return last
    }

    /** The stored reading position of the item, for opening its file where the user left it. */
    suspend fun getLatestPageSelector() {
        LoadItemExtrasLambda(this).invoke()
        fileInfo = readingPosition.first to readingPosition.second
    }

    /** Reads the item's library record and hands whether it is stored on this device to [onResult]. */
    suspend fun getLocalDetailProduct(itemId: Int, onResult: (Any?) -> Any?) {
        val item = libraryRepository.getItemLibrary(itemId)
        isPurchased = true
        onResult(item != null && !item.isPreviewFile)
        uiState.postValue(ScreenState.Idle)
    }

    fun getWishlistById(productId: Int) {
        viewModelScope.launch { loadProductFlowLambda(this@DetailProductViewModel, productId) }
    }

    /** Whether [productId] stands on the user's wishlist, as the backend answers. */
    fun getWishlistFlow(productId: Int): Flow<Boolean> = flow {
        var wishlisted = false
        app.wishlist.GetWishlistFlow(wishlistRepository, productId).invoke { wishlisted = it is ApiResult.Success<*> }
        emit(wishlisted)
    }

    fun updateIsWishlist(productId: Int, isWishlisted: Boolean) {
        if (productId == itemId) this.isWishlisted.postValue(isWishlisted)
    }

    fun addWishlist(productId: Int) {
        viewModelScope.launch {
            wishlistRepository.addWishlistFlow(productId).collect { result ->
                when (result) {
                    is ApiResult.Success<*> -> isWishlisted.postValue(true)
                    is ApiResult.Failure -> errorMessage.postValue(result.message)
                    else -> noInternetConnection.postValue(true)
                }
            }
        }
    }

    /** Adds the product of [body] ({"itemID": id}) to the wishlist; a failure turns the icon back. */
    suspend fun addWishlistProduct(body: RequestBody) {
        flow { AddWishlistFlow(wishlistRepository, body)(this) }.collect { result ->
            when (result) {
                is ApiResult.Success<*> -> isWishlisted.postValue(true)
                is ApiResult.Failure -> { isWishlisted.postValue(false); errorMessage.postValue(result.message) }
                else -> { isWishlisted.postValue(false); noInternetConnection.postValue(true) }
            }
        }
    }

    /** Removes [productId] from the wishlist. */
    suspend fun deleteWishlistProduct(productId: Int) {
        LoadProductFilesLambda(this, productId).invoke()
    }

    fun removeWishlist(productId: Int) {
        viewModelScope.launch { LoadProductFilesLambda(this@DetailProductViewModel, productId).invoke() }
    }

    fun getPreviewFileBook() {
        viewModelScope.launch(Dispatchers.IO) { LoadDetailResultCoroutine(this@DetailProductViewModel) }
    }

    fun loadPreviewFile() {
        viewModelScope.launch(Dispatchers.IO) { PreviewFileLoader(this@DetailProductViewModel).load() }
    }

    fun validateSelectedOffer() {
        viewModelScope.launch(Dispatchers.IO) { LoadOfferCoroutine(this@DetailProductViewModel) }
    }

    suspend fun updateDownloadProgress(soFarBytes: Int, totalBytes: Int, title: String) {
        isDownloading.value = soFarBytes < totalBytes
        downloadState.value = DownloadUiState.Progress(soFarBytes, totalBytes, title)
    }

    suspend fun updateDownloadState(state: DownloadUiState) {
        isDownloading.value = false
        downloadState.value = state
    }

    suspend fun updateDownloadStatus(status: String) {
        downloadStatus = status
        if (status == "success") reportDownloadSuccessLambda(this)
    }

    /** Runs one download-state action; [DeleteItemContinuation] ends the download and drops its dialog. */
    fun handleAction(action: DownloadUiState) {
        isDownloading.value = false
        downloadState.value = action
    }

    fun onEvent(action: DownloadUiState) = handleAction(action)

    fun deleteItem(action: DownloadUiState) = handleAction(action)

    fun stopDownloading() = handleAction(DeleteItemContinuation)

    /** Saves the downloaded item in the library, then runs [onSuccess], or [onFailed] when saving fails. */
    suspend fun saveDownloadedItem(
        product: DetailProductUiModel,
        fileType: MetaFileType,
        task: BaseDownloadTask,
        shouldRefresh: Boolean,
        metaKey: String,
        onSuccess: DownloadSuccessAction,
        onFailed: () -> Unit,
    ) {
        downloadMetaKey = metaKey
        DownloadTaskLambda(product, fileType, this, task, false, task.path, onSuccess, onFailed).invoke()
    }

    fun failedDeleteFile(exception: Exception) {
        loading.postValue(Event(false))
        errorEvent.postValue(Event(exception))
    }

    fun showDownloadDialog(isPreview: Boolean) {
        downloadCancelled.value = false
        isDownloading.value = true
        downloadState.value = DownloadUiState.ShowDownloadDialog(isPreview)
    }

    fun validateOfferResult(result: DomainResource<*>) = offerValidationResult.postValue(result)

    fun addItemUseCase(itemId: Int): Flow<Any?> = flow { emit(libraryRepository.getItemLibrary(itemId)) }
}

/** Ends the download in progress: the item's partial files go and the download dialog closes. */
object DeleteItemContinuation : DetailProductViewModel.DownloadUiState()
