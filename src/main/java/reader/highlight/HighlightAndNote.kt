/*
 * Parcelable annotation pairing a highlight with an optional note, plus location, selected text,
 * color and theme.
 */
package reader.highlight

import android.os.Parcelable
import highlight.HighlightColor
import kotlinx.parcelize.Parcelize

@Parcelize
data class HighlightAndNote(
    val locatorUrl: String,
    val locatorSelectors: List<String>,
    val selectionText: String,
    val highlightColor: HighlightColor? = null,
    val note: String? = null,
    val theme: ReaderTheme = ReaderTheme.LIGHT
) : HighlightAnnotation, Parcelable
