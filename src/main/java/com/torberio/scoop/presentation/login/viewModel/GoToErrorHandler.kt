/*
 * Saves the whole login session into the preference DataStore reached through the local data
 * source. The email, both tokens, user id, name and avatar URL are written as one edit built by
 * SetAllPreferencesLambda.
 */
package com.torberio.scoop.presentation.login.viewModel

import app.data.auth.OtpDeauthorizationRepository
import app.preferences.SetAllPreferencesLambda
import androidx.datastore.preferences.core.edit

internal class GoToErrorHandler(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val accessToken: String,
    private val refreshToken: String,
    private val userId: Int,
    private val name: String,
    private val avatarUrl: String,
) {
    suspend fun run() {
        (viewModel.localDataSource as OtpDeauthorizationRepository).userPreferences.dataStore.edit(SetAllPreferencesLambda(accessToken, refreshToken, email, userId, name, avatarUrl))
    }
}
