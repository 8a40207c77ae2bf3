/*
 * Writes two strings through the repository's DataStore as a suspend function that takes a
 * coroutine scope.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

class SaveStringPreference (
    private val repository: UserPreferences,
    private val name: String,
    private val value: String,
) : suspend (CoroutineScope) -> Preferences {
    override suspend operator fun invoke(scope: CoroutineScope): Preferences {
        // edit runs the SetStringPreferences transform as one atomic update and returns the
        // Preferences as stored after that update.
        return repository.dataStore.edit(
            SetStringPreferences(name, value)
        )
    }
}
