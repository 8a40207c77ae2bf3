package app.audio.segments

import b2.w_2
import f2.a_2
import f2.s_2
import java.io.IOException

/**
 * Stores the cache's index once under the cache's lock, logging a failed store,
 * and marks the cache as done afterwards.
 */
class CacheIndexFlush(private val cache: a_2) {
    fun flush() {
        when (val simpleCache = cache as s_2) {
            else -> synchronized(simpleCache) {
                // Once h is set, later calls return here, so the index is stored at most once.
                if (simpleCache.h) {
                    return
                }
                simpleCache.e.clear()
                simpleCache.n()
                try {
                    try {
                        simpleCache.c.g()
                    } catch (e: IOException) {
                        w_2.e("SimpleCache", "Storing index file failed", e)
                    }
                } finally {
                    s_2.p(simpleCache.a)
                    simpleCache.h = true
                }
            }
        }
    }
}
