package app.audio.segments

import android.net.Uri
import androidx.media3.common.E_2
import androidx.media3.common.K_2
import androidx.media3.exoplayer.G_2
import androidx.media3.exoplayer.k_2
import androidx.media3.exoplayer.p_2
import androidx.media3.exoplayer.r_2
import androidx.media3.exoplayer.source.ClippingMediaSource
import app.audio.PlayerDefaults
import app.audio.SegmentEnd.BoundedTiming
import app.audio.SegmentEnd.OpenEnd
import b2.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import p2.U_2
import t2.i_2
import w2.t_2

/**
 * Prepares playback: runs setup work on the IO dispatcher, loads the segment
 * durations, builds the player with one clipped source per segment followed by
 * a silence source, then reports readiness through
 * [PlayerCallbacks.onIsPlayingChanged].
 */
class PlayerPreparation(private val controller: AudioPlayerSession) {

    suspend fun prepare() {
        // Report not-ready until the player has been built
        controller.callbacks.onIsPlayingChanged(false, null)

        // The cache setup job runs on the IO dispatcher, so that work stays off the caller's
        // dispatcher.
        withContext(Dispatchers.IO) {
            CacheSetupJob(controller)
        }

        // Segment durations are loaded and fixed in the timeline before the player and its sources
        // are built.
        AudioPlayerSession.loadSegments(controller, controller.timeline, controller.resourceProvider)

        val audioAttributes = PlayerDefaults.audioAttributes
        val enabled = controller.enabled
        val context = controller.context
        val playerBuilder = r_2(context)
        a_2.checkState(!playerBuilder.v)
        playerBuilder.k = a_2.checkNotNull(audioAttributes)

        val loadControlBuilder = k_2.a_2()
        val allocator = i_2(true, 64 * 1024)
        a_2.checkState(!loadControlBuilder.e)
        loadControlBuilder.a = allocator
        loadControlBuilder.b()
        val loadControl = loadControlBuilder.a()
        a_2.checkState(!playerBuilder.v)
        a_2.checkNotNull(loadControl)
        playerBuilder.f = p_2(loadControl, 0)
        a_2.checkState(!playerBuilder.v)
        // Each earlier checkState(!playerBuilder.v) fails once v is true, so no builder setting
        // may be changed after this line.
        playerBuilder.v = true

        val player = G_2(playerBuilder, null)
        player.j(0)
        player.B(enabled)
        player.N(controller.PlaybackListener())
        controller.player = player
        val tl = controller.timeline
        // This throws if no data source factory is set, and by then controller.player is already
        // assigned.
        val dsf = controller.setDataSourceFactory!!
        val p = controller.player
        if (p != null) {
            val mediaSourceHolders = p.n
            val mediaSources = tl.segments.map { segment ->
                val mediaItemUri =
                    Uri.Builder().scheme("app").authority("telnetro.com").appendPath("segment")
                        .appendQueryParameter("audioResUrl", segment.url).build()

                val mediaItemBuilder = E_2()
                mediaItemBuilder.b = mediaItemUri

                val liveConfigurationBuilder = K_2.a_2()
                liveConfigurationBuilder.e = 5f
                liveConfigurationBuilder.d = 0.25f

                mediaItemBuilder.m = liveConfigurationBuilder.a().a()

                val mediaItem = mediaItemBuilder.a()

                val startOffsetValue = segment.getStartOffset()
                // The offset is multiplied by 1000, so an offset of 3 gives a clip start of 3000.
                val clipStartMs = startOffsetValue * 1000L

                val clipEndMs = if (segment.playToEndOfFile) {
                    // Long.MIN_VALUE lets the clip run to the end of its source; this applies when
                    // playing to end of file or when the end point is open.
                    Long.MIN_VALUE
                } else {
                    @Suppress("KotlinConstantConditions")
                    when (val endPoint = segment.getEndPoint()) {
                        is BoundedTiming -> endPoint.end * 1000L
                        is OpenEnd -> Long.MIN_VALUE
                    }
                }
                ClippingMediaSource(dsf.b(mediaItem), clipStartMs, clipEndMs)
            }
            p.o1()
            p.P0(mediaSourceHolders.size, mediaSources)
            // The silence source uses its own factory, not dsf, and is not clipped.
            val cacheDataSourceFactory = SegmentDataSourceFactory(0)
            val audioProcessor = t_2()
            val silenceFactory = U_2(cacheDataSourceFactory, audioProcessor)
            val emptyUri = "silenceFile.wav"
            val silenceUri = Uri.Builder().scheme("app").authority("telnetro.com").appendPath("segment")
                .appendQueryParameter("audioResUrl", emptyUri).build()
            val silenceItem = E_2().also { it.b = silenceUri }.a()
            val silenceMediaSource = silenceFactory.b(silenceItem)
            p.o1()
            val silenceSources = listOf(silenceMediaSource)
            p.o1()
            // Both inserts use the size of the same list, so the silence source goes after the
            // segment sources.
            p.P0(mediaSourceHolders.size, silenceSources)
            p.b()
        }
        controller.callbacks.onIsPlayingChanged(true, controller.getPlaybackOffset())
    }
}
