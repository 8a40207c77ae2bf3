/*
 * Returns the object picked by an index fixed at construction. Index 0 gives the reader view's
 * documents and 1 the engine's document search. Indexes 2 and 3 each create a new annotation layer
 * on every call. Any other index gives a search agent tied to the model's searchAnnotationLayer.
 */
package com.torberio.scoop.presentation.reader.viewModel

import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.base.setDefaultAnnotationOptions
import com.telnetro.readingsystem.base.setOptions

// Builds one of the view model's lazily created reader objects, selected by index.
class ReaderViewFactory(private val model: ReaderCoreViewModel, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> model.readerView().readerDocuments
            1 -> model.systemEngine.readerDocumentSearch
            2 -> {
                val layer = model.readerView().createAnnotationLayer()
                // Multiply blending combines the layer's colours with the page beneath rather than
                // painting over it.
                layer.setOptions(ReaderViewAnnotationLayerOptions(null, mapOf("mix-blend-mode" to "multiply")))
                layer.setDefaultAnnotationOptions(
                    ReaderViewAnnotationOptions(null, null, null, null, null, mapOf("background-color" to "#55deff"))
                )
                layer
            }
            3 -> {
                val layer = model.readerView().createAnnotationLayer()
                // Uses the same blending as index 2, but sets a third option to false and gives no
                // default annotation colour.
                layer.setOptions(ReaderViewAnnotationLayerOptions(null, mapOf("mix-blend-mode" to "multiply"), false))
                layer
            }
            else -> model.documentSearch.createReaderViewSearchAgent(model.searchAnnotationLayer)
        }
    }
}
