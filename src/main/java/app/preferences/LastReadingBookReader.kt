package app.preferences

import kotlinx.coroutines.flow.first

/**
 * Returns a single snapshot via first(); later changes need a new call.
 */
internal class LastReadingBookReader(private val settings: UserPreferences) {
    /**
     * Returns the first value of the stored last reading book.
     */
    suspend fun read() = settings.lastReadingBook.first()
}
