/*
 * Shows one author's or publisher's page with its paged books. onCreate creates a
 * GridLayoutManager whose column count comes from AuthorDetailLazyProvider. The same manager is
 * shared by the RecyclerView and a CatalogAdapter whose item clicks open the product detail. Three
 * coroutines in lifecycleScope collect the catalog pages, the book count and the load states, and
 * an observer handles the detail result. The adapter, layout manager and flags are public fields,
 * so the helper objects given this activity can read and change them. Filter results come back
 * from the bottom sheet through an ActionDispatcher.
 */
package com.torberio.scoop.presentation.author

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.catalog.ui.CatalogAdapter
import app.presentation.callbacks.ActionDispatcher
import com.torberio.scoop.domain.model.catalog.CatalogViewSource
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import com.torberio.scoop.presentation.filter.NewSearchFilterBottomSheetDialog
import com.torberio.scoop.presentation.uikit.extension.hideDialog
import com.torberio.scoop.domain.model.detail.AuthorVendorDetail
import com.torberio.scoop.presentation.databinding.ActivityAuthorDetailBinding
import com.torberio.scoop.presentation.detailProduct.DetailProductActivity
import com.torberio.scoop.presentation.uikit.extension.loadImageProduct
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** An author's or publisher's page: name, picture, about, share link, and their books. */
@AndroidEntryPoint
class AuthorDetailActivity : Hilt_AuthorDetailActivity() {
    companion object {
        /**
         * AuthorDetailViewModel reads both keys from its SavedStateHandle, so renaming either one
         * breaks the page load.
         */
        const val KEY_SLUG = "slug"
        const val KEY_IS_PUBLISHER = "isPublisher"

        /** [isAuthor] as the first commit's callers pass it: true for an author's page, false for a publisher's. */
        fun start(context: Context, slug: String, isAuthor: Boolean) {
            // The flag is stored inverted. For example, start(context, "x", true) stores
            // isPublisher false, which the view model reads as target false, meaning an author
            // page.
            context.startActivity(
                Intent(context, AuthorDetailActivity::class.java)
                    .putExtra(KEY_SLUG, slug)
                    .putExtra(KEY_IS_PUBLISHER, !isAuthor)
            )
        }

        /**
         * Same as start.
         */
        fun open(context: Context, slug: String, isAuthor: Boolean) = start(context, slug, isAuthor)

        /**
         * A static entry that only forwards to getColumnCount.
         */
        @JvmStatic
        fun `_access$getColumnCount`(activity: AuthorDetailActivity): Int = activity.getColumnCount()
    }

    /**
     * Without the JvmName, this property's getter would share the JVM signature getViewModel()
     * with the function below. The same applies to binding and getBinding().
     */
    @get:JvmName("viewModelLazy")
    val viewModel: AuthorDetailViewModel by viewModels()
    @get:JvmName("bindingLazy")
    val binding by lazy { AuthorDetailLazyProvider(this, 0).invoke() as ActivityAuthorDetailBinding }
    fun getViewModel(): AuthorDetailViewModel = viewModel
    fun getBinding(): ActivityAuthorDetailBinding = binding
    val viewBinding get() = binding

    /**
     * JvmField makes these plain fields with no getter or setter.
     */
    @JvmField
    var layoutManager: GridLayoutManager? = null

    @JvmField
    var pagingAdapter: PagingDataAdapter<*, *>? = null
    /**
     * A read-only view of pagingAdapter.
     */
    val adapter: PagingDataAdapter<*, *>? get() = pagingAdapter
    var technicalSearchAdapter: CatalogAdapter? = null
    /**
     * Set by searchWithFilter when the filter is not equal to the view model's initial filter.
     */
    var isFilterApplied = false
    var shouldReload = false
    var filterChanged = false
    var isScrollToTopPending = false

    /**
     * Builds a new provider on every call, so the count is worked out again each time.
     */
    fun getColumnCount(): Int = AuthorDetailLazyProvider(this, 1).invoke() as Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The same manager goes to the adapter and to the RecyclerView, so both agree on the
        // column count.
        val grid = GridLayoutManager(this, getColumnCount())
        layoutManager = grid
        val adapter = CatalogAdapter(grid)
        adapter.clickListener = { DetailProductActivity.start(this, it.slug) }
        technicalSearchAdapter = adapter
        // The same adapter is kept in two fields; pagingAdapter is what the adapter getter
        // returns.
        pagingAdapter = adapter
        binding.rvCatalogItem.layoutManager = grid
        binding.rvCatalogItem.adapter = adapter
        adapter.addLoadStateListener(AuthorDetailLoadStateCallback(this, binding))
        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.ivListMode.setOnClickListener { viewModel.toggleLayout() }
        binding.btnDeleteFilter.setOnClickListener(AuthorDetailUiCallback(this, binding))
        binding.tvFilter.setOnClickListener { showFilter() }
        // The header shimmer starts before any data arrives; this class never stops it.
        binding.shimmerViewHeader.startShimmer()
        viewModel.authorResult.observe(this, AuthorDetailResourceObserver(this))
        lifecycleScope.launch { AuthorCatalogCollector(this@AuthorDetailActivity).collect() }
        lifecycleScope.launch { BookCountCollector(this@AuthorDetailActivity).collect() }
        // All three coroutines end when the activity is destroyed.
        lifecycleScope.launch { AuthorDetailLoadStateObserver(this@AuthorDetailActivity).observe() }
    }

    fun bindsAuthorDetail(detail: AuthorVendorDetail) {
        binding.tvAuthor.text = detail.name
        binding.ivAuthor.loadImageProduct(detail.image)
        binding.tvAbout.text = detail.about
        // An empty about text hides the whole about row.
        binding.rlAbout.visibility = if (detail.about.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        // The share listener is rebound for each detail received, so it always copies the latest
        // link.
        binding.ivShare.setOnClickListener { copyToClipboard(detail.shareUrl) }
    }

    fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is labelled "link", and the toast echoes the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text))
        showCustomToast(text)
    }

    /** The filter and sort sheet over this author's or publisher's books. */
    fun showFilter() {
        // Opens with the options the user last left checked, or with the last applied filter if
        // there are none. Sorting is fixed at NEWEST. A publisher page (target true) opens as
        // VendorDetail.
        NewSearchFilterBottomSheetDialog.newInstance(
            viewModel.selectedFilter.value ?: viewModel.currentFilter.value,
            CatalogSortOption.NEWEST,
            if (viewModel.target.value) CatalogViewSource.VendorDetail else CatalogViewSource.AuthorDetail,
        ).apply {
            setOnFilterApplied { applied, checked -> ActionDispatcher(1, this@AuthorDetailActivity, this)(applied, checked) }
        }.show(hideDialog("filterDialog"), "filterDialog")
    }

    /** After a chip was closed: the count of what is still applied, from the top of the list. */
    fun searchWithFilter(filter: SearchFilterParam) {
        // The comparison uses equals against the view model's initial filter.
        isFilterApplied = filter != viewModel.initialFilter.value
        updateFilterCount(filter)
        scrollToTopWhenChanged()
    }

    /** The number of applied filters beside the filter button; the filter row shows while there are any. */
    fun updateFilterCount(filter: SearchFilterParam) {
        val body = filter.filterBody
        // Checked entries in the five lists count one each, a price bound counts once even when
        // both are set, and a format or any sort other than NEWEST adds one each. For example, two
        // checked categories plus a minimum price plus a non-NEWEST sort gives 4. Nothing set with
        // NEWEST gives 0, which hides the row.
        val count = listOf(body.categories, body.authors, body.vendors, body.packages, body.languages)
            .sumOf { list -> list.count { it.isChecked } } +
            (if (body.formattedPriceIdrMin.isNotEmpty() || body.formattedPriceIdrMax.isNotEmpty()) 1 else 0) +
            (if (body.format != null) 1 else 0) +
            (if (filter.sortOrder != CatalogSortOption.NEWEST) 1 else 0)
        binding.tvCountFilter.text = count.toString()
        binding.groupFilter.visibility = if (count > 0) android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * Jumps to the first item without animation.
     */
    fun scrollToTop() = binding.rvCatalogItem.scrollToPosition(0)

    fun scrollToTopWhenChanged() {
        // Only raises the flag; it does not call scrollToTop.
        isScrollToTopPending = true
    }
}
