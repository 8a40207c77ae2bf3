/*
 * Lists the user's collections from UserCollectionViewModel and turns its LiveData into UI.
 * thumbnailCollections goes to MyCollectionStateObserver and deleteEvent goes to
 * MyCollectionErrorObserver; rename and create results share one handler that toasts errors and
 * reloads. Row clicks, more-button clicks and the empty-state text go through MyCollectionActions
 * with kinds 3, 4 and 0. Creating a collection opens the name sheet, then runs
 * FetchCollectionDetails in the view model's scope.
 */
package com.torberio.scoop.presentation.library.mycollection.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberio.scoop.presentation.R
import com.torberio.scoop.presentation.databinding.FragmentMyCollectionBinding
import com.torberio.scoop.presentation.library.mycollection.createupdate.InputCollectionNameBottomSheetDialog
import com.torberio.scoop.presentation.library.mycollection.viewmodel.FetchCollectionDetails
import com.torberio.scoop.presentation.library.mycollection.viewmodel.UserCollectionViewModel
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.showToastErrorMessage
import com.torberio.scoop.domain.model.base.DomainResource
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mycollection.ui.CollectionAdapter
import mycollection.ui.MyCollectionActions
import mycollection.ui.MyCollectionErrorObserver
import mycollection.ui.MyCollectionStateObserver

/**
 * The user's collections: create one, open one in the catalog screen, rename or delete one.
 */
@AndroidEntryPoint
class MyCollectionFragment : Hilt_MyCollectionFragment() {

    var _binding: FragmentMyCollectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the getter throws.
     */
    val binding: FragmentMyCollectionBinding get() = _binding!!

    val viewModel: UserCollectionViewModel by viewModels()
    val myCollectionAdapter = CollectionAdapter()

    /** Set after a failed load, so the next load shows the shimmer again. */
    var isErrorState = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyCollectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myCollectionAdapter.onItemClick = { MyCollectionActions(this, 3)(it) }
        myCollectionAdapter.onMoreClick = { MyCollectionActions(this, 4)(it) }
        binding.rvMyCollection.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMyCollection.adapter = myCollectionAdapter
        // The swipe spinner is cleared right away, before the reload starts, so it never stays on
        // during loading.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            viewModel.loadCollections()
        }
        binding.llCreateCollection.setOnClickListener { createCollection() }
        binding.btnEmptyState.setOnClickListener { createCollection() }

        // Each state is handed to a fresh MyCollectionStateObserver bound to this fragment and its
        // binding.
        viewModel.thumbnailCollections.observe(viewLifecycleOwner) {
            MyCollectionStateObserver(this, binding)(it)
        }
        viewModel.deleteEvent.observe(viewLifecycleOwner) { MyCollectionErrorObserver(this)(it) }
        // A refused name (the server's message, e.g. an empty one) shows as a toast; the list reloads.
        val reload: (Any?) -> Unit = {
            (it as? DomainResource.Error)?.let { error -> showToastErrorMessage(error.exception) }
            viewModel.loadCollections()
        }
        viewModel.renameResult.observe(viewLifecycleOwner, reload)
        viewModel.collectionDetails.observe(viewLifecycleOwner, reload)
        // This is the first load for each view creation; later loads come from refresh, rename and
        // create results.
        viewModel.loadCollections()
    }

    private fun createCollection() {
        // No name argument is passed, so the sheet opens empty and its result creates a collection
        // rather than renaming one.
        val input = InputCollectionNameBottomSheetDialog.newInstance()
        input.setOnConfirm { name ->
            viewModel.viewModelScope.launch(Dispatchers.IO) { FetchCollectionDetails(viewModel, name)() }
        }
        input.show(childFragmentManager, input.tag)
    }

    /** Ends the loading state; with a title and a description it also shows them as the empty state. */
    fun goneLoadingView(title: String?, desc: String?, showEmpty: Boolean) {
        binding.loadingView.setGone()
        binding.shimmerMyCollection.stopShimmer()
        binding.shimmerMyCollection.setGone()
        // All three conditions are needed, e.g. showEmpty true with a null desc only ends loading
        // and shows no empty state.
        if (showEmpty && title != null && desc != null) MyCollectionActions(this, 0)(title to desc)
    }

    /**
     * Shows the empty-state layout with a fixed title and the exception's message, and hides the
     * create row; a null message leaves the description blank.
     */
    fun handleErrorCollection(exception: Throwable) {
        binding.llEmptyState.setVisible()
        binding.llCreateCollection.setGone()
        binding.tvEmptyContent.text = getString(R.string.text_collection_empty_title)
        binding.tvEmptyDesc.text = exception.message.orEmpty()
    }
}
