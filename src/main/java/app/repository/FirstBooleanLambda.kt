/*
 * Suspends until the owner's local data source emits its first isFirstOpenLibraryKey value, and
 * treats a null value as true.
 */
package app.repository

import app.owned.UserPreferences
import kotlinx.coroutines.flow.first

class FirstBooleanLambda(private val owner: DataRepositoryImpl) {
    suspend operator fun invoke(): Boolean {
        return owner.localDataSource.observeValue(UserPreferences.isFirstOpenLibraryKey).first() ?: true
    }
}
