/*
 * A bottom sheet that searches the open publication as the user types. Each text change cancels
 * the previous job and starts a new one that waits SEARCH_DELAY_MS (500 ms) before calling
 * searchOnTextChange, so only a pause in typing runs a search. searchOnTextChange records the
 * query in the shared ReaderCoreViewModel and clears the old results. A blank text resets the
 * search agent; otherwise it builds a text query over the reader's documents and hands its
 * iterator to ReaderSearchCoroutine. Tapping a result navigates there and closes the sheet.
 */
package com.torberio.scoop.presentation.reader.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.callbacks.ReaderSearchCoroutine
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.base.TextSearchQueryOptions
import com.torberio.scoop.databinding.FragmentReaderSearchBinding
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import reader.search.SearchResultAdapter

/** Searches the open book as the user types; a result goes to its place in the book. */
class ReaderSearchFragment : BottomSheetDialogFragment() {

    var _binding: FragmentReaderSearchBinding? = null
    val readerCoreViewModel: ReaderCoreViewModel by activityViewModels()
    /**
     * Lazy, so it takes the publication set at the time the adapter is first used, not when the
     * fragment is created.
     */
    val searchAdapter: SearchResultAdapter by lazy { SearchResultAdapter(readerCoreViewModel.publication, null) }
    private var searchJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentReaderSearchBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does nothing if the binding is already gone.
        val binding = _binding ?: return
        searchAdapter.onContentClickListener = { item: SearchResultItem -> onResultClick(item) }
        binding.rvSearch.adapter = searchAdapter
        binding.ivClose.setOnClickListener { handleClick(binding, it) }
        binding.tilSearch.editText?.doAfterTextChanged { text ->
            val query = text?.toString().orEmpty()
            // Cancelling drops a search still waiting in its delay. For example, typing "a" then
            // "b" within 500 ms runs only the search for "ab".
            searchJob?.cancel()
            // Launched in the view's lifecycle scope, so pending searches end with the view.
            searchJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(SEARCH_DELAY_MS)
                searchOnTextChange(query)
            }
        }
    }

    /** Runs the search for [text]; a blank text clears the results. */
    suspend fun searchOnTextChange(text: String) {
        val model = readerCoreViewModel
        model.searchQuery.value = text
        // Old results are cleared before every search, whether or not the text is blank.
        removeSearchResult()
        // A blank text such as "   " stops searching and clears the agent's query instead of
        // running a search.
        if (text.isBlank()) {
            model.isSearching.value = false
            model.searchManager().setSearchQuery(null)
            return
        }
        model.isSearching.value = true
        // The query runs with default options.
        val query = model.documentSearch.createTextQuery(text, TextSearchQueryOptions())
        val iterator = query.execute(model.readerDocuments)
        // isSearching stays true while this runs and becomes false only after it returns.
        ReaderSearchCoroutine(iterator, this, model, query).run()
        model.isSearching.value = false
    }

    fun removeSearchResult() {
        searchAdapter.submitItems(emptyList())
    }

    fun onResultClick(item: SearchResultItem) {
        // navigateTo launches in the view model's scope, so the jump continues after this sheet is
        // dismissed.
        readerCoreViewModel.navigateTo(item.locator)
        dismissAllowingStateLoss()
    }

    fun handleClick(binding: FragmentReaderSearchBinding, view: View) {
        // Only the close icon dismisses; clicks on other views are ignored.
        if (view == binding.ivClose) dismiss()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val SEARCH_DELAY_MS = 500L

        fun handleClick(fragment: ReaderSearchFragment, view: View) {
            // Does nothing once the binding has been cleared.
            fragment._binding?.let { fragment.handleClick(it, view) }
        }
    }
}
