/*
 * Handles a click on the library onboarding screen by rebuilding the fragment's tabs and clearing
 * user preferences.
 */
package library.onboarding

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.torberio.scoop.presentation.library.main.NewLibraryFragment
import kotlinx.coroutines.launch

class OnboardingClickListener(
    private val fragment: NewLibraryFragment,
    private val kind: Int,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Both branches do the same work, so every kind value behaves alike.
        when (kind) {
            0 -> {
                with(fragment) {
                    setupTabs()
                    // The clearing runs in the fragment's lifecycle scope and is cancelled if that
                    // lifecycle ends before it finishes.
                    lifecycleScope.launch {
                        userPref.clearPreferences()
                    }
                }
            }
            else -> {
                with(fragment) {
                    setupTabs()
                    lifecycleScope.launch {
                        userPref.clearPreferences()
                    }
                }
            }
        }
    }
}
