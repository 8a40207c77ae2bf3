package app.window.folding

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The window's layouts reduced to their first folding feature; layouts without one are skipped. */
class GoToErrorHandler(
    private val upstream: Flow<WindowLayoutInfo>,
    private val observer: FoldingFeatureObserver,
) : Flow<FoldingFeature> {
    override suspend fun collect(collector: FlowCollector<FoldingFeature>) =
        upstream.collect(FoldingFeatureCollector(collector, observer))
}
