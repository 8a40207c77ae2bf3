/*
 * Shows the coach mark reader dialog from a suspending call, but only when the first value read
 * from the user preferences flag is true, and then writes a preference change through DataStore.
 */
package app.reader.handlers

import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import app.preferences.PreferencesUpdateLambda
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.reader.dialog.CoachMarkReaderDialog
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Shows the coach mark dialog when the stored preference asks for it,
 * then updates the stored preference.
 */
class CoachMarkDialogLambda(
    private val activity: ReaderActivity
) {
    suspend operator fun invoke() {
        val userPreferences = activity.userPreferences
        val shouldShowCoachMark = userPreferences.coachMarkShown.first()
        if (!shouldShowCoachMark) return
        try {
            val coachMarkDialog: DialogFragment = CoachMarkReaderDialog()
            // Not cancelable, so a back press or an outside touch cannot dismiss it.
            coachMarkDialog.isCancelable = false
            coachMarkDialog.show(activity.supportFragmentManager, "coachMarkDialog")
            activity.userPreferences.dataStore.edit { preferences ->
                PreferencesUpdateLambda(2).invoke(preferences)
            }
        } catch (e: Exception) {
            // Failures from showing the dialog or editing the preferences are logged and otherwise
            // swallowed.
            Timber.e(e)
        }
    }
}
