package app.preferences

import kotlinx.coroutines.flow.first

/**
 * Suspends until one value arrives; an empty flow throws NoSuchElementException instead.
 */
internal class GenderReader(private val settings: UserPreferences) {
    /**
     * Returns the first value of the stored gender.
     */
    suspend fun read() = settings.gender.first()
}
