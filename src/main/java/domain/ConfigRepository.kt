/*
 * Loads the secure config (salts and reader keys) from the server into the encrypted preferences,
 * or confirms the stored copy; ConfigRepositoryImpl implements it, ConfigViewModel calls it.
 */
package domain

import state.ConfigState

interface ConfigRepository {
    suspend fun refreshConfig(forceRefresh: Boolean): ConfigState
}
