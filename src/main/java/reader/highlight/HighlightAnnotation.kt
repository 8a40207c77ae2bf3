package reader.highlight

import android.os.Parcelable

/** What the highlight and note dialog is opened for: a highlight, a new note, or an edit. */
sealed interface HighlightAnnotation : Parcelable

/** The reader background a highlight dialog is drawn for. */
enum class ReaderTheme { LIGHT, DARK }

typealias HighlightModel = Highlight
typealias HighlightAndNoteModel = HighlightAndNote
typealias EditModel = Edit
