/*
 * Suspends until the first isLoginKey value arrives from the owner's local data source, then
 * passes it through orFalse to return a Boolean.
 */
package app.repository

import app.owned.UserPreferences
import app.util.orFalse
import kotlinx.coroutines.flow.first

class FirstFlagLambda(private val owner: DataRepositoryImpl) {
    suspend operator fun invoke(): Boolean {
        return owner.localDataSource.observeValue(UserPreferences.isLoginKey).first().orFalse()
    }
}
