package app.reader.handlers

import com.torberio.scoop.databinding.ActivityReaderBinding
import com.torberio.scoop.presentation.reader.ReaderActivity

/**
 * Handles collection of uiState flow updates
 */
class ReaderStateCollector(
    private val activity: ReaderActivity,
    private val binding: ActivityReaderBinding
) {

    /**
     * Function to collect data from view model
     */
    suspend fun collect() {
        // Every uiState emission goes to a single OrderStatusStyles instance created once for this
        // collection.
        activity.readerViewModel().uiState.collect(OrderStatusStyles(activity, binding))
    }
}
