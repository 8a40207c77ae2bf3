/*
 * Starts a remote config fetch-and-activate whose completion is handled by an
 * InsiderActionHandler.
 */
package app.main.tasks

import androidx.lifecycle.lifecycleScope
import com.torberio.scoop.presentation.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FetchRemoteConfig(private val activity: MainActivity) {

    suspend operator fun invoke() {
        try {
            activity.remoteConfig.fetchAndActivate().addOnCompleteListener(InsiderActionHandler(activity))
        } catch (e: Exception) {
            // Only a synchronous throw lands here; then the progress indicator is hidden 200 ms
            // later on the activity's lifecycle scope.
            activity.lifecycleScope.launch { delay(200); activity.setProgressVisible(false) }
        }
    }
}
