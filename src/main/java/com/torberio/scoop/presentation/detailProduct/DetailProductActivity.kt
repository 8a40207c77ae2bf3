/*
 * Shows one catalog product and routes its single action button to buying, downloading or reading
 * it. onCreate sets the binding as content, wires three adapters and the click listeners,
 * subscribes to the view model's LiveData and flows, and then starts loading the detail for the
 * slug in the intent. The views follow view-model state for loading, errors, detail, ownership and
 * download progress. onBuyClicked reads the button's current label to pick the action. Downloads
 * go through FileDownloader to a path from DetailActionHandler, and a ready file opens in
 * ReaderActivity with its key and metadata.
 */
package com.torberio.scoop.presentation.detailProduct

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AppLogger
import app.product.adapters.CatalogAdapter
import app.product.adapters.ImagePreviewAdapter
import app.product.adapters.OfferPackageAdapter
import app.domain.result.CatalogItemsResult
import app.preferences.UserPreferences
import com.liulishuo.filedownloader.FileDownloader
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityDetailProductBinding
import com.torberio.scoop.domain.model.detail.DetailProductUiModel
import com.torberio.scoop.domain.model.params.CheckoutParams
import com.torberio.scoop.domain.utils.SecureEncryptor
import com.torberio.scoop.presentation.checkout.CheckoutActivity
import com.torberio.scoop.presentation.library.allcontent.ConfigViewModel
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.loadImageProduct
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import crypto.ConfigPrefs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.downloadstate.ReadyForDownload
import app.downloadstate.ReadyForReadBook
import app.order.history.DispatchingSupplier
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * One product: cover, previews, offers, description, authors, recommendations, wishlist and share;
 * its single button buys, downloads or reads the item. Opened with the product's slug.
 */
@AndroidEntryPoint
class DetailProductActivity : Hilt_DetailProductActivity() {

    /** How other screens open a product. */
    interface DetailProductNavigator {
        /**
         * Every opener ends here; the slug travels as the KEY_INTENT_DETAIL_SLUG extra and
         * onCreate reads it back.
         */
        fun start(source: Context, slug: String) {
            source.startActivity(
                Intent(source, DetailProductActivity::class.java).putExtra(KEY_INTENT_DETAIL_SLUG, slug)
            )
        }

        fun open(source: Context, slug: String) = start(source, slug)

        /** A product link or slug: the slug is the last path segment of a link. */
        fun navigate(source: Context, url: String) = start(source, url.trimEnd('/').substringAfterLast('/'))
    }

    /**
     * Because the companion implements the navigator, callers can use
     * DetailProductActivity.start(context, slug) without an instance; the recommendation click in
     * onCreate uses the same start.
     */
    companion object : DetailProductNavigator {
        const val KEY_INTENT_DETAIL_SLUG = "key_intent_detail_slug"
    }

    /** The config keys (R1..R3 and the salts) from which item keys are derived. */
    fun interface KeyLookup {
        /**
         * Takes a config key name and returns its stored value; keyProvider backs it with
         * configPrefs.
         */
        fun getKey(name: String): String
    }

    /** The signed-in user as the download and clear actions ask for it. */
    inner class Session {
        /**
         * Each member blocks the calling thread with runBlocking until the preference read
         * finishes; isLoggedIn takes only the first value of the isLogin flow.
         */
        fun isLoggedIn(): Boolean = runBlocking { userPreferences.isLogin.first() }
        fun getUserId(): Int = runBlocking { userPreferences.getUserId() }
        val email: String get() = runBlocking { userPreferences.email() }
    }

    /**
     * Filled by Hilt injection; reading any of these lateinit fields before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var configPrefs: ConfigPrefs

    @Inject
    lateinit var trackingService: AppLogger

    /**
     * viewModels() creates the view model on first access and keeps it across configuration
     * changes; detailViewModel and viewModel() return this same instance.
     */
    val viewModel: DetailProductViewModel by viewModels()
    val detailViewModel get() = viewModel
    val configViewModel: ConfigViewModel by viewModels()
    /**
     * Lazy, so the binding is built on first use, which is setContentView in onCreate, and every
     * later access returns that object; the cast requires the handler's result to be an
     * ActivityDetailProductBinding.
     */
    val binding by lazy { DetailActionHandler(this, 0).invoke() as ActivityDetailProductBinding }
    /**
     * Created with the activity but reads userPreferences only when a member is called;
     * sessionManager and preferences return this same Session.
     */
    val session = Session()
    val sessionManager get() = session
    /**
     * logger, appLogger and analytics, like the matching functions below, all return the injected
     * trackingService.
     */
    val logger get() = trackingService
    val appLogger get() = trackingService
    val analytics get() = trackingService
    val preferences get() = session
    var downloadDialog: DownloadItemBottomSheetDialog? = null

    /**
     * Created once with the activity; showDetail and the recommendation observer replace their
     * data and call notifyDataSetChanged.
     */
    val offerAdapter = OfferPackageAdapter()
    val recommendationAdapter = CatalogAdapter()
    val previewAdapter = ImagePreviewAdapter()

    fun viewModel(): DetailProductViewModel = viewModel
    fun detailViewModel(): DetailProductViewModel = viewModel
    fun binding(): ActivityDetailProductBinding = binding
    fun logger(): AppLogger = trackingService
    fun appLogger(): AppLogger = trackingService
    /**
     * Builds a new lookup on every call; configPrefs is read only when getKey runs.
     */
    fun keyProvider(): KeyLookup = KeyLookup { name -> configPrefs.get(name) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access to binding creates it, so nothing may touch binding before this line
        // if it is to be set as the content view.
        setContentView(binding.root)
        // Launched in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { showSecurityWarningLambda(this@DetailProductActivity) }

        binding.rvOffers.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvOffers.adapter = offerAdapter
        offerAdapter.onContentClickListener = { DetailProductCallback(this, 6).invoke(it) }
        binding.rvRecommendation.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvRecommendation.adapter = recommendationAdapter
        recommendationAdapter.onContentClickListener = { start(this, it.slug) }
        binding.viewPagerPreview.adapter = previewAdapter
        // indexOf gives -1 for an image not in the list; coerceAtLeast turns that into 0, so the
        // first preview is used.
        previewAdapter.onContentClickListener = { image ->
            DetailProductCallback(this, 2).invoke(previewAdapter.images.indexOf(image).coerceAtLeast(0))
        }

        binding.fabBack.setOnClickListener(DetailActivityClickListener(this, 1))
        binding.ivBackDateInfo.setOnClickListener(DetailActivityClickListener(this, 0))
        binding.ivShare.setOnClickListener { DetailProductCallback(this, 4).invoke(it) }
        binding.ivDeleteBook.setOnClickListener { DetailProductCallback(this, 7).invoke(it) }
        binding.btnPreview.setOnClickListener { viewModel.loadPreviewFile() }
        binding.btnRetry.setOnClickListener { DetailProductViewActions(0, binding, this).invoke(null) }
        binding.btnBuy.setOnClickListener { onBuyClicked() }
        binding.ivWishlist.setOnClickListener { toggleWishlist() }

        observeViewModel()
        // A missing extra becomes an empty slug, which is still passed to loadDetail.
        val slug = intent.getStringExtra(KEY_INTENT_DETAIL_SLUG).orEmpty()
        viewModel.loadDetail(slug)
    }

    private fun observeViewModel() {
        // Acts only when getContentIfNotHandled returns a value; loading starts the shimmer and
        // shows it, and not loading stops and hides it.
        viewModel.detailLoading.observe(this) { event ->
            event.getContentIfNotHandled()?.let { loading ->
                if (loading) binding.shimmerProduct.startShimmer() else binding.shimmerProduct.stopShimmer()
                binding.shimmerProduct.setVisibleOrGone(loading)
            }
        }
        // A null detail is ignored, so the screen keeps whatever it showed before.
        viewModel.detailProduct.observe(this) { detail -> if (detail != null) showDetail(detail) }
        viewModel.detailError.observe(this) { event ->
            event.getContentIfNotHandled()?.let { error ->
                binding.nestedScrollLayout.setGone()
                binding.containerBottom.setGone()
                binding.llEmptyState.setVisible()
                binding.tvEmpty.text = getString(StringResources.error_get_data)
                // Shows the throwable's message; a non-Throwable or a null message falls back to
                // toString, and a null error gives empty text.
                binding.tvEmptyDesc.text = (error as? Throwable)?.message ?: error?.toString().orEmpty()
            }
        }
        // Three sources feed updateBuyButton, and whichever posts last sets the label; e.g.
        // contentState posting true after collectionStatus shows read.
        viewModel.collectionStatus.observe(this) { status -> updateBuyButton(status) }
        viewModel.contentState.observe(this) { state -> updateBuyButton(state) }
        viewModel.stateHolder.observe(this) { state -> updateBuyButton(state) }
        // Only Success updates the list; any other result leaves the previous recommendations and
        // label untouched.
        viewModel.recommendations.observe(this) { result ->
            if (result is CatalogItemsResult.Success) {
                recommendationAdapter.catalogItems = result.items
                recommendationAdapter.notifyDataSetChanged()
                binding.tvLabelAnotherRecommendation.setVisibleOrGone(result.items.isNotEmpty())
            }
        }
        viewModel.isWishlisted.observe(this) { wishlisted -> binding.ivWishlist.isActivated = wishlisted }
        // errorMessage may carry an Event whose content is a string resource id, or a plain
        // String; any other value, or an Event with no content left, shows nothing.
        viewModel.errorMessage.observe(this) { message ->
            when (message) {
                is Event<*> -> (message.getContentIfNotHandled() as? Int)?.let { showCustomToast(getString(it)) }
                is String -> showCustomToast(message)
            }
        }
        viewModel.successMessage.observe(this) { showCustomToast(getString(it)) }
        // Only true triggers the callback; false is ignored.
        viewModel.noInternetConnection.observe(this) { if (it) DetailProductCallback(this, 9).invoke(true) }
        viewModel.errorEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { error ->
                binding.loadingView.setGone()
                showCustomToast((error as? Throwable)?.message ?: error.toString())
            }
        }
        // Any result hides the loading view and re-enables the button; only a
        // DomainResource.Success counts as a valid offer.
        viewModel.offerValidationResult.observe(this) { result ->
            binding.loadingView.setGone()
            binding.btnBuy.isEnabled = true
            onResult(result is com.torberio.scoop.domain.model.base.DomainResource.Success<*>)
        }
        viewModel.downloadFile.observe(this) { event ->
            event.getContentIfNotHandled()?.let { metadata ->
                viewModel.showDownloadDialog(isPreview = false)
                // The stored URL is passed through nativeUnscramble before the request; the path
                // comes from DetailActionHandler, and the listener gets the item's key and file
                // type.
                FileDownloader.getImpl().create(SecureEncryptor.nativeUnscramble(metadata.downloadUrl))
                    .setPath(DetailActionHandler(this, 1).invoke() as String)
                    .setListener(ProductFileDownloadListener(this, metadata.key, metadata.fileType, true))
                    .start()
            }
        }
        viewModel.readFile.observe(this) { event ->
            event.getContentIfNotHandled()?.let { (detail, isPreview) ->
                setLoading(true)
                // The loading view is shown first; the key coroutine runs in lifecycleScope and is
                // cancelled if the activity is destroyed.
                lifecycleScope.launch { GeneratePdfKeyCoroutine(this@DetailProductActivity, detail, isPreview) }
            }
        }
        // These collectors live in lifecycleScope, so they keep collecting until the activity is
        // destroyed, even while it is stopped.
        lifecycleScope.launch { viewModel.previewVisible.collect { binding.btnPreview.setVisibleOrGone(it) } }
        lifecycleScope.launch {
            // Null download states are skipped; each other state goes to a new
            // DownloadStateCollector.
            viewModel.downloadState.collect { state -> if (state != null) DownloadStateCollector(this@DetailProductActivity).emit(state) }
        }
    }

    private fun showDetail(detail: DetailProductUiModel) {
        binding.shimmerProduct.setGone()
        binding.llEmptyState.setGone()
        binding.nestedScrollLayout.setVisible()
        binding.containerBottom.setVisible()
        binding.tvBookTitle.text = detail.name
        // Joins all author names, e.g. two authors give "A, B"; an empty list falls back to the
        // single author's name.
        binding.tvAuthorValue.text = detail.authors.joinToString(", ") { it.name }.ifEmpty { detail.author.name }
        binding.tvPublisherValue.text = detail.vendor
        binding.tvBookDescription.text = detail.description
        binding.tvLanguageValue.text = detail.languageName
        binding.tvTotalPageValue.text = detail.pages
        binding.tvReleaseDateValue.text = detail.publishDate
        binding.tvFormatValue.text = detail.format.type.uppercase()
        binding.ivBackDateInfo.setVisibleOrGone(detail.isBackDate)
        binding.tvPublisherValue.setOnClickListener { AuthorLinkSpan(this, detail.author, binding).onClick(it) }
        // post runs the check on a later main-thread message, after the new text has been laid
        // out.
        binding.tvBookDescription.post(ExpandButtonVisibilityRunnable(binding, 0))
        binding.tvAuthorValue.post(ExpandButtonVisibilityRunnable(binding, 1))
        // Both toggles are wired only when both platform arrow drawables load; if either is null,
        // neither listener is set.
        ContextCompat.getDrawable(this, android.R.drawable.arrow_up_float)?.let { collapse ->
            ContextCompat.getDrawable(this, android.R.drawable.arrow_down_float)?.let { expand ->
                binding.tvDescriptionExpandMore.setOnClickListener(
                    DescriptionToggleListener(binding.tvDescriptionExpandMore, this, binding, collapse, expand)
                )
                binding.tvMoreAuthor.setOnClickListener(
                    ExpandAuthorClickListener(binding.tvMoreAuthor, this, binding, collapse, expand)
                )
            }
        }
        previewAdapter.images = detail.previews
        previewAdapter.notifyDataSetChanged()
        offerAdapter.offers = detail.offersPackage
        offerAdapter.notifyDataSetChanged()
        binding.groupOffer.setVisibleOrGone(detail.offersPackage.isNotEmpty())
        // The first offer becomes the selection and sets the base price; with no offers
        // selectedOffer keeps its previous value, and startPurchase returns early while it is
        // null.
        detail.offersPackage.firstOrNull()?.let { offer ->
            viewModel.selectedOffer.value = offer
            binding.tvBookBasePrice.text = offer.priceIdr
        }
        // Each detail update resets the label to buy; updateBuyButton changes it whenever an
        // ownership status is observed.
        binding.btnBuy.text = getString(StringResources.text_buy_now)
    }

    /** Ownership decides the button: read a stored item, download an owned one, else buy. */
    private fun updateBuyButton(status: Any?) {
        // true, an EmptyState or ReadyForReadBook gives read; false, an ErrorState or
        // ReadyForDownload gives download; any other value, including null, gives buy.
        binding.btnBuy.text = when (status) {
            true, is state.EmptyState, ReadyForReadBook -> getString(StringResources.text_btn_read)
            false, is state.ErrorState, ReadyForDownload -> getString(StringResources.text_btn_download)
            else -> getString(StringResources.text_buy_now)
        }
        // The delete icon shows only in the cases that give read, i.e. when a stored copy exists.
        binding.ivDeleteBook.setVisibleOrGone(status == true || status is state.EmptyState || status == ReadyForReadBook)
    }

    private fun onBuyClicked() {
        // The label, not a stored state, picks the action, so the three strings must differ; a
        // label that matches none does nothing.
        val text = binding.btnBuy.text
        when (text) {
            getString(StringResources.text_buy_now) -> runAction(DetailActionHandler(this, 3))
            getString(StringResources.text_btn_download) ->
                if (session.isLoggedIn()) lifecycleScope.launch(block = DownloadItemCoroutine(viewModel, null))
                else LoginActivity.navigate(this)
            getString(StringResources.text_btn_read) -> lifecycleScope.launch(block = ReadItemCoroutine(viewModel, null))
        }
    }

    private fun toggleWishlist() {
        if (!session.isLoggedIn()) {
            LoginActivity.navigate(this)
            return
        }
        // The current wishlist flag goes in a BooleanRef; a null value counts as false.
        DispatchingSupplier(4, Ref.BooleanRef().apply { element = viewModel.isWishlisted.value == true }, this).invoke()
    }

    /** The wishlist icon, set at once on a toggle (the request follows). */
    fun showWishlisted(wishlisted: Boolean) {
        // Uses value, so it must be called on the main thread.
        viewModel.isWishlisted.value = wishlisted
    }

    fun runAction(action: () -> Any?) {
        action.invoke()
    }

    /** Buys the selected offer: a guest logs in first, a user goes to checkout. */
    fun startPurchase() {
        if (!session.isLoggedIn()) {
            LoginActivity.navigate(this)
            return
        }
        // Returns silently if the detail or the selected offer has not loaded yet.
        val detail = viewModel.detailProduct.value ?: return
        val offer = viewModel.selectedOffer.value ?: return
        val params = CheckoutParams(
            offerId = offer.offerId,
            name = detail.name,
            offerType = offer.offerTypeId,
            itemType = detail.itemType,
            priceIdr = offer.price,
            discountPriceIdr = offer.discountPrice,
            author = detail.author.name,
            image = detail.imageNormal,
            format = detail.format,
        )
        // putExtra with CheckoutParams requires it to be Parcelable or Serializable; it is stored
        // under the key checkoutParams.
        startActivity(Intent(this, CheckoutActivity::class.java).putExtra("checkoutParams", params))
    }

    /** The offer check's answer: a valid offer goes on to checkout. */
    fun onResult(success: Boolean) {
        // A failed check passes the error_get_data string id to the callback instead of opening
        // checkout.
        if (success) startPurchase() else DetailProductCallback(this, 10).invoke(StringResources.error_get_data)
    }

    fun setLoading(loading: Boolean) = binding.loadingView.setVisibleOrGone(loading)

    fun setReading(reading: Boolean) = binding.btnBuy.setEnabled(!reading)

    /**
     * Hides the loading view, logs only when a throwable is given, then shows title and message
     * joined by a newline, e.g. "Failed\nNo space".
     */
    fun showError(title: String, message: String, throwable: Throwable?) {
        binding.loadingView.setGone()
        if (throwable != null) logException(title, throwable)
        DetailProductCallback(this, 8).invoke("$title\n$message")
    }

    fun logException(message: String, throwable: Throwable) {
        Timber.e(throwable, message)
        // Each exception goes both to Timber and to trackingService's crash log.
        trackingService.firebaseCrashlyticsLog(message, throwable)
    }

    fun logError(message: String, throwable: Throwable) = logException(message, throwable)

    fun reportError(message: String, throwable: Throwable) {
        logException(message, throwable)
        // After logging, DeleteItemContinuation is passed to the view model's handleAction.
        viewModel.handleAction(DeleteItemContinuation)
    }

    /** Hands a decrypted file to the reader screen. */
    fun openFile(
        itemId: Int, fileType: String, path: String, isComicOrManga: Boolean, name: String, author: String,
        productUrl: String, imageUrl: String, price: Int, key: String, isPreview: Boolean,
    ) {
        binding.loadingView.setGone()
        // The loading view is hidden before the reader starts with the file path, key and item
        // metadata as extras.
        startActivity(
            Intent(this, ReaderActivity::class.java)
                .putExtra("itemId", itemId)
                .putExtra("fileType", fileType)
                .putExtra("filePath", path)
                .putExtra("isComicOrManga", isComicOrManga)
                .putExtra("name", name)
                .putExtra("author", author)
                .putExtra("productUrl", productUrl)
                .putExtra("imageUrl", imageUrl)
                .putExtra("price", price)
                .putExtra("key", key)
                .putExtra("isPreview", isPreview)
        )
    }

    fun sendAnalyticsAbandoned() {
        // Runs in lifecycleScope, so a pending save is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { saveAbandonedProductLambda(this@DetailProductActivity) }
    }

    /** Drops the unfinished download of the current product and closes the screen. */
    fun deleteCurrentProductAndFinish() {
        runAction(DetailActionHandler(this, 7))
    }

    fun killProcessNow() {
        // Ends this app's own process at once; code after the call does not run.
        Process.killProcess(Process.myPid())
    }
}
