package app.audio.segments

import androidx.media3.datasource.cache.a_2
import app.audio.CacheKeyFactory
import app.audio.ResourceDataSourceFactory
import d2.b_2
import e2.i_2
import f2.p_2
import f2.s_2
import p2.U_2
import w2.t_2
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
        // If the directory cannot be created or creation throws, the app-wide cache directory is
        // used instead.
        if (sessionDir.mkdirs()) sessionDir else null
    } catch (e: Exception) {
        null
    } ?: context.cacheDir

    val cache = s_2(cacheDir, p_2(), b_2(context.applicationContext))
    session.cache = cache
    val dataSource = a_2.a_3()
    dataSource.d = CacheKeyFactory(session, 1)
    dataSource.a = cache

    val cacheSink = t_2()
    synchronized(cacheSink) {
        cacheSink.a = 1
    }
    session.dataSourceFactory = U_2(dataSource, cacheSink)
}

/**
 * Creates a source that reads from the session's resource provider.
 */
fun createResourceSource(session: AudioPlayerSession): i_2 {
    return ResourceDataSourceFactory(session.resourceProvider)
}
