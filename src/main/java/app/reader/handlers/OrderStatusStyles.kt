package app.reader.handlers

import com.torberio.scoop.databinding.ActivityReaderBinding
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.reader.viewModel.ReaderUiState
import kotlinx.coroutines.flow.FlowCollector

/** Refreshes the selection menu of the reader with each selection state. */
class OrderStatusStyles(
    private val activity: ReaderActivity,
    private val binding: ActivityReaderBinding,
) : FlowCollector<ReaderUiState> {
    override suspend fun emit(value: ReaderUiState) {
        activity.refreshActionMode()
    }
}
