package app.audio

import androidx.media3.datasource.DataSpec
import app.audio.segments.AudioPlayerSession
import androidx.media3.datasource.cache.CacheKeyFactory as Media3CacheKeyFactory

/**
 * The keys under which an audio session caches what it reads. Kind 1 keys each segment's audio by
 * the publication and the audio file it names (its audioResUrl query parameter), so every clip of
 * one file shares the cached data; any other kind keys by the request's own key or uri.
 */
class CacheKeyFactory(private val session: AudioPlayerSession, private val kind: Int) : Media3CacheKeyFactory {
    override fun buildCacheKey(dataSpec: DataSpec): String {
        val fallback = dataSpec.key ?: dataSpec.uri.toString()
        if (kind != 1) return fallback
        val audioResUrl = dataSpec.uri.getQueryParameter("audioResUrl") ?: return fallback
        return session.timeline.publicationHashSignature + "/" + audioResUrl
    }
}
