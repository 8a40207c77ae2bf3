/*
 * Lists the book's highlights or its notes in a RecyclerView, chosen by the "isHighlight"
 * argument. onViewCreated builds a HighlightAdapter with the current theme and attaches the note
 * and add-note callbacks, swipe handling and a search filter. It also listens for the
 * "highlight_list" fragment result and launches HighlightFlowCollector in the view's lifecycle
 * scope. The host sets onClose and onEdit through the two setters. setVisibilityView switches
 * between the list and the empty state, and the adapter and binding are dropped in onDestroyView.
 */
package com.torberio.scoop.presentation.reader.fragment.highlightAndNote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import com.torberio.scoop.databinding.FragmentReaderListNoteAndHighlightBinding
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import kotlinx.coroutines.launch
import reader.highlight.EditModel
import reader.highlight.HighlightFlowCollector
import reader.highlight.HighlightListCallback
import reader.highlight.HighlightSwipeCallback
import reader.highlight.ReaderLambdaDispatcher
import reader.highlight2.HighlightAdapter
import reader.highlight2.HighlightFilter
import reader.highlight2.HighlightListHost

/**
 * The book's highlights ("isHighlight" true) or notes: tap to go to one, swipe to delete, search by
 * text; a note opens the edit dialog, whose result is saved and drawn again.
 */
class ReaderHighlightListFragment : Fragment() {

    private var _binding: FragmentReaderListNoteAndHighlightBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Code that may run later should read
     * _binding, as setVisibilityView does.
     */
    val binding: FragmentReaderListNoteAndHighlightBinding get() = _binding!!
    val readerCoreViewModel: ReaderCoreViewModel by activityViewModels()
    var highlightAdapter: HighlightAdapter? = null
    var onClose: (() -> Unit)? = null
    var onEdit: ((EditModel) -> Unit)? = null

    /** The highlight tab lists entries without a note, the notes tab those with one. */
    val isHighlightsOnly: Boolean get() = arguments?.getBoolean("isHighlight", true) ?: true

    /**
     * True on the highlights tab, and missing arguments also count as that tab. So only there does
     * a selection close the list.
     */
    fun shouldCloseOnSelect(): Boolean = isHighlightsOnly

    fun setOnHighlightClicked(onClicked: () -> Unit) { onClose = onClicked }
    fun setOnNoteClicked(onClicked: (EditModel) -> Unit) { onEdit = onClicked }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReaderListNoteAndHighlightBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The theme is read once, here. For example, "BLACK" gives the dark flag true and "WHITE"
        // gives false, and a later theme change does not rebuild this adapter.
        val adapter = HighlightAdapter(HighlightListHost(binding, this), readerCoreViewModel.themeName.value, readerCoreViewModel.themeName.value == "BLACK")
        // Both listeners are HighlightListCallback; the second argument tells them apart: 0 for
        // noteListener, 1 for addNoteListener.
        adapter.noteListener = HighlightListCallback(this, 0)
        adapter.addNoteListener = HighlightListCallback(this, 1)
        highlightAdapter = adapter
        binding.rvList.adapter = adapter
        ItemTouchHelper(HighlightSwipeCallback(this, requireContext())).attachToRecyclerView(binding.rvList)
        binding.svSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling, since filtering
            // already runs on every change.
            override fun onQueryTextSubmit(query: String?) = false
            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke filters with a new HighlightFilter; a null text is passed on as
                // it is.
                HighlightFilter(adapter).filter(newText)
                return true
            }
        })
        // Tied to viewLifecycleOwner, so results arrive only while the view exists. The key and
        // bundle go to ReaderLambdaDispatcher with index 0.
        parentFragmentManager.setFragmentResultListener("highlight_list", viewLifecycleOwner) { key, bundle ->
            ReaderLambdaDispatcher(this, 0)(key, bundle)
        }
        // Runs in the view's lifecycle scope, so the collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { HighlightFlowCollector(this@ReaderHighlightListFragment)(this) }
    }

    fun setVisibilityView(isEmpty: Boolean) {
        // Reads _binding, so a call after onDestroyView does nothing instead of throwing.
        _binding?.let {
            it.llEmptyState.setVisibleOrGone(isEmpty)
            it.rvList.setVisibleOrGone(!isEmpty)
        }
    }

    override fun onDestroyView() {
        // Cleared together with the binding so nothing holds on to the destroyed view's adapter.
        highlightAdapter = null
        _binding = null
        super.onDestroyView()
    }
}
