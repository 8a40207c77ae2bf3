package app.reader.handlers

import com.torberio.scoop.presentation.reader.ReaderActivity

/**
 * Handles navigation to a specific locator
 */
class LocatorNavigator(
    private val target: String,
    private val activity: ReaderActivity
) {

    /**
     * Navigates to the target locator
     */
    suspend fun navigate() {
        // A preview always opens at the start, ignoring the target. An empty target does the same.
        when {
            target.isEmpty() || activity.readerViewModel().isPreview -> 
                activity.readerView.goToStart()
            
            else -> 
                activity.readerViewModel().goToLocator(target)
        }
    }
}
