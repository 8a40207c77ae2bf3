package app.window.folding

import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.FlowCollector

/** Hands each changed folding feature to the observer's listener. */
class DeleteItemAction(private val observer: FoldingFeatureObserver) : FlowCollector<FoldingFeature> {
    override suspend fun emit(value: FoldingFeature) {
        observer.onFoldingFeatureChangeListener?.onFoldingFeatureChange(value)
    }
}
