package reader.highlight2

import com.torberio.scoop.databinding.FragmentReaderListNoteAndHighlightBinding
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.ReaderHighlightListFragment

/** The list that HighlightAdapter and HighlightFilter show their results in. */
class HighlightListHost(
    val binding: FragmentReaderListNoteAndHighlightBinding,
    val fragment: ReaderHighlightListFragment,
)

typealias ErrorHandler = HighlightListHost
