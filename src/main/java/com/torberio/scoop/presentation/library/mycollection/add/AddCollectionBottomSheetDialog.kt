/*
 * Lets the user file one item into collections, working entirely through the parent fragment's
 * UserCollectionViewModel. When the view is created, the sheet observes three LiveData streams and
 * starts LoadCheckboxCollections; its result arrives in thumbnailCollections and fills either the
 * check-box list or the empty state. Creating a collection runs FetchCollectionDetails, and each
 * collectionDetails update reloads the list. Save sends the checked collection ids with
 * UpdateCollectionItems, and the next itemsResult update closes the sheet.
 */
package com.torberio.scoop.presentation.library.mycollection.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.collection.state.BlogEmpty
import app.ui.collection.state.BlogUiState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torberio.scoop.domain.model.collection.user.UserCollectionUiModel
import com.torberio.scoop.presentation.databinding.DialogFragmentAddCollectionBinding
import com.torberio.scoop.presentation.library.mycollection.createupdate.InputCollectionNameBottomSheetDialog
import com.torberio.scoop.presentation.library.mycollection.viewmodel.FetchCollectionDetails
import com.torberio.scoop.presentation.library.mycollection.viewmodel.LoadCheckboxCollections
import com.torberio.scoop.presentation.library.mycollection.viewmodel.UpdateCollectionItems
import com.torberio.scoop.presentation.library.mycollection.viewmodel.UserCollectionViewModel
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mycollection.ui.CollectionAdapter

/**
 * Adds one item (argument "itemId") to the user's collections: lists them with a check box each,
 * can create a new one, and saves the checked ones.
 */
class AddCollectionBottomSheetDialog : BottomSheetDialogFragment() {

    private var _binding: DialogFragmentAddCollectionBinding? = null
    /**
     * Scoped to the parent fragment, so the sheet shares the view model and its LiveData with the
     * screen that opened it; showing the sheet outside a fragment's child manager makes
     * requireParentFragment throw.
     */
    private val viewModel: UserCollectionViewModel by viewModels({ requireParentFragment() })
    private val adapter = CollectionAdapter()
    /**
     * Read from the arguments on each use; requireArguments throws if no arguments were set, so
     * create the sheet with newInstance.
     */
    private val itemId: Int get() = requireArguments().getInt(KEY_ITEM_ID)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentAddCollectionBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        binding.rvCollection.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCollection.adapter = adapter
        // Every state first ends the shimmer; success shows the list, empty or error shows the
        // empty-state layout, and any other state leaves both views as they are.
        viewModel.thumbnailCollections.observe(viewLifecycleOwner) { state ->
            binding.shimmerLoading.stopShimmer()
            binding.shimmerLoading.setGone()
            when (state) {
                is BlogUiState.CollectionResultSuccess -> {
                    @Suppress("UNCHECKED_CAST")
                    adapter.submitList(state.data as List<UserCollectionUiModel>)
                    binding.llEmptyState.setGone()
                    binding.rvCollection.setVisible()
                }
                is BlogEmpty, is BlogUiState.CollectionResultError -> {
                    binding.rvCollection.setGone()
                    binding.llEmptyState.setVisible()
                }
            }
        }
        // A newly created collection triggers a fresh load, so it appears among the check boxes.
        viewModel.collectionDetails.observe(viewLifecycleOwner) { loadCollections() }
        // Any items result closes the sheet, whatever its content.
        viewModel.itemsResult.observe(viewLifecycleOwner) { dismiss() }
        binding.ivCreateNewCollection.setOnClickListener {
            val input = InputCollectionNameBottomSheetDialog.newInstance()
            // The name comes trimmed from the input sheet; the create call runs in the view
            // model's scope on the IO dispatcher, so it outlives this sheet.
            input.setOnConfirm { name ->
                viewModel.viewModelScope.launch(Dispatchers.IO) { FetchCollectionDetails(viewModel, name)() }
            }
            input.show(childFragmentManager, input.tag)
        }
        binding.btnSaveChanges.setOnClickListener {
            // Only rows checked in the adapter's current list are sent, e.g. collection 4 checked
            // and collection 7 unchecked give [4].
            val checked = adapter.currentList.filter { it.isChecked }.map { it.collectionId }
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                UpdateCollectionItems(viewModel, itemId, ArrayList<Any?>(checked))()
            }
        }
        // Runs on every view creation, including after the view is recreated.
        loadCollections()
    }

    private fun loadCollections() {
        viewModel.viewModelScope.launch(Dispatchers.IO) { LoadCheckboxCollections(viewModel, itemId)() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view; the observers stop with
        // viewLifecycleOwner.
        _binding = null
    }

    companion object {
        private const val KEY_ITEM_ID = "itemId"

        /**
         * Keeping the id in the arguments lets it survive the fragment being recreated.
         */
        fun newInstance(itemId: Int) = AddCollectionBottomSheetDialog().apply {
            arguments = bundleOf(KEY_ITEM_ID to itemId)
        }
    }
}
