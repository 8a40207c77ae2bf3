/*
 * Runs one reader action code, fixed when the callback was built, so the object can serve as a
 * no-argument click or dismiss callback.
 */
package app.reader.handlers

import androidx.lifecycle.viewModelScope
import com.torberio.scoop.presentation.reader.ReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// action: 0 back pressed, 1 dialog dismissed, 2 first action, 3 second action, otherwise third action
class ReaderAction(private val activity: ReaderActivity, private val action: Int) : () -> Unit {
    override fun invoke() {
        // Any code other than 0 to 3, such as 4 from the information dialog, hides the reader
        // menu.
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            // Codes 1 and 3 both reload. The work runs on Dispatchers.IO inside viewModelScope, so
            // it is cancelled when the view model is cleared.
            1, 3 -> {
                val viewModel = activity.readerViewModel()
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.reload()
                }
            }
            // Passes the activity itself to upsertReminderSchedule, also on Dispatchers.IO.
            2 -> {
                val viewModel = activity.readerViewModel()
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.upsertReminderSchedule(activity)
                }
            }
            else -> activity.readerViewModel().setReaderMenuVisible(false)
        }
    }
}
