/*
 * Shows the book's bookmarks in a RecyclerView built in code, layered over an empty-state message
 * in the same FrameLayout. onCreateView makes the list (hidden at first), the message and their
 * root, and keeps them in Views until onDestroyView. onViewCreated attaches the lazily built
 * BookmarkAdapter and launches CollectCoreFlowJob in the view's lifecycle scope; the bookmark
 * flows it works with live in the shared ReaderCoreViewModel. undoDeletion shows a snackbar whose
 * action runs BookmarkClickHandler with the removed bookmark.
 */
package com.torberio.scoop.presentation.reader.fragment.tab.bookmark

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bookmark.BookmarkAdapter
import com.google.android.material.snackbar.Snackbar
import presentation.bookmark.BookmarkClickHandler
import com.torberio.scoop.StringResources
import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import com.torberio.scoop.presentation.reader.fragment.tab.ReaderTabFragment
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel
import com.torberio.scoop.presentation.reader.viewModel.saveBookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import presentation.bookmark.BookmarkLazyProvider
import presentation.bookmark.CollectCoreFlowJob

/** The book's bookmarks: tap to go to one, delete with an undo. */
class BookmarkFragment : Fragment() {

    /** The list and its empty state; no layout of the ui part covers this tab. */
    class Views(val root: View, val rvBookmark: RecyclerView, val llEmptyBookmark: LinearLayout)

    private var views: Views? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView. Code that may run later should
     * read views instead, as undoDeletion does.
     */
    fun binding(): Views = views!!

    val coreViewModel: ReaderCoreViewModel by activityViewModels()
    /**
     * Created once per fragment and kept across view recreations, unlike views.
     */
    val bookmarkAdapter: BookmarkAdapter by lazy { BookmarkLazyProvider(this, 0)() as BookmarkAdapter }
    /**
     * Looked up again on every read; not cached.
     */
    val readerTabFragment: ReaderTabFragment? get() = BookmarkLazyProvider(this, 1)() as ReaderTabFragment?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // Starts gone, so the empty message is what shows until the list is made visible.
            visibility = View.GONE
        }
        val empty = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(TextView(context).apply { setText(StringResources.bookmark) })
        }
        val root = FrameLayout(context).apply {
            // Both children fill the frame. With the list gone only the empty state is seen, and
            // with it visible the list covers the message.
            addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(empty, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        views = Views(root, list, empty)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding().rvBookmark.adapter = bookmarkAdapter
        viewLifecycleOwner.lifecycleScope.launch { CollectCoreFlowJob(this@BookmarkFragment)(this) }
    }

    /** Offers to put a deleted bookmark back. */
    fun undoDeletion(bookmark: BookmarkEntity) {
        // Once the view is destroyed there is no root, so no snackbar is shown.
        val root = views?.root ?: return
        val snackbar = Snackbar.make(root, StringResources.bookmark, Snackbar.LENGTH_LONG)
        // Undo saves the bookmark again and dismisses the bar.
        snackbar.setAction(android.R.string.cancel, BookmarkClickHandler(this, snackbar, bookmark, 0)).show()
    }

    override fun onDestroyView() {
        // Drops the view references; the adapter outlives them.
        views = null
        super.onDestroyView()
    }
}
