/*
 * Reports a finished email login: it passes the session details to sendInsiderAnalytics, logs a
 * Firebase LOGIN event carrying email, full name and user id read from user preferences, sets that
 * id as the Firebase user id, and then starts the tracking manager's send on its own scope.
 */
package com.torberio.scoop.presentation.login.viewModel

import app.preferences.FirstNameReader
import app.preferences.LastNameReader
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class ErrorHandler(
    private val viewModel: LoginViewModel,
    private val refreshToken: String,
    private val userId: Int,
    private val name: String,
    private val avatarUrl: String,
) {
    suspend fun run() {
        viewModel.sendInsiderAnalytics(refreshToken, userId, name, avatarUrl)
        with(viewModel.analyticsManager.analytics) {
            viewModel.analyticsManager.analytics.logEvent(FirebaseAnalytics.Event.LOGIN) {
                param(FirebaseAnalytics.Param.METHOD, "email")
                param("email", viewModel.analyticsManager.userPreferences.email())
                // The first and last names are each read by blocking the calling thread, then
                // joined with one space, so "first" and "last" become "first last".
                param(
                    "full_name",
                    runBlocking { FirstNameReader(viewModel.analyticsManager.userPreferences).read() } + " " + runBlocking {
                        LastNameReader(viewModel.analyticsManager.userPreferences).read()
                    }
                )
                param(
                    "user_id",
                    viewModel.analyticsManager.userPreferences.userId().toString()
                )
            }
            setUserId(viewModel.analyticsManager.userPreferences.userId().toString())
        }
        with(viewModel.trackingManager) {
            // The send is launched rather than awaited, so run returns before it finishes, and it
            // runs on the IO dispatcher.
            scope.launch(Dispatchers.IO) { send() }
        }
    }
}
