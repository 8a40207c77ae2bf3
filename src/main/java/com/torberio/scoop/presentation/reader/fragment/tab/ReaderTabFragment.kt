/*
 * Shows the reader's navigation panel as a bottom-sheet dialog with tabs for the table of contents
 * and bookmarks, plus highlight and note lists for non-PDF books. newInstance packs the start tab,
 * title, PDF flag, theme name and optional navigation items into arguments. onCreate reads the
 * title and items back, and initView builds the tabs once the view exists. The theme name picks
 * the sheet's background tint. Note clicks from the notes tab go to the callback registered with
 * setOnNotesClicked.
 */
package com.torberio.scoop.presentation.reader.fragment.tab

import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.torberio.scoop.R
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.FragmentReaderTabBinding
import com.torberio.scoop.presentation.reader.core.model.NavigationItem
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.ReaderHighlightListFragment
import com.torberio.scoop.presentation.reader.fragment.tab.bookmark.BookmarkFragment
import com.torberio.scoop.presentation.reader.fragment.tab.tableOfContent.TableOfContentFragment
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.torberio.scoop.presentation.uikit.extension.updateFullHeight
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.epub.CommonUtils
import app.epub.hideSystemUI
import app.reader.handlers.getNavigationItem
import app.pager.FragmentListAdapter
import androidx.core.content.ContextCompat as ColorCompat
import app.util.orFalse
import app.util.orZero
import reader.highlight.EditModel

@AndroidEntryPoint
class ReaderTabFragment : Hilt_ReaderTabFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentReaderTabBinding? = null
    private val binding: FragmentReaderTabBinding get() = _binding!!
    /**
     * Stays null when the arguments hold no items or reading them fails, and is passed as-is to
     * TableOfContentFragment.
     */
    private var navItem: Array<NavigationItem>? = null
    /**
     * Kept only in this field, not in arguments, so it must be registered again on a recreated
     * fragment.
     */
    private var onNotesClicked:  ((EditModel) -> Unit)? = null
    private var bookTitle:String = CommonUtils.emptyString()
    private val isPdfFile: Boolean by lazy {
        arguments?.getBoolean(KEY_IS_PDF_FILE, false).orFalse()
    }
    /**
     * A missing theme name falls back to "WHITE", which initView maps to a white tint.
     */
    private val backgroundTheme:String by lazy {
        arguments?.getString(KEY_THEME_COLOR) ?: "WHITE"
    }

    override fun onConfigurationChanged(
        newConfig: Configuration
    ) {
        super.onConfigurationChanged(newConfig)
        (this.dialog as BottomSheetDialog).updateFullHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called here, before the dialog is built, so the style applies to it.
        setStyle(STYLE_NORMAL, R.style.TransparentBackgroundDialog)
            arguments?.let {
                bookTitle = it.getString(BOOK_TITLE, CommonUtils.emptyString())
                // API 34 and above use the getNavigationItem extension; older versions cast the
                // untyped parcelable array. Any exception leaves navItem null instead of crashing.
                navItem = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        it.getNavigationItem()
                    } else it.getParcelableArray(ARG_NAV_ITEM) as? Array<NavigationItem>
                } catch (e: Exception) {
                    null
                }
            }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog.setupState(
            3,
            cancelAble = true
        )
    }

    companion object {

        /**
         * The view parameter is ignored; this only dismisses the given fragment.
         */
        fun dismissDialog(fragment: ReaderTabFragment, view: View) = fragment.dismiss()

        private const val ARG_NAV_ITEM = "args_nav_item"
        private const val KEY_TAB_ACTIVE: String = "tabActive"
        private const val BOOK_TITLE: String = "book_title"
        private const val KEY_IS_PDF_FILE: String = "isPdfFile"
        private const val KEY_THEME_COLOR: String = "themeColor"
        /**
         * Factory Method for class creation
         * @return ReaderTabFragment()
         */
        @JvmStatic
        fun newInstance(
            tabActive: Int = 0,
            items: Array<NavigationItem>? = null,
            bookTitle: String,
            isPdfFile:Boolean,
            backgroundThemeColor:String
        ) = ReaderTabFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_TAB_ACTIVE, tabActive)
                putString(BOOK_TITLE, bookTitle)
                putBoolean(KEY_IS_PDF_FILE, isPdfFile)
                putString(KEY_THEME_COLOR, backgroundThemeColor)
               // The items key is written only for a non-null array; otherwise onCreate finds
               // nothing and navItem stays null.
               items?.let {
                   putParcelableArray(ARG_NAV_ITEM,it)
               }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReaderTabBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onStop() {
        // Hides the system UI when the sheet stops, before the superclass handles the stop.
        activity?.hideSystemUI()
        super.onStop()
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not retained.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.tvBookTitle.text = bookTitle
        // Unknown names use white, so for example "SEPIA" yields #FFFFFF.
        val backgroundColor = when(backgroundTheme){
            "WHITE"-> "#FFFFFF"
            "GREEN"->"#C5E7CE"
            "BROWN"->"#F9F5E7"
            "BLACK"->"#303030"
            else->"#FFFFFF"
        }

        binding.root.backgroundTintList  = ColorStateList.valueOf(Color.parseColor(backgroundColor))

        // On the dark background, the title and close icon switch to the neutral_150 color.
        if(backgroundTheme=="BLACK"){
          val color = ColorCompat.getColor(requireContext(), R.color.neutral_150)
            val tint = ColorStateList.valueOf(color)
            binding.tvBookTitle.setTextColor(tint)
            binding.ivClose.imageTintList = tint
        }

        // Titles and fragments must match in length and order, because the tab mediator indexes
        // tabTitles by pager position: two tabs for PDF, four otherwise.
        val tabTitles:Array<String> = if(isPdfFile){
            arrayOf(
                getString(StringResources.text_reader_toc_menu),
                getString(StringResources.bookmark)
            )
        }else{
            arrayOf(
                getString(StringResources.text_reader_toc_menu),
                getString(StringResources.bookmark),
                getString(StringResources.highlight),
                getString(StringResources.notes)
            )
        }

       // Both list fragments are built even in PDF mode but are only added to the pager in non-PDF
       // mode.
       val highlightFragment =  ReaderHighlightListFragment().apply {
            arguments = bundleOf("isHighlight" to true)

        }

        val notesFragment = ReaderHighlightListFragment().apply {
            arguments = bundleOf("isHighlight" to false)
        }

        // Choosing a highlight closes the sheet; dismissAllowingStateLoss avoids an exception if
        // state was already saved.
        highlightFragment.setOnHighlightClicked {
            dismissAllowingStateLoss()
        }
        // onNotesClicked is read at click time, so a callback registered after initView still
        // receives the note.
        notesFragment.setOnNoteClicked { note->
            onNotesClicked?.invoke(note)
        }

        val fragments: ArrayList<Fragment> = if(isPdfFile){
            arrayListOf(
                TableOfContentFragment.newInstance(navItem),
                BookmarkFragment()
            )
        }else{
            arrayListOf(
                TableOfContentFragment.newInstance(navItem),
                BookmarkFragment(),
                highlightFragment,
                notesFragment
            )
        }



        val adapter = FragmentListAdapter(
            fm = childFragmentManager,
            lifecycle = lifecycle,
            fragments = fragments
        )
        binding.viewPager.apply {
            // A limit equal to the tab count keeps every page alive while switching tabs.
            offscreenPageLimit = tabTitles.size
            this.adapter = adapter
            // Swiping is off, so pages change only through the tabs.
            isUserInputEnabled = false
        }
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position -> tab.text = tabTitles[position] }.attach()
        // The start position follows the fragment order; for example, 2 opens highlights in
        // non-PDF mode, and the default is 0.
        binding.viewPager.setCurrentItem(arguments?.getInt(KEY_TAB_ACTIVE, 0).orZero(), false)
        binding.ivClose.setOnClickListener { this.dialog?.dismiss() }
    }

    fun setOnNotesClicked(onClicked: (EditModel) -> Unit){
        onNotesClicked = onClicked
    }

    /**
     * Lets other code pass a note to the same callback; it does nothing when no callback is set.
     */
    fun forwardNoteClick(note: EditModel) {
        onNotesClicked?.invoke(note)
    }

}
