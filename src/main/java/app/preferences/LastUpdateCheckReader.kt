package app.preferences

import kotlinx.coroutines.flow.first

/**
 * Suspends until one value arrives; an empty flow throws NoSuchElementException instead.
 */
internal class LastUpdateCheckReader(private val settings: UserPreferences) {
    /**
     * Returns the first value of the stored last in-app update check time.
     */
    suspend fun read() = settings.lastCheckedInAppUpdateMillis.first()
}
