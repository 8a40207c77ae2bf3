package app.preferences

import kotlinx.coroutines.flow.first

/**
 * Suspends until one value arrives; an empty flow throws NoSuchElementException instead.
 */
internal class OnBoardingReader(private val settings: UserPreferences) {
    /**
     * Returns the first value of the stored on-boarding flag.
     */
    suspend fun read() = settings.isNeedOnBoarding.first()
}
