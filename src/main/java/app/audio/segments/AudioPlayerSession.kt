package app.audio.segments

import android.content.Context
import androidx.media3.common.PlaybackException
import androidx.media3.common.c0_2
import androidx.media3.common.g0_2
import androidx.media3.common.h0_2
import androidx.media3.common.q0_2
import androidx.media3.common.r0_2
import androidx.media3.datasource.DataSourceException
import androidx.media3.exoplayer.G_2
import app.audio.AudioTimeline2
import app.audio.AudioTimelinePosition
import app.audio.Duration2
import app.audio.EmbeddedAudio
import b2.P_2
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.base.SyncMediaPlayerErrorType
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import e2.e_2
import e2.i_2
import f2.s_2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import p2.U_2

class AudioPlayerSession(val context: Context, private val timeline: AudioTimeline2, val resourceProvider: ResourceProvider, private val enabled: Boolean, private val callbacks: MediaSessionController.PlayerCallbacks, private val shouldUpdatePlaybackState: PlaybackStateUpdater, onPlayRequested: LicenseSessionManager) {

    private var player: G_2? = null
    var cache: s_2? = null

    private val scope = MainScope()
    var dataSourceFactory: U_2? = null
    private var currentIndex: Int = -1

    private var lastPosition = SyncMediaTimelinePositionData(0, 0)
    private var lastUpdateTime: Long = System.currentTimeMillis()

    private val audioFocus = DeleteItemAction(
        context,
        AppOpenCollector(this),
        onPlayRequested,
        ItemDialogListener(this),
        AllContentListener(this)
    )

    private var awaitingSeek: Boolean = false
    private var playRequested: Boolean = false
    private var isLastSegment: Boolean = false
    private val isPlaying = MutableStateFlow(false)

    init {
        // Set up position tracking
        scope.launch {
            isPlaying
                .transformLatest { isPlaying ->
                    if (isPlaying) {
                        // The first sample is taken one tick after playback starts.
                        // transformLatest cancels this loop as soon as the flag changes, so a
                        // stopped player leaves no ticker running.
                        delay(32)
                        while (true) {
                            // This re-checks the flag on each tick, so a sample is skipped if
                            // playing stopped before the loop was cancelled.
                            if (this@AudioPlayerSession.isPlaying.value) {
                                emit(player?.H0()?.coerceAtLeast(0) ?: 0L)
                            }
                            // A 32 ms tick gives about 31 samples per second. The 200 ms throttle
                            // below limits position reports to about 5 per second.
                            delay(32) // ~30 Hz
                        }
                    }
                }
                .collect { currentTime ->
                    val player = player ?: return@collect
                    val mediaPosition = AudioTimelinePosition(player.u0(), currentTime.toInt())
                    val syncMediaPosition = timeline.toSyncMediaPosition(mediaPosition)
                    val timelineOffset = timeline.toTimelineOffset(mediaPosition)
                    val isEndReached = syncMediaPosition.segmentIndex == timeline.getEndSyncMediaPosition().segmentIndex
                    // The callback and the pause run only when the end state changes, not on every
                    // tick spent in the last segment.
                    if (isLastSegment != isEndReached) {
                        isLastSegment = isEndReached
                        callbacks.onPlaybackStateChanged(isEndReached)
                        if (isEndReached) {
                            // Pausing here also gives up audio focus.
                            pausePlayback(true)
                        }
                    }

                    // Report changed positions while not awaiting a seek, at most once every 200 ms
                    var isUpdateFine = !awaitingSeek && lastPosition != syncMediaPosition
                    val now = System.currentTimeMillis()
                    // The comparison is strict. lastUpdateTime starts at construction, so nothing
                    // is reported in the first 200 ms.
                    if (isUpdateFine && lastUpdateTime + 200 < now) {
                        callbacks.onPositionChanged(syncMediaPosition, timelineOffset, currentIndex, getPlaybackOffset())
                        // lastPosition only moves when a report is sent. Inside the 200 ms window,
                        // every tick with a changed position still reaches onSegmentSeek below.
                        lastPosition = syncMediaPosition
                        lastUpdateTime = now
                    }
                    // This runs on every qualifying tick, throttled or not, and is suppressed only
                    // while a seek is pending.
                    if (isUpdateFine) {
                        callbacks.onSegmentSeek(syncMediaPosition)
                    }
                }
        }

        scope.launch {
            loadSegments(timeline, resourceProvider)
        }
    }

    inner class PlayerListener : g0_2 {
        override fun j0(timeline: r0_2, reason: Int) {
            val callbacks = callbacks
            val timeline = timeline
            val window = q0_2()
            val count = timeline.o()

            for (i in 0 until count) {
                // Windows past the end of the local segment list are ignored.
                if (i > this@AudioPlayerSession.timeline.segments.lastIndex) continue

                val controllerWindow = timeline.m(i, window, 0)
                val actualDuration = P_2.usToMs(controllerWindow.m)
                val existing = this@AudioPlayerSession.timeline.segments[i].getDuration()

                // Duration not known yet
                if (actualDuration == -9223372036854775807L) continue
                // Durations that already match are skipped, so a repeated timeline event causes no
                // extra callbacks.
                if (existing !is Duration2.Exhausted && (existing as Duration2.FixedDuration).durationMs.toLong() == actualDuration) continue

                // One correction may shift the bounds of several segments, and each changed
                // segment is reported.
                val updated = this@AudioPlayerSession.timeline.fixSegmentDurations(i, actualDuration.toInt())
                for (segment in updated) {
                    callbacks.onTimelineChanged(segment.index, segment.startMs, segment.endMs, getPlaybackOffset())
                }
            }
            shouldUpdatePlaybackState()
        }

        override fun d0(reason: Int, oldPosition: h0_2, newPosition: h0_2) {
            shouldUpdatePlaybackState()
        }

        override fun g0(volume: Int, muted: Boolean) {
            shouldUpdatePlaybackState()
        }

        override fun Y(mediaItem: androidx.media3.common.S_2?, reason: Int) {
            val player = player ?: return
            val mediaPosition = AudioTimelinePosition(player.u0(), player.H0().coerceAtLeast(0).toInt())

            val syncMediaPosition = timeline.toSyncMediaPosition(mediaPosition)
            callbacks.onPositionChanged(syncMediaPosition, timeline.toTimelineOffset(mediaPosition), currentIndex, getPlaybackOffset())
            callbacks.onSegmentSeek(syncMediaPosition)
        }

        override fun Q(params: c0_2) {
            shouldUpdatePlaybackState()
        }

        override fun N(state: Int) {
            shouldUpdatePlaybackState()
            // Ready
            if (state == 3) {
                // A pending seek ends only at the Ready state. Until then, ticks send no position
                // reports.
                if (awaitingSeek) {
                    awaitingSeek = false
                    callbacks.setPlayingSegment(currentIndex, false)
                }
                callbacks.callbacks.onAudioRendererReadyChanged(currentIndex, false)
            }
            // Buffering
            if (state == 2) {
                callbacks.callbacks.onAudioRendererReadyChanged(currentIndex, true)
            }
        }

        override fun t0(isPlaying: Boolean) {
            shouldUpdatePlaybackState()
            this@AudioPlayerSession.isPlaying.value = isPlaying

            if (!isPlaying) {
                val player = player ?: return
                val mediaPosition = AudioTimelinePosition(player.u0(), player.H0().coerceAtLeast(0).toInt())
                val syncMediaPosition = timeline.toSyncMediaPosition(mediaPosition)
                callbacks.onPositionChanged(syncMediaPosition, timeline.toTimelineOffset(mediaPosition), currentIndex, getPlaybackOffset())
                callbacks.onSegmentSeek(syncMediaPosition)
            }
        }

        override fun Z(error: PlaybackException) {
            val player = player ?: return
            pausePlayback(true)

            val type = if (error.cause is DataSourceException) SyncMediaPlayerErrorType.MEDIA_LOAD_ERROR
                else SyncMediaPlayerErrorType.UNKNOWN_ERROR
            // This prefers the cause of a DataSourceException, then the cause of the cause, and
            // falls back to the playback error itself.
            val exception = (error.cause as? DataSourceException)?.cause as? Exception
                ?: (error.cause as? Exception)?.cause as? Exception
                ?: error

            // If the current item has no matching segment, the error is reported against index 0.
            val index = timeline.segments.getOrNull(player.u0())?.originalSegments?.firstOrNull()?.originalIndex ?: 0
            callbacks.onError(exception, index, type)
        }
    }

    fun pausePlayback(abandonFocus: Boolean) {
        // The request flag is cleared even when no player exists.
        playRequested = false
        player?.pause()
        if (abandonFocus) {
            audioFocus.focusRequest?.let { audioFocus.audioManager?.abandonAudioFocusRequest(it) }
        }
    }

    private fun getPlaybackOffset(): Int {
        val duration = timeline.duration
        return when (duration) {
            is Duration2.FixedDuration -> duration.durationMs
            is Duration2.Exhausted -> 0
        }
    }

    private suspend fun loadSegments(timeline: AudioTimeline2, resourceProvider: ResourceProvider) {
        val errorCallback = OnErrorAdapter(callbacks)

        val segments = SegmentLoader.loadAllSegments(
            timeline,
            resourceProvider,
            context,
            errorCallback
        )

        // The offset is read once, so every segment from this load is reported with the same
        // value.
        val playbackOffset = getPlaybackOffset()
        for (segment in segments) {
            callbacks.onTimelineChanged(segment.index, segment.startMs, segment.endMs, playbackOffset)
        }
    }

    companion object {
        fun createSourceFactory(): i_2 {
            return e_2(EmbeddedAudio.audioData)
        }
    }
}
