package app.audio.segments

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import app.audio.CacheKeyFactory
import app.audio.DownloadStatus
import java.io.File
import java.util.UUID

internal fun setupCache(session: AudioPlayerSession) {
    val context = session.context
    val outerDir = File(context.cacheDir, "com.telnetro")
    if (!outerDir.exists()) outerDir.mkdirs()
    val innerDir = File(outerDir, "audioplayer")
    if (!innerDir.exists()) innerDir.mkdirs()
    // Leftover session directories are removed before a new one is made, so only the new one
    // survives. Plain files in this directory are kept.
    innerDir.listFiles()?.forEach { if (it.isDirectory) it.deleteRecursively() }

    val sessionDirName = UUID.randomUUID().toString()
    val sessionDir = File(innerDir, sessionDirName)
    val cacheDir = try {
        // If the directory cannot be created or creation throws, the session directory is still
        // passed on and the cache reports the failure itself.
        if (sessionDir.mkdirs()) sessionDir else null
    } catch (e: Exception) {
        null
    } ?: sessionDir

    val cache = SimpleCache(cacheDir, NoOpCacheEvictor(), StandaloneDatabaseProvider(context.applicationContext))
    session.cache = cache
    val dataSource = CacheDataSource.Factory()
    dataSource.setCacheKeyFactory(CacheKeyFactory(session, 1))
    dataSource.setCache(cache)
    // What the cache does not hold yet is read from the session's resource provider.
    dataSource.setUpstreamDataSourceFactory { createResourceSource(session) }

    val cacheSink = DefaultExtractorsFactory()
    cacheSink.setConstantBitrateSeekingEnabled(true)
    session.dataSourceFactory = ProgressiveMediaSource.Factory(dataSource, cacheSink)
}

/**
 * Creates a source that reads from the session's resource provider.
 */
fun createResourceSource(session: AudioPlayerSession): DataSource {
    return DownloadStatus(session.resourceProvider)
}
