/*
 * Suspends while collecting the view model's event flow, and treats each value as a font family
 * name.
 */
package app.reader.handlers

import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel

suspend fun collectReaderEvents(viewModel: ReaderCoreViewModel) {
    viewModel.eventFlow.collect(ReaderOptionsCollector(viewModel, 0))
}
