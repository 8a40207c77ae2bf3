/*
 * Builds the store tab from a fragment-scoped StoreViewModel. onViewCreated creates the item
 * controller and wires click and scroll listeners, most of them to StoreActionHandler with a fixed
 * case number. It then observes every section state with the view's lifecycle owner. bindSection
 * and bindGridSection turn a section's UiState into a shimmer, a visibility and a fresh set of
 * cards. The binding lives only between onCreateView and onDestroyView, so code that may run
 * without a view, such as showAll, checks it for null. Several show-all taps open
 * ShowAllOfferActivity through openDiscoverSection.
 */
package com.torberio.scoop.presentation.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsLogger
import app.callbacks.DispatchingClickListener
import app.state.UiLoading
import app.state.UiState
import app.state.UiSuccess
import app.store.listeners.StoreActionHandler
import app.store.listeners.StoreScrollListener
import app.ui.collection.state.BlogUiState
import app.ui.listadapters.BlogPostAdapter
import app.ui.listadapters.CatalogAdapter
import app.ui.listadapters.CollectionAdapter
import com.torberio.scoop.data.remote.responses.detailProduct.DetailProductResponse
import com.torberio.scoop.databinding.FragmentStoreBinding
import com.torberio.scoop.databinding.LayoutSectionItemStoreBinding
import com.torberio.scoop.databinding.LayoutSectionItemStoreGridBinding
import com.torberio.scoop.domain.model.blog.GramediaBlogPost
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import com.torberio.scoop.presentation.library.item.CollectionItemViewModel
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferActivity
import com.torberio.scoop.presentation.store.viewModel.StoreViewModel
import com.torberio.scoop.presentation.store.viewModel.checkReminderJob
import dagger.hilt.android.AndroidEntryPoint
import androidx.activity.result.contract.ActivityResultContracts
import com.torberio.scoop.presentation.library.allcontent.ConfigViewModel
import crypto.ConfigPrefs
import library.item.handlers.ItemCollectionController
import javax.inject.Inject
import kotlinx.coroutines.launch
import result.EbookResult

/**
 * The store tab: promo carousel, pending-payment reminder, premium banners and the book,
 * newspaper and magazine sections, free books, blog posts, continue reading and the reading
 * streak button; the no-connection view when the device is offline.
 */
@AndroidEntryPoint
class StoreFragment : Hilt_StoreFragment() {

    @Inject
    lateinit var firebaseAnalyticsManager: AnalyticsLogger

    /** The config keys from which a downloaded item's key is derived (a continue-reading card opens it). */
    @Inject
    lateinit var configPrefs: ConfigPrefs

    /**
     * Scoped to this fragment, so it survives configuration changes and is not shared with other
     * fragments.
     */
    val viewModel: StoreViewModel by viewModels()

    fun viewModel(): StoreViewModel = viewModel

    /** The library's item view model: a continue-reading card is handed to it as a library tap. */
    val collectionItemViewModelLazy: Lazy<ViewModel> = activityViewModels<CollectionItemViewModel>()

    /**
     * Scoped to this fragment, unlike the item view model, which comes from the activity and is
     * therefore shared with other fragments of the same activity.
     */
    val configViewModel: ConfigViewModel by viewModels()

    /** Opens, downloads or reports the status of a continue-reading card, as the library's cards do. */
    lateinit var controller: ItemCollectionController

    /** Back from the reader: the continue-reading section is loaded again. */
    private val syncDataLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.loadContent() }

    /**
     * Null before onCreateView and after onDestroyView, because the fragment can outlive its view;
     * binding exposes the same value read-only.
     */
    var _binding: FragmentStoreBinding? = null
    val binding: FragmentStoreBinding? get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentStoreBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once while the view exists; the lambdas below capture this local rather than the
        // field.
        val binding = _binding!!
        // Built anew for each view, since one fragment can get several views over its life.
        // Reading the Lazy's value here creates the activity-scoped item view model on first
        // access and casts it to its real type. onRefreshData reloads the store content.
        controller = ItemCollectionController(
            fragment = this,
            configPrefs = configPrefs,
            collectionItemViewModel = collectionItemViewModelLazy.value as CollectionItemViewModel,
            configViewModel = configViewModel,
            syncDataLauncher = syncDataLauncher,
            onRefreshData = { viewModel.loadContent() },
        )
        controller.observeItemState()
        controller.observeDownloadState()
        // The spinner is cleared at once, not when loading ends.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            viewModel.loadContent()
        }
        binding.nestedScrollContent.setOnScrollChangeListener(StoreScrollListener(this))
        binding.tvShowAllPremiumPackage.setOnClickListener { StoreActionHandler(this, 7)(it) }
        binding.tvStreaks.setOnClickListener { StoreActionHandler(this, 2)(it) }
        binding.tvShowAllBlogs.setOnClickListener { StoreActionHandler(this, 0)(it) }
        binding.ivReminderClose.setOnClickListener(DispatchingClickListener(8, binding, this))

        // Adapters are made once per view; the observers below only replace their data.
        val blogAdapter = BlogPostAdapter().apply { onPostClickListener = { StoreActionHandler(this@StoreFragment, 1)(it) } }
        binding.rvBlogs.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvBlogs.adapter = blogAdapter
        val continueAdapter = CollectionAdapter().apply { onContentClickListener = { StoreActionHandler(this@StoreFragment, 3)(it) } }
        binding.rvContinueReading.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvContinueReading.adapter = continueAdapter
        binding.rvPremiumPackage.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        val owner = viewLifecycleOwner
        // Observed with the view's lifecycle owner, so updates stop at onDestroyView and no
        // callback meets a null binding; LiveData also replays its latest value to each new view.
        viewModel.offlineStateView.observe(owner) { StoreActionHandler(this, 10)(it) }
        viewModel.homepageBannersView.observe(owner) { StoreActionHandler(this, 11)(it) }
        viewModel.premiumBannersView.observe(owner) { StoreActionHandler(this, 12)(it) }
        viewModel.popularBooksView.observe(owner) { StoreActionHandler(this, 13)(it) }
        viewModel.todayNewsView.observe(owner) { StoreActionHandler(this, 14)(it) }
        viewModel.magazineNewThisMonthView.observe(owner) { StoreActionHandler(this, 15)(it) }
        viewModel.newReleaseBooksView.observe(owner) { StoreActionHandler(this, 16)(it) }
        viewModel.freeContentsView.observe(owner) { StoreActionHandler(this, 17)(it) }
        // Anything but a success state, or a success holding no blog posts, yields an empty list,
        // which hides the blog block; a loading state therefore hides it rather than showing a
        // shimmer.
        viewModel.blogPosts.observe(owner) { state ->
            val posts = (state as? BlogUiState.CollectionResultSuccess)?.data?.filterIsInstance<GramediaBlogPost>().orEmpty()
            blogAdapter.posts = posts
            // posts is a plain property, so the adapter is told that the whole list changed.
            blogAdapter.notifyDataSetChanged()
            binding.clBlogPost.visibility = if (posts.isEmpty()) View.GONE else View.VISIBLE
        }
        // Same rule as the blogs: elements that are not ItemCollectionUiModel are dropped, an
        // empty result hides the section, and submitList diffs the new list against the previous
        // one.
        viewModel.continueReading.observe(owner) { state ->
            val items = ((state as? EbookResult.EbookResultSuccess<*>)?.data as? List<*>)
                ?.filterIsInstance<ItemCollectionUiModel>().orEmpty()
            continueAdapter.submitList(items)
            binding.llContinueReading.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        }
        // Collected in the view's lifecycle scope, so the job is cancelled at onDestroyView;
        // isPopUpVisible false hides the reminder bar.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { reminder ->
                binding.containerReminderPendingTransaction.visibility = if (reminder.isPopUpVisible) View.VISIBLE else View.GONE
            }
        }
        // Called last, once the reminder collector is in place.
        viewModel.checkReminderJob()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the old view tree can be collected while the fragment itself stays alive.
        _binding = null
    }

    /** Opens the show-all list of a store section. */
    fun openDiscoverSection(sectionType: DiscoverSectionType, title: String, viewType: ItemType?) {
        // A null viewType reaches the show-all view model as a missing item type, which it treats
        // as books.
        ShowAllOfferActivity.open(requireContext(), title, sectionType, viewType)
    }

    /** A horizontal section: its title, the cards of a loaded state, a shimmer while loading; hidden when empty or failed. */
    fun bindSection(state: UiState, title: String, binding: LayoutSectionItemStoreBinding) {
        binding.tvTitleSection.text = title
        val items = sectionItems(state)
        // Worked cases: UiLoading shows both the shimmer and the section; UiSuccess with 3
        // products hides the shimmer and shows the section; UiSuccess with none, or any other
        // state, hides both.
        binding.shimmerSection.visibility = if (state is UiLoading) View.VISIBLE else View.GONE
        binding.root.visibility = if (state is UiLoading || items.isNotEmpty()) View.VISIBLE else View.GONE
        // A new adapter is set on each bind, with no numbers or ranks in horizontal sections; a
        // tap passes the product's slug on.
        val adapter = CatalogAdapter(numbered = false, showRanks = false).apply {
            this.items = items
            onItemClickListener = { StoreActionHandler(this@StoreFragment, 19)(it.slug) }
        }
        binding.rvSection.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvSection.adapter = adapter
        // The section binding itself is passed so that showAll can tell which section was tapped.
        binding.tvShowAll.setOnClickListener { showAll(binding, title) }
    }

    /** A grid section (popular books with their ranks, or free books). */
    fun bindGridSection(state: UiState, title: String, binding: LayoutSectionItemStoreGridBinding, isPopular: Boolean) {
        binding.tvTitleSection.text = title
        val items = sectionItems(state)
        binding.shimmerSection.visibility = if (state is UiLoading) View.VISIBLE else View.GONE
        binding.root.visibility = if (state is UiLoading || items.isNotEmpty()) View.VISIBLE else View.GONE
        // Numbers and ranks appear only in the popular grid; both grids use two columns.
        val adapter = CatalogAdapter(numbered = isPopular, showRanks = isPopular).apply {
            this.items = items
            onItemClickListener = { StoreActionHandler(this@StoreFragment, 20)(it.slug) }
        }
        binding.rvSection.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvSection.adapter = adapter
        // The popular grid goes through its own handler case; any other grid is taken as free
        // books and opens their show-all list with books as the item type.
        binding.tvShowAll.setOnClickListener {
            if (isPopular) StoreActionHandler(this, 8)(it)
            else openDiscoverSection(DiscoverSectionType.FreeBooks, title, ItemType.BOOK)
        }
    }

    /**
     * Only a UiSuccess whose data is a List counts. Non-product elements are dropped, so a list of
     * 5 holding one other object gives 4 cards, and every other state gives none.
     */
    private fun sectionItems(state: UiState): List<DetailProductResponse> =
        ((state as? UiSuccess<*>)?.data as? List<*>)?.filterIsInstance<DetailProductResponse>().orEmpty()

    /** Runs [block] with the sync-purchases button's id once the store's view has laid out (CallbackDispatcher case 2). */
    fun postKeepingVisibleButtonClickedEvent(block: (Int) -> Unit) {
        // view is null when the fragment has no view, and then block never runs.
        view?.post { block(com.torberio.scoop.R.id.tbSyncPurchases) }
    }

    /** The show-all of a horizontal section, by the section it is. */
    private fun showAll(section: LayoutSectionItemStoreBinding, title: String) {
        // After onDestroyView there is nothing to match against, so the tap does nothing.
        val binding = _binding ?: return
        // Matched by reference against this fragment's own section bindings: news goes through a
        // handler case, magazines list the latest magazines, and any other section lists the
        // latest books.
        when (section) {
            binding.layoutNewsToday -> StoreActionHandler(this, 9)(null)
            binding.layoutMagazineToday -> openDiscoverSection(DiscoverSectionType.LatestItems, title, ItemType.MAGAZINE)
            else -> openDiscoverSection(DiscoverSectionType.LatestItems, title, ItemType.BOOK)
        }
    }
}
