/*
 * Parcelable annotation for editing a highlight: location, selected text, optional color and note,
 * and reader theme.
 */
package reader.highlight

import android.os.Parcelable
import highlight.HighlightColor
import kotlinx.parcelize.Parcelize

@Parcelize
data class Edit(
    val locatorUrl: String,
    val locatorSelectors: List<String>,
    val selectionText: String,
    val highlightColor: HighlightColor? = null,
    val note: String? = null,
    val theme: ReaderTheme = ReaderTheme.LIGHT
) : HighlightAnnotation, Parcelable
