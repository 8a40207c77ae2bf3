/*
 * Applies one reader setting per emitted value, with the kind chosen at construction deciding
 * which. Kinds 0 to 2 copy the view model's current readerOptions with a single publication style
 * field replaced and hand the copy to the reader view. Kinds 3 and above pass the value to a view
 * model setter instead.
 */
package app.reader.handlers

import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel
import com.telnetro.readingsystem.base.setOptions
import kotlinx.coroutines.flow.FlowCollector
import reader.font.ReaderFontFamily
import reader.publication.FontSetBuilder

class ReaderOptionsCollector(private val model: ReaderCoreViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The font set is built with the application context rather than an activity, for
                // the family parsed from the string value.
                val fontSet = FontSetBuilder(model.context.applicationContext)
                    .buildFontSet(ReaderFontFamily.fromString(value as String))
                model.readerView.setOptions(
                    model.readerOptions.copy(
                        publicationStyleOptions = model.readerOptions.publicationStyleOptions.copy(fontSet = fontSet)
                    )
                )
            }
            1 -> {
                // The value is a percentage, so 120 gives a font size scale factor of 1.2.
                val fontSize = (value as Number).toDouble()
                model.readerView.setOptions(
                    model.readerOptions.copy(
                        publicationStyleOptions = model.readerOptions.publicationStyleOptions.copy(fontSizeScaleFactor = fontSize / 100.0)
                    )
                )
            }
            2 -> {
                // Also a percentage, so 150 gives a line height scale factor of 1.5.
                val lineHeight = (value as Number).toDouble()
                model.readerView.setOptions(
                    model.readerOptions.copy(
                        publicationStyleOptions = model.readerOptions.publicationStyleOptions.copy(lineHeightScaleFactor = lineHeight / 100.0)
                    )
                )
            }
            3 -> model.setFontFamily(value as String)
            // Every kind from 4 up sets the color scheme, with a fractional value truncated by
            // toInt.
            4 -> model.setColorScheme((value as Number).toInt())
            else -> model.setColorScheme((value as Number).toInt())
        }
    }
}
