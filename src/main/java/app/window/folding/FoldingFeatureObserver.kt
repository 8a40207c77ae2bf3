/*
 * Keeps the window tracker, executor, collection job and change listener together for the folding
 * collectors, and pulls the folding feature out of a layout.
 */
package app.window.folding

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.Job
import java.util.concurrent.Executor

class FoldingFeatureObserver(
    val windowInfoTracker: WindowInfoTracker,
    private val executor: Executor,
) {

    /**
     * Only stored here; starting and cancelling it is left to callers.
     */
    var collectionJob: Job? = null
    var onFoldingFeatureChangeListener: PdfSuccessCallback? = null

    // First display feature that is a folding feature, if any
    internal fun getFoldingFeature(windowLayoutInfo: WindowLayoutInfo): FoldingFeature? {
        return windowLayoutInfo.displayFeatures
            .firstOrNull { it is FoldingFeature } as? FoldingFeature
    }
}
