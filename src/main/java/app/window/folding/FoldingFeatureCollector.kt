/*
 * Adapts a downstream FoldingFeature collector so it can collect WindowLayoutInfo, using the
 * observer to extract the feature and suspending on the downstream emit.
 */
package app.window.folding

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

class FoldingFeatureCollector(
    private val downstream: FlowCollector<FoldingFeature>,
    private val observer: FoldingFeatureObserver
) : FlowCollector<WindowLayoutInfo> {

    // Only layouts that contain a folding feature are passed on
    override suspend fun emit(value: WindowLayoutInfo) {
        observer.getFoldingFeature(value)
            ?.let { downstream.emit(it) }
    }
}
