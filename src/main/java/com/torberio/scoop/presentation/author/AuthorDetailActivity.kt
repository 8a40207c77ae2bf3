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
        const val KEY_SLUG = "slug"
        const val KEY_IS_PUBLISHER = "isPublisher"

        fun start(context: Context, slug: String, isPublisher: Boolean) {
            context.startActivity(
                Intent(context, AuthorDetailActivity::class.java)
                    .putExtra(KEY_SLUG, slug)
                    .putExtra(KEY_IS_PUBLISHER, isPublisher)
            )
        }

        fun open(context: Context, slug: String, isPublisher: Boolean) = start(context, slug, isPublisher)

        @JvmStatic
        fun `_access$getColumnCount`(activity: AuthorDetailActivity): Int = activity.getColumnCount()
    }

    val viewModel: AuthorDetailViewModel by viewModels()
    val binding by lazy { AuthorDetailLazyProvider(this, 0).invoke() as ActivityAuthorDetailBinding }
    val viewBinding get() = binding

    @JvmField
    var layoutManager: GridLayoutManager? = null

    @JvmField
    var pagingAdapter: PagingDataAdapter<*, *>? = null
    var technicalSearchAdapter: CatalogAdapter? = null
    var isFilterApplied = false
    var isListExpanded = false

    fun getColumnCount(): Int = AuthorDetailLazyProvider(this, 1).invoke() as Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val grid = GridLayoutManager(this, getColumnCount())
        layoutManager = grid
        val adapter = CatalogAdapter(grid)
        adapter.clickListener = { DetailProductActivity.start(this, it.slug) }
        technicalSearchAdapter = adapter
        pagingAdapter = adapter
        binding.rvCatalogItem.layoutManager = grid
        binding.rvCatalogItem.adapter = adapter
        adapter.addLoadStateListener(AuthorDetailLoadStateCallback(this, binding))
        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.ivListMode.setOnClickListener { viewModel.toggleLayout() }
        binding.btnDeleteFilter.setOnClickListener(AuthorDetailUiCallback(this, binding))
        binding.shimmerViewHeader.startShimmer()
        viewModel.authorResult.observe(this, AuthorDetailResourceObserver(this))
        lifecycleScope.launch { AuthorCatalogCollector(this@AuthorDetailActivity).collect() }
        lifecycleScope.launch { BookCountCollector(this@AuthorDetailActivity).collect() }
        lifecycleScope.launch { AuthorDetailLoadStateObserver(this@AuthorDetailActivity).observe() }
    }

    fun bindsAuthorDetail(detail: AuthorVendorDetail) {
        binding.tvAuthor.text = detail.name
        binding.ivAuthor.loadImageProduct(detail.image)
        binding.tvAbout.text = detail.about
        binding.rlAbout.visibility = if (detail.about.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        binding.ivShare.setOnClickListener { copyToClipboard(detail.shareUrl) }
    }

    fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text))
        showCustomToast(text)
    }

    fun scrollToTop() = binding.rvCatalogItem.scrollToPosition(0)

    fun scrollToTopWhenChanged() {
        isListExpanded = true
    }
}
