/*
 * Drives the library's first page from three view models. ConfigViewModel loads the secure
 * configuration, and only its ConfigLoaded state triggers AllContentViewModel.reload. showState
 * turns the resulting states into the shimmer, the section list, the empty state or the error
 * state. The activity-scoped CollectionItemViewModel is shared with the ItemCollectionController
 * built in onViewCreated, which receives the reader launcher and callbacks to reload and to hide
 * the loading view. Item taps ask CollectionItemViewModel for a status check, while the options
 * sheet starts a delete, an add-to-collection dialog or a share sheet.
 */
package com.torberio.scoop.presentation.library.allcontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.resource.ViewIds
import app.ui.collection.state.CollectionEmpty
import app.ui.collection.state.CollectionUiState
import app.ui.collection.state.InitialLoading
import collection.CollectionSectionListener
import collection.ParentCollectionAdapter
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.ParentCollectionUiModel
import com.torberio.scoop.presentation.databinding.FragmentAllContentBinding
import com.torberio.scoop.presentation.library.dialog.ItemChoiceCollectionBottomSheet
import com.torberio.scoop.presentation.library.item.CollectionItemViewModel
import com.torberio.scoop.presentation.library.item.DeleteDownloadedItem
import com.torberio.scoop.presentation.library.item.observeProgress
import com.torberio.scoop.presentation.library.item.watchItemStatus
import com.torberio.scoop.presentation.library.mycollection.add.AddCollectionBottomSheetDialog
import com.torberio.scoop.presentation.share.ItemShareBottomSheet
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.showInformationDialog
import com.torberio.scoop.presentation.uikit.extension.showToastErrorMessage
import crypto.ConfigPrefs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import library.item.handlers.ItemCollectionController
import state.ConfigLoaded
import state.ConfigState

/**
 * The library's first page: sections of the owned items (new downloads, continue reading, owned,
 * premium) once the secure configuration is loaded. Tapping an item opens or downloads it; its
 * options delete the download, add it to a collection or share it.
 */
@AndroidEntryPoint
class AllContentFragment : Hilt_AllContentFragment(), CollectionSectionListener {

    @Inject
    lateinit var configPrefs: ConfigPrefs

    var _binding: FragmentAllContentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window it throws a
     * NullPointerException.
     */
    val binding: FragmentAllContentBinding get() = _binding!!

    val viewModel: AllContentViewModel by viewModels()
    val configViewModel: ConfigViewModel by viewModels()
    /**
     * Activity-scoped, so its state and coroutine scope are shared with other fragments of the
     * same activity and outlive this view.
     */
    val collectionItemViewModel: CollectionItemViewModel by activityViewModels()

    /**
     * Built once per fragment and attached to each new view in onViewCreated. This fragment
     * receives its section and item clicks.
     */
    private val sectionAdapter = ParentCollectionAdapter(this)
    lateinit var controller: ItemCollectionController

    /** The reader's result: sync the reading progress of the item it had open, then reload. */
    private val syncDataLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val itemId = result.data?.getIntExtra("key_reader_item_id", 0) ?: 0
            // A missing result or extra gives item id 0. The work runs in the activity-scoped view
            // model's scope, so it is not cancelled with this view.
            collectionItemViewModel.viewModelScope.launch { collectionItemViewModel.observeProgress(itemId) }
            viewModel.reload()
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt for each view. onHideLoading reads _binding with a safe call, so a callback
        // arriving after onDestroyView does nothing.
        controller = ItemCollectionController(
            fragment = this,
            configPrefs = configPrefs,
            collectionItemViewModel = collectionItemViewModel,
            configViewModel = configViewModel,
            syncDataLauncher = syncDataLauncher,
            onRefreshData = { viewModel.reload() },
            onHideLoading = { _binding?.loadingView?.setGone() }
        )
        binding.parentRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.parentRecyclerView.adapter = sectionAdapter
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is dropped at once; reload cancels any load still running and starts
            // over.
            binding.swipeRefresh.isRefreshing = false
            viewModel.reload()
        }

        // Each state arrives wrapped in an Event; when contentIfNotHandled gives null, that
        // delivery is ignored.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { showState(it) }
        }
        // Sections load only after the configuration. ConfigLoaded triggers the reload and
        // ConfigError shows the error state, while any other state, null included, changes
        // nothing.
        configViewModel.configState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ConfigLoaded -> viewModel.reload()
                is ConfigState.ConfigError -> showError(state.throwable)
                else -> {}
            }
        }
        controller.observeItemState()
        controller.observeDownloadState()

        // The shimmer runs from the start, since nothing is shown until the configuration and then
        // the sections arrive.
        binding.shimmerLoading.startShimmer()
        // This is not a forced refresh (forceRefresh is false).
        configViewModel.loadConfiguration()
        // Progress read while offline goes to the server in one batch.
        collectionItemViewModel.viewModelScope.launch { collectionItemViewModel.watchItemStatus() }
    }

    private fun showState(state: CollectionUiState) {
        when (state) {
            is InitialLoading -> {
                // Hides the empty state and restarts the shimmer, leaving the list's visibility as
                // it was.
                binding.llEmptyState.setGone()
                binding.shimmerLoading.setVisible()
                binding.shimmerLoading.startShimmer()
            }
            is CollectionEmpty -> {
                hideShimmer()
                binding.parentRecyclerView.setGone()
                binding.llEmptyState.setVisible()
                // The empty state's button leads to the store. Its listener is replaced whenever a
                // state sets it, here or in showError.
                binding.btnEmptyState.setOnClickListener {
                    findNavController().navigate(ViewIds.action_libraryFragment_to_storeHomeFragment)
                }
            }
            is CollectionUiState.CollectionResultSuccess -> showSections(state.data)
            is CollectionUiState.CollectionResultErrorWithData -> {
                // Partial success: the data is shown and the error appears only as a toast.
                showSections(state.data)
                showToastErrorMessage(state.exception)
            }
            is CollectionUiState.CollectionResultError -> showError(state.exception)
        }
    }

    private fun showSections(sections: List<ParentCollectionUiModel>) {
        hideShimmer()
        // Clears any empty or error state left from an earlier result.
        binding.llEmptyState.setGone()
        binding.parentRecyclerView.setVisible()
        sectionAdapter.submitList(sections)
    }

    /**
     * Used for both section-load errors and configuration errors.
     */
    private fun showError(throwable: Throwable) {
        hideShimmer()
        binding.parentRecyclerView.setGone()
        binding.llEmptyState.setVisible()
        // A null message leaves the description empty.
        binding.tvEmptyDesc.text = throwable.message.orEmpty()
        binding.btnEmptyState.setOnClickListener {
            binding.llEmptyState.setGone()
            binding.shimmerLoading.setVisible()
            binding.shimmerLoading.startShimmer()
            // Retry reloads the configuration, not the sections; the sections follow through the
            // ConfigLoaded observer.
            configViewModel.loadConfiguration()
        }
    }

    private fun hideShimmer() {
        binding.shimmerLoading.stopShimmer()
        binding.shimmerLoading.setGone()
    }

    override fun onShowAllClick(parent: ParentCollectionUiModel) {
        // Passes the section's catalog type under "sectionType", the argument the catalog screen
        // reads its section from.
        findNavController().navigate(
            ViewIds.action_allContentFragment_to_catalogFragment,
            bundleOf("sectionType" to parent.catalogType)
        )
    }

    override fun onSectionInfoClick(parent: ParentCollectionUiModel) {
        // A string-resource title wins over the plain title.
        val title = parent.catalogType.titleInt?.let { getString(it) } ?: parent.catalogType.title
        // Without a description, no dialog is shown.
        val description = parent.catalogType.description?.let { getString(it) } ?: return
        showInformationDialog(title, description)
    }

    override fun onItemPrimaryClick(item: ItemCollectionUiModel) {
        // The loading view stays up until onHideLoading, which was handed to the controller, hides
        // it.
        binding.loadingView.setVisible()
        collectionItemViewModel.observeItemStatus(item)
    }

    override fun onItemSecondaryClick(item: ItemCollectionUiModel) {
        val sheet = ItemChoiceCollectionBottomSheet.newInstance(item)
        // Each action dismisses the options sheet before acting.
        sheet.setOnDeleteDownloadedItem {
            sheet.dismiss()
            // The delete runs in the activity-scoped view model's scope. Action 3 of the
            // dispatcher then reloads the sections and shows a toast.
            collectionItemViewModel.viewModelScope.launch(
                block = DeleteDownloadedItem(
                    requireContext(), item.itemId, collectionItemViewModel,
                    AllContentLambdaDispatcher(this, 3)
                )
            )
        }
        sheet.setOnAddCollection {
            sheet.dismiss()
            val dialog = AddCollectionBottomSheetDialog.newInstance(item.itemId)
            // Shown with the child fragment manager, so the dialog belongs to this fragment.
            dialog.show(childFragmentManager, dialog.tag)
        }
        sheet.setOnShareProduct {
            sheet.dismiss()
            val shareSheet = ItemShareBottomSheet()
            shareSheet.arguments = bundleOf("itemCollection" to item)
            shareSheet.show(childFragmentManager, shareSheet.tag)
        }
        sheet.show(childFragmentManager, sheet.tag)
    }
}
