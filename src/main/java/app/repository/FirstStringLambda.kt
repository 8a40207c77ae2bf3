/*
 * Suspends until the first emailKey value arrives from the owner's local data source, and returns
 * an empty string when it is null.
 */
package app.repository

import app.owned.UserPreferences
import kotlinx.coroutines.flow.first

class FirstStringLambda(private val owner: DataRepositoryImpl) {
    suspend operator fun invoke(): String {
        return owner.localDataSource.observeValue(UserPreferences.emailKey).first().orEmpty()
    }
}
