/*
 * Parcelable annotation for a plain highlight: location, selected text, optional color and theme,
 * with no note.
 */
package reader.highlight

import android.os.Parcelable
import highlight.HighlightColor
import kotlinx.parcelize.Parcelize

@Parcelize
data class Highlight(
    val locatorUrl: String,
    val locatorSelectors: List<String>,
    val selectionText: String,
    val highlightColor: HighlightColor? = null,
    val theme: ReaderTheme = ReaderTheme.LIGHT
) : HighlightAnnotation, Parcelable
