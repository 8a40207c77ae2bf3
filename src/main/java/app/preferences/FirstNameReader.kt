package app.preferences

import kotlinx.coroutines.flow.first

/**
 * first() returns one snapshot and stops collecting; later changes are not seen.
 */
internal class FirstNameReader(private val settings: UserPreferences) {
    /**
     * Returns the first value of the stored first name.
     */
    suspend fun read() = settings.firstName.first()
}
