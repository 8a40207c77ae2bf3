/*
 * A bottom sheet that shows the target of a link in the book, using a second reading system view
 * of its own. When the view is created, it takes the book title from the hosting ReaderActivity
 * and wires the close icon and the view model's dismiss event. It then gives the view model the
 * shared reader view model, the sheet's own engine and the target locator. Finally it runs
 * LoadFootnotePublication with the activity's format, file source and the spine index. A missing
 * locator closes the sheet instead, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package com.torberio.scoop.presentation.reader.fragment.footnote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telnetro.core.locator.SimpleLocatorData
import com.torberio.scoop.databinding.FragmentReaderFootnoteBinding
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.reader.fragment.footnote.viewModel.LoadFootnotePublication
import com.torberio.scoop.presentation.reader.fragment.footnote.viewModel.ReaderFootnoteViewModel
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel

/**
 * Shows the note a link of the book points at, in a second reading system view that loads only
 * the spine document [spineIndex] and goes to [locator].
 */
class ReaderFootnoteFragment(
    private val locator: SimpleLocatorData? = null,
    private val spineIndex: Int? = null,
) : BottomSheetDialogFragment() {

    private var _binding: FragmentReaderFootnoteBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    // The view model is injected (@HiltViewModel); this sheet is no Hilt entry point, so the reader's Hilt factory makes it.
    val viewModel: ReaderFootnoteViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * Scoped to the activity, so this sheet shares the same reading session as the reader screen.
     */
    private val coreViewModel: ReaderCoreViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReaderFootnoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast fails if the sheet is shown from any other activity. The title, format and file
        // source below all come from ReaderActivity.
        val activity = requireActivity() as ReaderActivity
        binding.tvBookTitle.text = activity.productName
        binding.ivClose.setOnClickListener { handleClick(this, it) }
        // Only a true value dismisses. dismissAllowingStateLoss lets a late event close the sheet
        // even after its state has been saved.
        viewModel.dismissEvent.observe(viewLifecycleOwner) { if (it) dismissAllowingStateLoss() }
        // With no locator there is nothing to show, so the sheet closes before any loading starts.
        val target = locator ?: return dismiss()
        // The view model gets the session, the sheet's engine and the target before the load below
        // is started.
        viewModel.coreViewModel = coreViewModel
        viewModel.footnoteSystemEngine = binding.footnoteReadingSystemView.readingSystemEngine
        viewModel.locatorData = target
        LoadFootnotePublication(viewModel, activity.format, activity.fileDataSource(), spineIndex)()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Dismisses the sheet whichever view was clicked.
         */
        fun handleClick(fragment: ReaderFootnoteFragment, view: View) = fragment.dismiss()

        /**
         * Inflates a new binding with no parent from the fragment's layoutInflater. It does not
         * touch _binding.
         */
        fun provideValue(instance: ReaderFootnoteFragment) = FragmentReaderFootnoteBinding.inflate(instance.layoutInflater)
    }
}
