package cache

/**
 * A store that writes its entries to disk; once a write fails it records that in [hasWriteErrors]
 * (SwitchCallback kind 25, under the store's own lock).
 */
class CacheStore {
    @Volatile
    var hasWriteErrors: Boolean = false
}
