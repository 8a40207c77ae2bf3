package app.reader.handlers

import androidx.lifecycle.viewModelScope
import com.torberio.scoop.presentation.reader.ReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles saving reading progress
 */
class ReadingProgressSaver(private val activity: ReaderActivity) {

    /**
     * Saves the current reading position
     */
    fun save() {
        val model = activity.readerViewModel()
        val productId = activity.readerViewModel().productId
        // This is read before launching. With no reading position (no page shown yet), null is passed as the selector.
        val selector = activity.readerView.readingPosition?.selectors?.firstOrNull()
        // The request runs on IO in the view model's scope rather than the activity's.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.dataRequest(productId, selector)
        }
    }
}
