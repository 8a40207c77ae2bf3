/*
 * AudioPlayerSession plays a PlaybackAudioTimeline of segments through an ExoPlayer and turns the
 * player's item index and millisecond position into sync media positions that it reports through
 * callbacks. At construction it starts two coroutines on a main-thread scope: one polls the
 * position about every 32 ms while playing, and the other runs PlayerPreparation. PlayerListener
 * handles player events. It corrects segment durations, tracks ready and buffering state, feeds
 * the playing state into the isPlaying flow, and maps errors to error types. The poller and the
 * listener share player, currentIndex, awaitingSeek and isLastSegment, and every reader of player
 * skips its work while player is null.
 */
package app.audio.segments

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.audio.PlaybackAudioTimeline
import app.audio.AudioTimelinePosition
import app.audio.Duration2
import app.audio.EmbeddedAudio
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.base.SyncMediaPlayerErrorType
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class AudioPlayerSession(val context: Context, val timeline: PlaybackAudioTimeline, val resourceProvider: ResourceProvider, val enabled: Boolean, val callbacks: MediaSessionController.PlayerCallbacks, private val shouldUpdatePlaybackState: PlaybackStateUpdater, onPlayRequested: LicenseSessionManager) {

    var player: ExoPlayer? = null
    /**
     * Set by setupCache to a SimpleCache in a new random directory, after the earlier session
     * directories are deleted.
     */
    var cache: SimpleCache? = null

    private val scope = MainScope()
    /**
     * Set by setupCache to a progressive source factory that reads through the cache.
     */
    var dataSourceFactory: ProgressiveMediaSource.Factory? = null
    /**
     * Starts at -1 and is passed into position, ready and playing-segment reports; this class
     * never changes it.
     */
    var currentIndex: Int = -1

    /**
     * A position is reported only when it differs from this value, and this value changes only
     * when a report is sent.
     */
    private var lastPosition = SyncMediaTimelinePositionData(0, 0)
    private var lastUpdateTime: Long = System.currentTimeMillis()

    /**
     * The session is handed to four helper objects; pausePlayback uses this object's focusRequest
     * and audioManager to give up audio focus.
     */
    val audioFocus = DeleteItemAction(
        context,
        AppOpenCollector(this),
        onPlayRequested,
        ItemDialogListener(this),
        AllContentListener(this)
    )

    /**
     * While this is true, the poller sends no position reports; reaching the ready state clears
     * it.
     */
    var awaitingSeek: Boolean = false
    var playRequested: Boolean = false
    /**
     * True while the last polled position is in the timeline's end segment; only a change of this
     * value raises onPlaybackStateChanged.
     */
    var isLastSegment: Boolean = false
    private val isPlaying = MutableStateFlow(false)

    init {
        // Set up position tracking
        scope.launch {
            // transformLatest cancels the running loop whenever the flag changes, so true starts a
            // fresh polling loop and false leaves it stopped.
            isPlaying
                .transformLatest { isPlaying ->
                    if (isPlaying) {
                        delay(32)
                        while (true) {
                            // The live flag is checked on each tick, so nothing is emitted in the
                            // gap between playback stopping and the loop being cancelled.
                            if (this@AudioPlayerSession.isPlaying.value) {
                                // A negative position is clamped to 0, and a null player emits 0.
                                emit(player?.currentPosition?.coerceAtLeast(0) ?: 0L)
                            }
                            delay(32) // ~30 Hz
                        }
                    }
                }
                .collect { currentTime ->
                    val player = player ?: return@collect
                    val mediaPosition = AudioTimelinePosition(player.currentMediaItemIndex, currentTime.toInt())
                    val syncMediaPosition = timeline.toSyncMediaPosition(mediaPosition)
                    val timelineOffset = timeline.toTimelineOffset(mediaPosition)
                    // Only segment indexes are compared, so any position inside the final segment
                    // counts as the end.
                    val isEndReached = syncMediaPosition.segmentIndex == timeline.endSyncMediaPosition().segmentIndex
                    if (isLastSegment != isEndReached) {
                        isLastSegment = isEndReached
                        callbacks.onPlaybackStateChanged(isEndReached)
                        if (isEndReached) {
                            pausePlayback(true)
                        }
                    }

                    // Report changed positions while not awaiting a seek, at most once every 200 ms
                    var isUpdateFine = !awaitingSeek && lastPosition != syncMediaPosition
                    val now = System.currentTimeMillis()
                    // With a last report at 1000 ms, a tick at 1150 is skipped and a tick at 1232
                    // is sent, since 1000 + 200 < 1232.
                    if (isUpdateFine && lastUpdateTime + 200 < now) {
                        callbacks.onPositionChanged(syncMediaPosition, timelineOffset, currentIndex, getPlaybackOffset())
                        lastPosition = syncMediaPosition
                        lastUpdateTime = now
                    }
                    if (isUpdateFine) {
                        // This is not throttled: lastPosition changes only on a sent report, so
                        // onSegmentSeek fires on every tick between reports while the position
                        // differs.
                        callbacks.onSegmentSeek(syncMediaPosition)
                    }
                }
        }

        // Builds the player (its cache, durations and sources) and reports it ready.
        scope.launch {
            PlayerPreparation(this@AudioPlayerSession).prepare()
        }
    }

    inner class PlayerListener : Player.Listener {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            val callbacks = callbacks
            val timeline = timeline
            val window = Timeline.Window()
            val count = timeline.windowCount

            for (i in 0 until count) {
                // Player windows beyond the timeline's segment list are ignored.
                if (i > this@AudioPlayerSession.timeline.segments.lastIndex) continue

                val controllerWindow = timeline.getWindow(i, window, 0)
                // Util.usToMs passes C.TIME_UNSET through unchanged, and the next check tests for
                // that value.
                val actualDuration = Util.usToMs(controllerWindow.durationUs)
                val existing = this@AudioPlayerSession.timeline.segments[i].duration

                // Duration not known yet
                if (actualDuration == -9223372036854775807L) continue
                // A fixed duration that already matches is left alone, and an Exhausted one is
                // always replaced; for example, a stored 10000 ms against a measured 10250 ms is
                // corrected to 10250.
                if (existing !is Duration2.Exhausted && (existing as Duration2.FixedDuration).durationMs.toLong() == actualDuration) continue

                // A single correction can change several segments, and each of them is reported
                // with its old and new duration.
                val updated = this@AudioPlayerSession.timeline.fixSegmentDurations(i, actualDuration.toInt())
                for (segment in updated) {
                    callbacks.onTimelineChanged(segment.index, segment.previousDurationMs, segment.durationMs, getPlaybackOffset())
                }
            }
            shouldUpdatePlaybackState()
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            shouldUpdatePlaybackState()
        }

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            shouldUpdatePlaybackState()
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            val player = player ?: return
            val mediaPosition = AudioTimelinePosition(player.currentMediaItemIndex, player.currentPosition.coerceAtLeast(0).toInt())

            val syncMediaPosition = timeline.toSyncMediaPosition(mediaPosition)
            // On a track change the position is reported at once, with no throttle and no
            // awaitingSeek check, and lastPosition is not updated.
            callbacks.onPositionChanged(syncMediaPosition, timeline.toTimelineOffset(mediaPosition), currentIndex, getPlaybackOffset())
            callbacks.onSegmentSeek(syncMediaPosition)
        }

        override fun onPlaybackParametersChanged(params: PlaybackParameters) {
            shouldUpdatePlaybackState()
        }

        override fun onPlaybackStateChanged(state: Int) {
            shouldUpdatePlaybackState()
            // Ready
            if (state == 3) {
                if (awaitingSeek) {
                    // The seek has landed, so polled reports start again and the current segment
                    // is announced as playing.
                    awaitingSeek = false
                    callbacks.setPlayingSegment(currentIndex, false)
                }
                // The boolean is false when ready and true when buffering.
                callbacks.callbacks.onAudioRendererReadyChanged(currentIndex, false)
            }
            // Buffering
            if (state == 2) {
                callbacks.callbacks.onAudioRendererReadyChanged(currentIndex, true)
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            shouldUpdatePlaybackState()
            // Writing this flow starts or stops the poller.
            this@AudioPlayerSession.isPlaying.value = isPlaying

            // When playback stops, the final position is reported at once and without the
            // throttle.
            if (!isPlaying) {
                val player = player ?: return
                val mediaPosition = AudioTimelinePosition(player.currentMediaItemIndex, player.currentPosition.coerceAtLeast(0).toInt())
                val syncMediaPosition = timeline.toSyncMediaPosition(mediaPosition)
                callbacks.onPositionChanged(syncMediaPosition, timeline.toTimelineOffset(mediaPosition), currentIndex, getPlaybackOffset())
                callbacks.onSegmentSeek(syncMediaPosition)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            val player = player ?: return
            pausePlayback(true)

            val type = if (error.cause is DataSourceException) SyncMediaPlayerErrorType.MEDIA_LOAD_ERROR
                else SyncMediaPlayerErrorType.UNKNOWN_ERROR
            // The first match wins: the cause of a DataSourceException, then the cause of any
            // other Exception cause, and otherwise the PlaybackException itself.
            val exception = (error.cause as? DataSourceException)?.cause as? Exception
                ?: (error.cause as? Exception)?.cause as? Exception
                ?: error

            // The index comes from the current item's first original segment and falls back to 0
            // when that segment is absent.
            val index = timeline.segments.getOrNull(player.currentMediaItemIndex)?.originalSegments?.firstOrNull()?.originalIndex ?: 0
            callbacks.onError(exception, index, type)
        }
    }

    fun pausePlayback(abandonFocus: Boolean) {
        playRequested = false
        player?.pause()
        if (abandonFocus) {
            // Focus is abandoned only when a focus request exists.
            audioFocus.focusRequest?.let { audioFocus.audioManager?.abandonAudioFocusRequest(it) }
        }
    }

    /**
     * Play was asked for at the end of the timeline: nothing plays, the end is reported again and
     * the session shown anew.
     */
    fun onPlayAtEnd() {
        playRequested = false
        callbacks.onPlaybackStateChanged(true)
        shouldUpdatePlaybackState()
    }

    /**
     * Returns the timeline's total duration in ms, or 0 while it is Exhausted; the value is sent
     * with every timeline and position report.
     */
    fun getPlaybackOffset(): Int {
        val duration = timeline.duration
        return when (duration) {
            is Duration2.FixedDuration -> duration.durationMs
            is Duration2.Exhausted -> 0
        }
    }

    /**
     * The timeline and resourceProvider parameters shadow the properties of the same name. Load
     * errors reach the callbacks through OnErrorAdapter, and the offset is read once after all
     * segments have loaded.
     */
    suspend fun loadSegments(timeline: PlaybackAudioTimeline, resourceProvider: ResourceProvider) {
        val errorCallback = OnErrorAdapter(callbacks)

        val segments = SegmentLoader.loadAllSegments(
            timeline,
            resourceProvider,
            context,
            errorCallback
        )

        val playbackOffset = getPlaybackOffset()
        for (segment in segments) {
            callbacks.onTimelineChanged(segment.index, segment.previousDurationMs, segment.durationMs, playbackOffset)
        }
    }

    companion object {
        /**
         * Each call returns a new ByteArrayDataSource over EmbeddedAudio.audioData.
         */
        fun createSourceFactory(): DataSource {
            return ByteArrayDataSource(EmbeddedAudio.audioData)
        }
    }
}
