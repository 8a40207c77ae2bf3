/*
 * Shows one library section's owned items through a paging adapter, in a grid whose column count
 * is read when the view is created. Most behaviour is handed to small helper objects that receive
 * the fragment as a CatalogItemLibraryFragment. The view type, error, loading and removal results,
 * the configuration state and two lifecycle collectors are all routed through these helpers. On
 * view creation, the paging and category chips load for the section type if one is given, and the
 * configuration loads. The adapter and layout manager are cleared in onDestroyView, so later calls
 * through adapter?. do nothing.
 */
package com.torberio.scoop.presentation.library.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.presentation.databinding.FragmentCatalogItemLibraryBinding
import com.torberio.scoop.presentation.library.allcontent.ConfigViewModel
import com.torberio.scoop.presentation.library.item.CollectionItemViewModel
import com.torberio.scoop.presentation.library.item.observeProgress
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.StringResources
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.getErrorMessage
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.setGone
import crypto.ConfigPrefs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import library.item.handlers.ItemCollectionController

/**
 * The owned items of one library section (given as the "sectionType" argument), paged, as a grid
 * or a list, with filter and sort. Tapping an item opens or downloads it.
 */
@AndroidEntryPoint
open class CatalogLibraryFragment : Hilt_CatalogLibraryFragment() {

    @Inject
    lateinit var configPrefs: ConfigPrefs

    var _binding: FragmentCatalogItemLibraryBinding? = null
    /**
     * Throws outside onCreateView to onDestroyView; showError and the controller's hide callback
     * use _binding instead.
     */
    val binding: FragmentCatalogItemLibraryBinding get() = _binding!!

    val viewModel: CatalogLibraryViewModel by viewModels()
    val configViewModel: ConfigViewModel by viewModels()
    /**
     * Activity-scoped and shared with other screens of the activity, so its coroutines outlive
     * this view.
     */
    val collectionItemViewModel: CollectionItemViewModel by activityViewModels()

    /**
     * Nullable so it can be dropped with the view; every refresh goes through adapter?.
     */
    var adapter: CatalogAdapter? = null
    @JvmField
    var gridLayoutManager: GridLayoutManager? = null
    /**
     * pendingScrollToTop and hasAppliedFilter form a one-shot handshake: scrollToTopWhenChanged
     * moves a set hasAppliedFilter into pendingScrollToTop.
     */
    var pendingScrollToTop = false
    var hasAppliedFilter = false
    var isFirstLoad = true
    lateinit var controller: ItemCollectionController

    /**
     * Read anew on each access through a helper. The cast requires this to be a
     * CatalogItemLibraryFragment, which the subclass below is.
     */
    val sectionType: CatalogSectionType?
        get() = CatalogFragmentCallbacks(this as CatalogItemLibraryFragment, 2)() as CatalogSectionType?

    val columnCount: Int
        get() = CatalogFragmentCallbacks(this as CatalogItemLibraryFragment, 3)() as Int

    /** The reader's result: sync the reading progress of the item it had open. */
    private val syncDataLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val itemId = result.data?.getIntExtra("key_reader_item_id", 0) ?: 0
            collectionItemViewModel.viewModelScope.launch { collectionItemViewModel.observeProgress(itemId) }
            // Does nothing when the view is gone, because adapter is null then.
            adapter?.refresh()
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCatalogItemLibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter and layout manager together with the binding keeps no view objects
        // alive past the view's lifetime.
        adapter = null
        gridLayoutManager = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helpers below take the subclass type; a plain CatalogLibraryFragment would fail this
        // cast with a ClassCastException.
        val fragment = this as CatalogItemLibraryFragment
        controller = ItemCollectionController(
            fragment = this,
            configPrefs = configPrefs,
            collectionItemViewModel = collectionItemViewModel,
            configViewModel = configViewModel,
            syncDataLauncher = syncDataLauncher,
            onRefreshData = { adapter?.refresh() },
            onHideLoading = { _binding?.loadingView?.setGone() }
        )
        // The column count is read once, when the view is built.
        gridLayoutManager = GridLayoutManager(requireContext(), columnCount)
        // The adapter also gets the layout manager, and item options go through an
        // ItemOptionsPresenter.
        adapter = CatalogAdapter(ItemOptionsPresenter(fragment), gridLayoutManager)
        binding.rvCatalogItem.layoutManager = gridLayoutManager
        binding.rvCatalogItem.adapter = adapter

        // Codes 0 and 1 pick the list-mode and filter actions of the same click helper.
        binding.ivListMode.setOnClickListener { CatalogViewClickListeners(fragment, 0)(it) }
        binding.tvFilterCatalog.setOnClickListener { CatalogViewClickListeners(fragment, 1)(it) }
        binding.layoutContentRefresh.setOnRefreshListener {
            // The spinner is dropped at once, and the adapter reloads its pages.
            binding.layoutContentRefresh.isRefreshing = false
            adapter?.refresh()
        }

        // Every observer here is bound to the view's lifecycle and stops with it.
        viewModel.viewType.observe(viewLifecycleOwner) { LayoutTypeObserver(fragment).invoke(it) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { ErrorToastObserver(fragment).invoke(it) }
        viewModel.showLoading.observe(viewLifecycleOwner) { LoadingVisibilityHandler(fragment)(it) }
        viewModel.removeItemResult.observe(viewLifecycleOwner) { DeleteContentResultHandler(fragment)(it) }
        configViewModel.configState.observe(viewLifecycleOwner) { ConfigFailureHandler(fragment)(it) }
        controller.observeItemState()
        controller.observeDownloadState()

        // Both collectors run in the view's lifecycle scope and are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleCollectorLambda(fragment))
        viewLifecycleOwner.lifecycleScope.launch(block = LoadStateCollector(fragment))

        // Without a section type, nothing is paged and no chips load; only the configuration does.
        sectionType?.let {
            viewModel.loadPaging(it)
            // Chips are requested for the filter's current item type, which is BOOK until the
            // filter changes.
            viewModel.loadCategories(viewModel.filterType.value.itemType, it)
        }
        configViewModel.loadConfiguration()
    }

    /** Shows the loading view, then asks for the item's status (open, download or expired). */
    fun openItem(item: ItemCollectionUiModel) {
        // Set with value, so this must run on the main thread.
        viewModel.showLoading.value = Event(true)
        collectionItemViewModel.observeItemStatus(item)
    }

    fun handleDeleteItemFromCollection(item: ItemCollectionUiModel) {
        CatalogItemActions(this as CatalogItemLibraryFragment, item, 0)()
    }

    /**
     * A failed or empty load: the empty state, with the collection's empty texts for a 404 ("item
     * is empty") and the error's own title and message otherwise.
     */
    fun showError(throwable: Throwable) {
        // An error arriving after the view is gone is dropped.
        val binding = _binding ?: return
        binding.shimmerCatalog.stopShimmer()
        binding.llEmptyState.setVisible()
        // Anything that is not an ApiErrorException never matches 404 and takes the error's own
        // texts.
        if ((throwable as? ApiErrorException)?.code == 404) {
            binding.tvEmptyContent.text = getString(StringResources.text_collection_empty_title)
            binding.tvEmptyContentDesc.text = getString(StringResources.text_collection_empty_description)
        } else {
            throwable.getErrorMessage { (title, message) ->
                binding.tvEmptyContent.text = title
                binding.tvEmptyContentDesc.text = message
            }
        }
    }

    /** After a newly applied filter, asks for one scroll to the top once the refresh is done. */
    fun scrollToTopWhenChanged() {
        // One-shot: after a filter is applied, the first call sets pendingScrollToTop, and later
        // calls do nothing until hasAppliedFilter is set again.
        if (hasAppliedFilter) {
            pendingScrollToTop = true
            hasAppliedFilter = false
        }
    }
}

/** The catalog screen under the name its helpers use. */
@AndroidEntryPoint
class CatalogItemLibraryFragment : CatalogLibraryFragment()
