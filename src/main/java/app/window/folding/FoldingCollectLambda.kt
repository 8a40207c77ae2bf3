/*
 * Collects the activity's window layout flow wrapped by GoToErrorHandler, drops consecutive equal
 * values and passes each remaining one to DeleteItemAction.
 */
package app.window.folding

import android.app.Activity
import kotlinx.coroutines.flow.distinctUntilChanged

class FoldingCollectLambda (
    private val observer: FoldingFeatureObserver,
    private val activity: Activity
) {

    suspend fun collectFolding() {
        GoToErrorHandler(observer.windowInfoTracker.windowLayoutInfo(activity), observer)
            .distinctUntilChanged()
            .collect(DeleteItemAction(observer))
    }

}
