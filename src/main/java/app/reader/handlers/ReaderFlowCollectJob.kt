/*
 * Suspends while collecting the view model's items flow, storing each emitted list as the
 * activity's items until the flow completes or the coroutine is cancelled.
 */
package app.reader.handlers

import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel

suspend fun collectReaderFlow(viewModel: ReaderCoreViewModel, activity: ReaderActivity) {
    viewModel.itemsFlow.collect(ReaderFlowCollector(activity, 0))
}
