package app.window.folding

import androidx.window.layout.FoldingFeature

/** Told when the window's folding feature changes (FoldingFeatureObserver's listener). */
fun interface PdfSuccessCallback {
    fun onFoldingFeatureChange(foldingFeature: FoldingFeature)
}
