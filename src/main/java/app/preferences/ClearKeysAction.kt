/*
 * Removes the verification due-time and retry entries from the given editable preferences; a key
 * that is not set is simply skipped.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

class ClearKeysAction {
	suspend operator fun invoke(editor: MutablePreferences) {
		editor.remove(UserPreferences.verificationDueTimeKey)
		editor.remove(UserPreferences.verificationRetryKey)
	}
}
