/*
 * Suspends until maxPreviewPdf emits, then returns that first value.
 */
package app.preferences

import kotlinx.coroutines.flow.first

suspend fun firstMaxPreviewPdf(prefs: UserPreferences) =
    prefs.maxPreviewPdf.first()
