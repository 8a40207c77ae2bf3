/*
 * The secure configuration (salts and reader keys): refreshConfig checks the stored copy and
 * fetches it again when it is old, forced, or no longer decrypts. ConfigRepositoryImpl implements it.
 */
package domain

import state.ConfigState

interface ConfigRepository {
    suspend fun refreshConfig(forceRefresh: Boolean): ConfigState
}
