package app.audio.segments

import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.SimpleCache

/**
 * Stores the cache's index once under the cache's lock, logging a failed store,
 * and marks the cache as done afterwards.
 */
class CacheIndexFlush(private val cache: Cache) {
    fun flush() {
        when (val simpleCache = cache as SimpleCache) {
            // SimpleCache.release stores the index under the cache's lock (logging a failed
            // store), unlocks the folder and marks the cache released; later calls do nothing,
            // so the index is stored at most once.
            else -> simpleCache.release()
        }
    }
}
