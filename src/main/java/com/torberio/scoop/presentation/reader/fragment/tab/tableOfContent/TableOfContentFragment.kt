/*
 * Shows the navigation entries passed in as fragment arguments, with no entry marked as current.
 * newInstance stores the array under ARG_NAV_ITEM, and items reads it back once. On
 * UPSIDE_DOWN_CAKE and later it uses getNavigationItem; earlier releases use the deprecated
 * parcelable-array getter. onViewCreated sets a click listener that navigates in the shared view
 * model's scope and dismisses the tab sheet held in the activity's tableOfContentState. It then
 * shows either the items or the empty state right away.
 */
package com.torberio.scoop.presentation.reader.fragment.tab.tableOfContent

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.torberio.scoop.presentation.reader.fragment.tab.ReaderTabFragment
import com.torberio.scoop.presentation.reader.viewModel.navigateToItem
import kotlinx.coroutines.launch
import app.reader.adapters.TableOfContentAdapter
import app.reader.handlers.getNavigationItem
import com.torberio.scoop.databinding.FragmentTableOfContentBinding
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.reader.core.model.NavigationItem
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone

/** The book's table of contents; a tap goes to the entry and closes the tab sheet. */
class TableOfContentFragment : Fragment() {

    private var _binding: FragmentTableOfContentBinding? = null
    val binding: FragmentTableOfContentBinding get() = _binding!!
    val readerCoreViewModel: ReaderCoreViewModel by activityViewModels()
    /**
     * Read from the activity on first use only. A click casts the value to ReaderTabFragment to
     * dismiss it.
     */
    val readerTabFragment: Lazy<Any?> = lazy { (activity as ReaderActivity).tableOfContentState }
    /**
     * False when the host is not a ReaderActivity.
     */
    private val isPdf: Boolean get() = (activity as? ReaderActivity)?.format == reader.model.DocumentFormat.PDF
    /**
     * Lazy, so isPdf is read when the view is first set up, while the fragment is attached.
     */
    private val adapter by lazy { TableOfContentAdapter(isPdf, highlightCurrent = false) }

    private val items: List<NavigationItem> by lazy {
        // With no arguments, as after the plain constructor, the list is empty.
        val args = arguments ?: return@lazy emptyList()
        // Before UPSIDE_DOWN_CAKE the untyped getter and a cast are used. A failed cast gives
        // null, which ends up as an empty list.
        val array = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) args.getNavigationItem()
        else @Suppress("DEPRECATION", "UNCHECKED_CAST") (args.getParcelableArray(ARG_NAV_ITEM) as? Array<NavigationItem>)
        // A null array becomes an empty list.
        array?.toList().orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTableOfContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation runs in the view model's scope, so it carries on after the sheet is dismissed
        // right after it is launched.
        adapter.onContentClickListener = { item ->
            val vm = readerCoreViewModel
            vm.viewModelScope.launch { vm.navigateToItem(item) }
            (readerTabFragment.value as ReaderTabFragment?)?.dismissAllowingStateLoss()
        }
        binding.rvTableOfContent.adapter = adapter
        // The items already sit in the arguments, so the content is shown at once with no loading
        // phase.
        onContentLoaded()
    }

    /** Shows the entries, or the empty state when the book has none. */
    fun onContentLoaded() {
        binding.loadingView.setVisibleOrGone(false)
        adapter.submitList(items)
        // Exactly one of the list or the not-found icon and title is visible. For example, zero
        // items hides the list and shows both not-found views.
        binding.rvTableOfContent.setVisibleOrGone(items.isNotEmpty())
        binding.ivNotFound.setVisibleOrGone(items.isEmpty())
        binding.tvTitleNotFound.setVisibleOrGone(items.isEmpty())
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_NAV_ITEM = "args_nav_item"

        fun newInstance(items: Array<NavigationItem>?) = TableOfContentFragment().apply {
            // A null array is stored as null, which items turns into an empty list.
            arguments = bundleOf(ARG_NAV_ITEM to items)
        }
    }
}
