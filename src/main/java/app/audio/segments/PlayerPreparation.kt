/*
 * Builds and prepares a player in a fixed order: it reports not playing, sets up the cache off the
 * calling thread, loads segments, then creates the player and hands it to the controller before
 * adding sources. Each timeline segment becomes a clipped source, and one silence source is
 * appended last, so the playlist holds one item more than the timeline has segments. Readiness is
 * then reported with the controller's playback offset.
 */
package app.audio.segments

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.media3.extractor.DefaultExtractorsFactory
import app.audio.PlayerDefaults
import app.audio.SegmentEnd.BoundedTiming
import app.audio.SegmentEnd.OpenEnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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

        // prepare resumes only after cache setup on the IO dispatcher has finished, so the steps
        // below never run before it.
        withContext(Dispatchers.IO) {
            setupCache(controller)
        }

        controller.loadSegments(controller.timeline, controller.resourceProvider)

        val audioAttributes = PlayerDefaults.audioAttributes
        val enabled = controller.enabled
        val context = controller.context
        // The allocator trims its memory on reset and hands out buffers of 65536 bytes each.
        val allocator = DefaultAllocator(true, 64 * 1024)
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(allocator)
            .build()
        // No builder setting may be changed once build() has run.
        val player = ExoPlayer.Builder(context)
            .setAudioAttributes(audioAttributes, false)
            .setLoadControl(loadControl)
            .build()
        player.repeatMode = Player.REPEAT_MODE_OFF
        // With enabled true, playback starts by itself once preparation completes; otherwise the
        // player waits in the prepared state.
        player.playWhenReady = enabled
        player.addListener(controller.PlayerListener())
        controller.player = player
        val tl = controller.timeline
        // The non-null assertion throws if no data source factory has been set by this point.
        val dsf = controller.dataSourceFactory!!
        val p = controller.player
        if (p != null) {
            val mediaSources = tl.segments.map { segment ->
                val mediaItemUri =
                    Uri.Builder().scheme("app").authority("telnetro.com").appendPath("segment")
                        .appendQueryParameter("audioResUrl", segment.url).build()

                val mediaItem = MediaItem.Builder()
                    .setUri(mediaItemUri)
                    .setLiveConfiguration(
                        MediaItem.LiveConfiguration.Builder().setMaxPlaybackSpeed(5f).setMinPlaybackSpeed(0.25f).build()
                    )
                    .build()

                val startOffsetValue = segment.getStartOffset()
                // ClippingMediaSource takes microseconds, so the start offset is multiplied by
                // 1000; an offset of 2 becomes 2000.
                val clipStartMs = startOffsetValue * 1000L

                // Long.MIN_VALUE is the Media3 end-of-source marker, so such a clip runs to the
                // end of the file.
                val clipEndMs = if (segment.playToEndOfFile) {
                    Long.MIN_VALUE
                } else {
                    @Suppress("KotlinConstantConditions")
                    when (val endPoint = segment.getEndPoint()) {
                        is BoundedTiming -> endPoint.endMs * 1000L
                        is OpenEnd -> Long.MIN_VALUE
                    }
                }
                ClippingMediaSource(dsf.createMediaSource(mediaItem), clipStartMs, clipEndMs)
            }
            // Inserting at the current item count appends, so the playlist order matches the
            // timeline order.
            p.addMediaSources(p.mediaItemCount, mediaSources)
            val cacheDataSourceFactory = SegmentDataSourceFactory(0)
            val audioProcessor = DefaultExtractorsFactory()
            val silenceFactory = ProgressiveMediaSource.Factory(cacheDataSourceFactory, audioProcessor)
            val emptyUri = "silenceFile.wav"
            val silenceUri = Uri.Builder().scheme("app").authority("telnetro.com").appendPath("segment")
                .appendQueryParameter("audioResUrl", emptyUri).build()
            val silenceItem = MediaItem.Builder().setUri(silenceUri).build()
            val silenceMediaSource = silenceFactory.createMediaSource(silenceItem)
            val silenceSources = listOf(silenceMediaSource)
            // Both inserts go at the player's item count, so the silence source goes after the
            // segment sources.
            p.addMediaSources(p.mediaItemCount, silenceSources)
            // If the controller holds no player, this call and all the source building above are
            // skipped.
            p.prepare()
        }
        // This runs whether or not a player was built.
        controller.callbacks.onIsPlayingChanged(true, controller.getPlaybackOffset())
    }
}
