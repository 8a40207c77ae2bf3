package app.preferences

import kotlinx.coroutines.flow.first

/**
 * Suspends until one value arrives; an empty flow throws NoSuchElementException instead.
 */
internal class MaxPreviewEpubReader(private val settings: UserPreferences) {
    /**
     * Returns the first value of the stored maximum EPUB preview setting.
     */
    suspend fun read() = settings.maxPreviewEpub.first()
}
