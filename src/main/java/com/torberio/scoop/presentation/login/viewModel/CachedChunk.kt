/*
 * Writes one boolean preference into the view model's DataStore, using SetBooleanPreference built
 * from the given flag as the edit transform.
 */
package com.torberio.scoop.presentation.login.viewModel

import app.preferences.SetBooleanPreference
import androidx.datastore.preferences.core.edit

internal class CachedChunk(
    private val viewModel: LoginViewModel,
    private val enabled: Boolean,
) {
    suspend fun run() {
        viewModel.userPreferences.dataStore.edit(SetBooleanPreference(enabled))
    }
}
