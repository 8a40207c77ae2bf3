/*
 * Connects an Android MediaSessionCompat to an AudioPlayerSession in both directions. Session
 * commands, custom actions, transport controls and media-button keys become seeks, pause and play,
 * audio-focus requests and skips; player events come back through PlayerCallbacks to the session
 * manager's audio player delegate. Configuration lives in companion-object fields (callbacks,
 * sessionMetadata, commands, sourceTimeline, timelineMode, resourceProvider), and prepareFromUri
 * reads them to build the player, so they must be set first. updateSession republishes metadata,
 * playback state and the notification, and updateTimelineRange tracks the current section range
 * and tells listeners when it changes. release tears down the player, its audio focus and its
 * cache.
 */
package app.audio.segments

import android.content.Context
import android.content.Intent
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.KeyEvent
import androidx.core.os.bundleOf
import app.audio.AudioSessionManager.AudioSessionCallbacks
import app.audio.AudioTimelinePosition
import app.audio.ConnectCoroutine
import app.audio.Duration2
import app.audio.PlayerDefaults
import app.audio.TimelineMapper
import app.sync2.DefaultSyncMapper
import app.sync2.SectionSyncMapper
import app.sync2.SyncMapper
import com.telnetro.core.io.ResourceProvider
import com.telnetro.nativebridge.message.readingsystemengine.SyncMediaDurationChangeData
import com.telnetro.readingsystem.audio.TelnetroMediaCommands
import com.telnetro.readingsystem.audio.TelnetroMediaSessionMetadata
import com.telnetro.readingsystem.audio.MediaSessionTimelineMode
import com.telnetro.readingsystem.audio.MediaSessionTimelineSectionChangedEventData
import com.telnetro.readingsystem.audio.commands.SeekCommand
import com.telnetro.readingsystem.audio.commands.SkipCommand
import com.telnetro.readingsystem.base.SyncMediaPlayerErrorType
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timeline.TimelinePositionComparator
import kotlin.math.abs
import kotlin.math.max

/**
 * Holds the current player, timeline and section mapper for one media session. Most entry points
 * do nothing until prepareFromUri has set both player and timeline.
 */
class MediaSessionController(
    private val context: Context,
    private val mediaSession: MediaSessionCompat,
    private val notificationManager: PlaybackNotifier,
    private val onStopAndClear: () -> Unit
) {
    /**
     * Receives transport controls and custom commands from media controllers; init registers it on
     * the session.
     */
    inner class MediaCallback : MediaSessionCompat.Callback() {
        /**
         * Every command, stop-and-clear included, is ignored unless both a player and a timeline
         * exist, because of the two early returns.
         */
        override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
            val player = player ?: return
            val segmentTimeline = player.timeline
            val callbacks = player.callbacks
            val timeline = timeline ?: return

            when (command) {
                "COMMAND_FORCE_UPDATE_TELNETRO_MEDIA_SESSION" -> {
                    // A forced update also rebuilds the metadata and the section mapper from the
                    // companion fields, not just the playback state.
                    updateSession(true)
                }
                "COM_TELNETRO_COMMAND_SEEK_TO_TIMELINE_POSITION" -> {
                    // The seek maps an original segment position onto the audio timeline and
                    // clamps it. It then reports the new position to the callbacks and moves
                    // ExoPlayer only when it is not already close enough.
                    extras?.let {
                        val originalSegmentIndex = it.getInt("COM_TELNETRO_COMMAND_PARAM_ORIGINAL_SEGMENT_INDEX")
                        val originalSegmentOffsetMs = it.getInt("COM_TELNETRO_COMMAND_PARAM_ORIGINAL_SEGMENT_OFFSET_MS")
                        val shouldPause = it.getBoolean("COM_TELNETRO_COMMAND_PARAM_PAUSE_ON_SEEK")
                        val seekStateId = it.getInt("COM_TELNETRO_COMMAND_PARAM_SEEK_STATE_ID")

                        // The seek state id becomes the player's current index, which is sent with
                        // the playing-segment and position callbacks below.
                        player.currentIndex = seekStateId

                        if (shouldPause) {
                            player.pausePlayback(false)
                        }

                        val originalSegmentPosition = SyncMediaTimelinePositionData(originalSegmentIndex, originalSegmentOffsetMs)
                        var position = timeline.toAudioPosition(originalSegmentPosition)
                        val exoPlayer = player.player ?: return
                        // A negative segment index means the position did not map to audio, so the
                        // seek is abandoned here; a requested pause has already been applied by
                        // then.
                        if (position.segmentIndex < 0) return
                        val segments = segmentTimeline.segments
                        // The position just past the last segment marks the end of the timeline
                        val isLast = position == AudioTimelinePosition(segments.size, 0)

                        if (!isLast) {
                            // Keep the offset within the known duration of the segment
                            val sanitizedSegmentOffset = position.offsetMs
                            val durationMs = segments.getOrNull(position.segmentIndex)?.duration
                                ?: Duration2.FixedDuration(0)
                            // Only a FixedDuration bounds the offset; a missing or non-fixed
                            // duration gives a bound of 0. Example: with a duration of 30000, an
                            // offset of 31250 becomes 30000 and an offset of -5 becomes 0; with a
                            // non-fixed duration any offset becomes 0.
                            val maxOffset = (durationMs as? Duration2.FixedDuration)
                                ?.let { fixed -> max(fixed.durationMs, 0) } ?: 0
                            position = AudioTimelinePosition(
                                position.segmentIndex,
                                sanitizedSegmentOffset.coerceIn(0, sanitizedSegmentOffset.coerceIn(0, maxOffset))
                            )
                        }
                        // This is the offset inside the target media item, not an offset across
                        // the whole timeline.
                        val positionMs = position.offsetMs.toLong()

                        // awaitingSeek marks a seek in flight. setPlayingSegment(id, true) is sent
                        // only when the flag goes from false to true, so repeated seeks don't
                        // resend it; the flag is cleared further down when the player already sits
                        // near the target.
                        if (!player.awaitingSeek) {
                            player.awaitingSeek = true
                            callbacks.setPlayingSegment(player.currentIndex, true)
                        }
                        // Callbacks receive positions in original-segment terms, converted back
                        // from the clamped audio position.
                        val seekPosition = segmentTimeline.toSyncMediaPosition(position)
                        callbacks.onPositionChanged(
                            seekPosition,
                            segmentTimeline.toTimelineOffset(position),
                            player.currentIndex,
                            player.getPlaybackOffset()
                        )
                        callbacks.onSegmentSeek(seekPosition)
                        // Only a change of the end-of-timeline state is reported, and reaching the
                        // end also pauses playback.
                        if (player.isLastSegment != isLast) {
                            player.isLastSegment = isLast
                            callbacks.onPlaybackStateChanged(isLast)
                            if (isLast) {
                                player.pausePlayback(true)
                            }
                        }

                        // In the same media item, the player seeks only when it is more than
                        // POSITION_MISMATCH_THRESHOLD (100 ms) away. Example: current 5040 and
                        // target 5100 differ by 60, so there is no seek and the pending-seek flag
                        // is cleared; current 4900 differs by 200, so seekTo runs. In another
                        // item, the player always seeks to that item and offset.
                        if (exoPlayer.currentMediaItemIndex == position.segmentIndex) {
                            val currentPosition = exoPlayer.currentPosition
                            if (abs(currentPosition - positionMs) > POSITION_MISMATCH_THRESHOLD) {
                                exoPlayer.seekTo(exoPlayer.currentMediaItemIndex, positionMs)
                            } else if (player.awaitingSeek) {
                                player.awaitingSeek = false
                                callbacks.setPlayingSegment(player.currentIndex, false)
                            }
                        } else {
                            exoPlayer.seekTo(position.segmentIndex, positionMs)
                        }
                    }
                }
                "COM_TELNETRO_COMMAND_PERFORM_PAUSE" -> {
                    player.pausePlayback(true)
                }
                "COM_TELNETRO_COMMAND_PERFORM_PLAY" -> {
                    // At the end of the timeline, play goes to onPlayAtEnd and no audio focus is
                    // requested.
                    if (player.isLastSegment) {
                        player.onPlayAtEnd()
                        return
                    }
                    // playRequested is set before focus is requested, so it stays true even when
                    // focus is denied.
                    player.playRequested = true
                    val audioFocus = player.audioFocus
                    // Focus changes are delivered on the main looper of the audio focus context.
                    val handler = Handler(audioFocus.context.mainLooper)
                    // The request is kept on audioFocus so that release can abandon exactly this
                    // request later.
                    val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(PlayerDefaults.audioAttributes.audioAttributesV21.audioAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(audioFocus.focusChangeListener, handler)
                        .build()
                    audioFocus.focusRequest = focusRequest
                    val result = audioFocus.audioManager?.requestAudioFocus(focusRequest)
                    // Only an immediate grant starts playback. A delayed grant
                    // (AUDIOFOCUS_REQUEST_DELAYED) and a missing AudioManager, which yields null,
                    // both go through onFocusDenied.
                    if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        audioFocus.onFocusDenied()
                        return
                    }
                    audioFocus.onFocusGranted()
                }
                "COM_TELNETRO_COMMAND_SET_INITIAL_SEEK_STATE_ID" -> {
                    extras?.let {
                        // This only stores the id; no seek happens.
                        player.currentIndex = it.getInt("COM_TELNETRO_COMMAND_PARAM_SEEK_STATE_ID")
                    }
                }
                "COM_TELNETRO_COMMAND_SET_PLAYBACK_RATE" -> {
                    extras?.let {
                        // The rate arrives as a double and is narrowed to float for ExoPlayer; a
                        // missing key reads as 0.0 by Bundle's default.
                        player.player?.setPlaybackSpeed(it.getDouble("COM_TELNETRO_COMMAND_PARAM_PLAYBACK_RATE").toFloat())
                    }
                }
                "COM_TELNETRO_COMMAND_SET_VOLUME_VALUE" -> {
                    extras?.let {
                        player.player?.volume = it.getFloat("COM_TELNETRO_COMMAND_PARAM_VOLUME_VALUE")
                    }
                }
                "COM_TELNETRO_COMMAND_STOP_AND_CLEAR" -> {
                    // Clearing is left to the lambda supplied by whoever built this controller.
                    onStopAndClear()
                }
            }
        }

        /**
         * These action strings match the CUSTOM_ACTION_* constants that updateSession registers
         * with addCustomAction.
         */
        override fun onCustomAction(action: String?, extras: Bundle?) {
            when (action) {
                "CUSTOM_ACTION_FAST_FORWARD" -> fastForward(this@MediaSessionController)
                "CUSTOM_ACTION_REWIND" -> rewind(this@MediaSessionController)
            }
        }

        override fun onFastForward() {
            fastForward(this@MediaSessionController)
        }

        /**
         * Only ACTION_DOWN events are acted on, and handled keys return true to consume the event.
         * Unlisted keys, key-up events and intents without a KeyEvent return false.
         */
        override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
            mediaButtonEvent ?: return false
            val event = mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_MEDIA_PLAY -> callbacks?.play()
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> callbacks?.pause()
                    KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> skipForward(this@MediaSessionController)
                    KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD -> skipBackward(this@MediaSessionController)
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                        if (callbacks?.isPlaying() == true) {
                            callbacks?.pause()
                        } else {
                            callbacks?.play()
                        }
                    }
                    // The stop key is consumed without any action.
                    KeyEvent.KEYCODE_MEDIA_STOP -> { }
                    KeyEvent.KEYCODE_MEDIA_NEXT -> {
                        // Next uses fast-forward when that command is enabled and falls back to
                        // skip-forward only when fastForward returns false.
                        if (!fastForward(this@MediaSessionController)) {
                            skipForward(this@MediaSessionController)
                        }
                    }
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                        // Previous mirrors next: rewind when enabled, otherwise skip-backward.
                        if (!rewind(this@MediaSessionController)) {
                            skipBackward(this@MediaSessionController)
                        }
                    }
                    KeyEvent.KEYCODE_MEDIA_REWIND -> rewind(this@MediaSessionController)
                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> fastForward(this@MediaSessionController)
                    else -> return false
                }
                return true
            }
            return false
        }

        override fun onPause() {
            callbacks?.pause()
        }

        override fun onPlay() {
            callbacks?.play()
        }

        override fun onPlayFromUri(uri: Uri?, extras: Bundle?) {
            uri?.let { prepareFromUri(this@MediaSessionController, it, true) }
        }

        override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) {
            uri?.let { prepareFromUri(this@MediaSessionController, it, false) }
        }

        override fun onRewind() {
            rewind(this@MediaSessionController)
        }

        override fun onSeekTo(pos: Long) {
            timeline?.let {
                // The seek-bar position is read inside the current section range by
                // sectionStrategy and turned into a sync position before seeking; the Long is
                // truncated to Int.
                val sectionPosition = sectionStrategy.getSectionPosition(pos.toInt(), timelineRange, it)
                callbacks?.seekTo(sectionPosition)
            }
        }

        override fun onSkipToNext() {
            skipForward(this@MediaSessionController)
        }

        override fun onSkipToPrevious() {
            skipBackward(this@MediaSessionController)
        }

        override fun onStop() {
            // Stop only pauses; it neither releases the player nor clears the session.
            player?.pausePlayback(true)
        }
    }

    /**
     * Forwards player events to the session manager. Each method casts callbacks to
     * AudioSessionCallbacks, so any other PlaybackListener implementation throws
     * ClassCastException here.
     */
    inner class PlayerCallbacks(
        val callbacks: PlaybackListener
    ) : PlayerListener {
        override fun onIsPlayingChanged(isPlaying: Boolean, audioSessionId: Int?) {
            with(callbacks as AudioSessionCallbacks) {
                if (audioSessionId != null) {
                    // A known audio session id is passed to setTotalDurationMs before the playing
                    // flag is written to bufferingFlow.
                    sessionManager.audioPlayerDelegate.setTotalDurationMs(audioSessionId)
                }
                sessionManager.bufferingFlow.value = isPlaying
            }
        }

        override fun onPlaybackStateChanged(isLastSegment: Boolean) {
            (callbacks as AudioSessionCallbacks).sessionManager.audioPlayerDelegate.onPlaybackStateChanged(isLastSegment)
        }

        override fun onError(error: Exception, segmentIndex: Int, errorType: SyncMediaPlayerErrorType) {
            (callbacks as AudioSessionCallbacks).sessionManager.audioPlayerDelegate.onError(error, segmentIndex, errorType)
        }

        override fun onPositionChanged(originalSegmentPosition: SyncMediaTimelinePositionData, timelineOffset: Int, seekStateId: Int, playbackOffset: Int) {
            // Stores the latest position in the renderer state on every call, launches
            // ConnectCoroutine at most once per interval, forwards the event, and then rechecks
            // the section range.
            with(callbacks as AudioSessionCallbacks) {
                sessionManager.rendererState.timelinePosition = originalSegmentPosition
                val updateTime = System.currentTimeMillis()
                // Runs at most once per UPDATE_INTERVAL_MS
                if (lastUpdateMs + UPDATE_INTERVAL_MS < updateTime) {
                    // lastUpdateMs advances only when a timeline exists, so without one every call
                    // tries again. Example: with lastUpdateMs 10000, a call at 10500 is skipped
                    // and a call at 11001 launches.
                    sessionManager.currentTimeline?.let {
                        sessionManager.launch { ConnectCoroutine(sessionManager, it)() }
                        lastUpdateMs = updateTime
                    }
                }
                sessionManager.audioPlayerDelegate.onPositionChanged(originalSegmentPosition, timelineOffset, seekStateId, playbackOffset)
            }
            // Runs after forwarding, so a section-change event follows the position report that
            // caused it.
            updateTimelineRange(originalSegmentPosition)
        }

        override fun onTimelineChanged(cachedDuration: Int, timelineOffset: Int, totalDuration: Int, audioSessionId: Int) {
            with(callbacks as AudioSessionCallbacks) {
                // Each timeline change is appended to durationChanges in arrival order before the
                // delegate hears of it.
                sessionManager.durationChanges.add(SyncMediaDurationChangeData(cachedDuration, totalDuration))
                sessionManager.audioPlayerDelegate.onTimelineChanged(cachedDuration, timelineOffset, totalDuration, audioSessionId)
            }
        }

        override fun onSegmentSeek(originalSegmentPosition: SyncMediaTimelinePositionData) {
            with(callbacks as AudioSessionCallbacks) {
                sessionManager.audioPlayerDelegate.onSegmentSeek(originalSegmentPosition)
            }
        }

        override fun setPlayingSegment(seekStateId: Int, isPlaying: Boolean) {
            (callbacks as AudioSessionCallbacks).sessionManager.audioPlayerDelegate.setPlayingSegment(seekStateId, isPlaying)
        }
    }

    /**
     * Set by prepareFromUri and cleared by release; null means nothing is prepared.
     */
    private var player: AudioPlayerSession? = null
    /**
     * Built in prepareFromUri and on forced updates. updateSession copies it and adds the duration
     * before publishing.
     */
    var metadata: MediaMetadataCompat? = null
        private set
    /**
     * Set from sourceTimeline in prepareFromUri; release keeps it.
     */
    var timeline: TimelineMapper? = null
        private set
    /**
     * Current section range with an inclusive start and exclusive end. It is null until the first
     * updateTimelineRange and is cleared by release.
     */
    private var timelineRange: SyncMediaTimelineRangeData? = null
    /**
     * Last published notification snapshot. prepareFromUri resets it so the next update publishes
     * again.
     */
    private var lastState: NotificationData? = null
    /**
     * Follows timelineMode: Sections uses SectionSyncMapper, while FullTimeline or no mode uses
     * DefaultSyncMapper.
     */
    private var sectionStrategy: SyncMapper = DefaultSyncMapper()

    init {
        // The callback handler is created on the constructing thread and uses that thread's
        // looper.
        @Suppress("LeakingThis")
        mediaSession.setCallback(MediaCallback(), Handler())
    }

    /**
     * Converts the current player position to a timeline offset, adds offsetMs and maps the sum
     * back. Example: segment 2 at 3000 ms, say offset 63000, plus 15000 gives 78000, which is
     * converted back to a segment position. With no ExoPlayer the start position (0, 0) is used.
     */
    fun seekBy(offsetMs: Int) {
        player?.let { player ->
            timeline?.let { timeline ->
                val position = player.player?.let { AudioTimelinePosition(it.currentMediaItemIndex, it.currentPosition.toInt()) }
                    ?: AudioTimelinePosition(0, 0)
                val target = timeline.toSyncMediaPosition(
                    timeline.timelineOffsetToAudioPosition(timeline.toTimelineOffset(position) + offsetMs)
                )
                callbacks?.seekTo(target)
            }
        }
    }

    /**
     * Publishes metadata, playback state and, when changed, the notification. A forced update also
     * rebuilds the metadata and mapper first, and needs sessionMetadata to be non-null because of
     * the !! reads.
     */
    fun updateSession(forceUpdate: Boolean) {
        player?.let { player ->
            timeline?.let { timeline ->
                val notificationIsPlaying = callbacks?.isPlaying() ?: false
                // The playing state comes from the shared callbacks, not from ExoPlayer directly.
                val playbackState = PlaybackStateCompat.STATE_PAUSED.let {
                    if (notificationIsPlaying) PlaybackStateCompat.STATE_PLAYING else it
                }

                if (forceUpdate) {
                    metadata = MediaMetadataCompat.Builder()
                        .apply {
                            putString(
                                MediaMetadataCompat.METADATA_KEY_TITLE,
                                sessionMetadata!!.title
                            )
                            putString(
                                MediaMetadataCompat.METADATA_KEY_ARTIST,
                                sessionMetadata!!.artist
                            )
                            putBitmap(
                                MediaMetadataCompat.METADATA_KEY_ART,
                                sessionMetadata!!.artwork
                            )
                        }.build()
                    sectionStrategy = when (timelineMode) {
                        is MediaSessionTimelineMode.Sections -> SectionSyncMapper()
                        is MediaSessionTimelineMode.FullTimeline, null -> DefaultSyncMapper()
                    }
                    // The mapper may have just changed, so the section range is recomputed from
                    // the current position.
                    val pos = player.player?.let { AudioTimelinePosition(it.currentMediaItemIndex, it.currentPosition.toInt()) }
                        ?: AudioTimelinePosition(0, 0)
                    val syncMediaPos = timeline.toSyncMediaPosition(pos)
                    updateTimelineRange(syncMediaPos)
                }

                val pos = player.player?.let { AudioTimelinePosition(it.currentMediaItemIndex, it.currentPosition.toInt()) }
                    ?: AudioTimelinePosition(0, 0)
                val sections = timelineMode?.sectionStartPositions ?: emptyList()
                // getTimelineOffset gives the position that is reported, and getPlaybackOffset
                // gives the value published as METADATA_KEY_DURATION; both depend on the mapper
                // chosen by timelineMode.
                val mediaPosition = sectionStrategy.getTimelineOffset(pos, sections, timeline)
                val playbackPosition = sectionStrategy.getPlaybackOffset(pos, sections, timeline)
                val durationMetadata = with(MediaMetadataCompat.Builder(metadata)) {
                    putLong(MediaMetadataCompat.METADATA_KEY_DURATION, playbackPosition)
                    build()
                }

                mediaSession.setMetadata(durationMetadata)

                // Stop, pause and play are always available; seeking only with the seek bar
                var actions = PlaybackStateCompat.ACTION_STOP or
                    PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE
                // Each optional command adds its action bit only when configured, so controllers
                // show only usable buttons.
                if (commands?.seekBarEnabled == true) {
                    actions = actions or PlaybackStateCompat.ACTION_SEEK_TO
                }
                if (commands?.fastForwardCommand is SeekCommand.Enabled) {
                    actions = actions or PlaybackStateCompat.ACTION_FAST_FORWARD
                }
                if (commands?.rewindCommand is SeekCommand.Enabled) {
                    actions = actions or PlaybackStateCompat.ACTION_REWIND
                }
                val firstSkip = commands?.skipForwardCommand
                // Any of the three skip kinds enables next, matching the kinds that skipForward
                // acts on.
                if (firstSkip is SkipCommand.SkipSegment || firstSkip is SkipCommand.SkipSection || firstSkip is SkipCommand.Seek) {
                    actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                }
                val secondSkip = commands?.skipBackwardCommand
                // The same three kinds enable previous, matching skipBackward.
                if (secondSkip is SkipCommand.SkipSegment || secondSkip is SkipCommand.SkipSection || secondSkip is SkipCommand.Seek) {
                    actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                }
                // A speed of 0 when no ExoPlayer exists tells controllers the position is not
                // advancing.
                val playbackSpeed = player.player?.playbackParameters?.speed ?: 0.0f
                mediaSession.setPlaybackState(PlaybackStateCompat.Builder()
                    .apply {
                        setActions(actions)
                        // Rewind and fast-forward are also offered as custom actions carrying
                        // their own title and icon.
                        commands?.rewindCommand.let { command ->
                            if (command is SeekCommand.Enabled) {
                                addCustomAction(
                                    CUSTOM_ACTION_REWIND, command.audioCommandProperties.title, command.audioCommandProperties.iconResId
                                )
                            }
                        }
                        commands?.fastForwardCommand.let { command ->
                            if (command is SeekCommand.Enabled) {
                                addCustomAction(
                                    CUSTOM_ACTION_FAST_FORWARD, command.audioCommandProperties.title, command.audioCommandProperties.iconResId
                                )
                            }
                        }
                        // elapsedRealtime is the update time controllers use to extrapolate the
                        // position from the speed.
                        setState(playbackState, mediaPosition,
                            playbackSpeed,
                            SystemClock.elapsedRealtime()
                        )
                        setExtras(bundleOf("androidx.media.PlaybackStateCompat.Extras.KEY_MEDIA_ID" to "ROOT_ITEM_ID"))
                    }.build())

                // A data class, so the comparison below is by value over actions, duration,
                // position and speed.
                val newState = NotificationData(
                    actions,
                    playbackPosition,
                    mediaPosition,
                    playbackSpeed
                )

                // The notification is reshown only on a change or a forced update. lastState is
                // updated even when metadata or commands are missing and nothing is shown.
                if (lastState != newState || forceUpdate) {
                    sessionMetadata?.let { sessionMetadata ->
                        commands?.let { commands ->
                            notificationManager.showNotification(
                                callbacks?.isPlaying() ?: false,
                                sessionMetadata,
                                commands
                            )
                        }
                    }

                    lastState = newState
                }
            }
        }
    }

    /**
     * Recomputes the section range only when the position lies outside the current range, that is
     * before start or at or after end, or when there is no range yet. Example: with a range from
     * (1, 0) to (3, 0), the position (2, 500) returns early and (3, 0) recomputes.
     */
    fun updateTimelineRange(position: SyncMediaTimelinePositionData) {
        timeline?.let { timeline ->
            if (timelineRange?.let { range ->
                TimelinePositionComparator.compare(position, range.start) < 0 ||
                        TimelinePositionComparator.compare(position, range.end) >= 0
            } == false) return
            val sectionRange = sectionStrategy.getSectionRange(timeline.toAudioPosition(position),
                timelineMode?.sectionStartPositions ?: emptyList(), timeline)
            // Listeners are told only on a real change and receive both the previous range and the
            // new one.
            if (sectionRange != timelineRange) {
                val previousRange = timelineRange
                timelineRange = sectionRange
                callbacks?.let {
                    with(it as AudioSessionCallbacks) {
                        sessionManager.currentRange = sectionRange
                        sessionManager.callbacks.forEach { listener ->
                            listener.onMediaSessionTimelineSectionChanged(
                                MediaSessionTimelineSectionChangedEventData(
                                    previousRange, sectionRange
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the end-of-timeline flag and reports it before releasing ExoPlayer, then abandons the
     * stored focus request. The cache index is flushed in a new IO coroutine that this controller
     * does not track.
     */
    fun release() {
        player?.let {
            if (it.isLastSegment) {
                it.isLastSegment = false
                it.callbacks.onPlaybackStateChanged(false)
            }
            it.player?.release()
            it.player = null
            val audioFocus = it.audioFocus
            audioFocus.focusRequest?.let { request ->
                audioFocus.audioManager?.abandonAudioFocusRequest(request)
            }
            it.cache?.let { cache ->
                CoroutineScope(Dispatchers.IO).launch {
                    CacheIndexFlush(cache).flush()
                }
            }
        }
        player = null
        // Clears the section range so the next prepare starts without one.
        timelineRange ?: return
        timelineRange = null
    }

    /**
     * Snapshot of the published state, used by updateSession to skip unchanged notifications.
     */
    data class NotificationData(val actions: Long, val durationMs: Long, val positionMs: Long, val playbackSpeed: Float)

    /**
     * These fields are shared by every instance and must be set before prepareFromUri; the
     * commands and callbacks are read again on each action.
     */
    companion object {
        private const val CUSTOM_ACTION_REWIND = "CUSTOM_ACTION_REWIND"
        private const val CUSTOM_ACTION_FAST_FORWARD = "CUSTOM_ACTION_FAST_FORWARD"
        /**
         * Minimum gap in milliseconds between ConnectCoroutine launches in onPositionChanged.
         */
        private const val UPDATE_INTERVAL_MS = 1000
        /**
         * Drift in milliseconds tolerated before a same-item seek calls ExoPlayer.
         */
        private const val POSITION_MISMATCH_THRESHOLD = 100L
        var callbacks: PlaybackListener? = null
        var sessionMetadata: TelnetroMediaSessionMetadata? = null
        var resourceProvider: ResourceProvider? = null
        var commands: TelnetroMediaCommands? = null
        var sourceTimeline: TimelineMapper? = null
        var timelineMode: MediaSessionTimelineMode? = null

        /**
         * Returns whether fast-forward is enabled, so media-key handling can fall back to
         * skipping.
         */
        private fun fastForward(self: MediaSessionController): Boolean {
            val command = commands?.fastForwardCommand
            if (command is SeekCommand.Enabled) {
                self.seekBy(command.durationMs)
                return true
            }
            return false
        }

        /**
         * Same as fastForward but seeks back by the configured duration.
         */
        private fun rewind(self: MediaSessionController): Boolean {
            val command = commands?.rewindCommand
            if (command is SeekCommand.Enabled) {
                self.seekBy(-command.durationMs)
                return true
            }
            return false
        }

        /**
         * Dispatches on the configured backward skip. A section skip seeks to the start chosen by
         * getSectionStart from the current range and the section starts, and does nothing without
         * a timelineMode.
         */
        private fun skipBackward(self: MediaSessionController) {
            when (val command = commands?.skipBackwardCommand) {
                is SkipCommand.Seek -> {
                    self.seekBy(-command.durationMs)
                }
                is SkipCommand.SkipSegment -> {
                    callbacks?.let {
                        (it as AudioSessionCallbacks).sessionManager.audioPlayerDelegate.seekToPreviousSegment()
                    }
                }
                is SkipCommand.SkipSection -> {
                    timelineMode?.let { mode ->
                        callbacks?.let {
                            val startRange = self.sectionStrategy.getSectionStart(
                                self.timelineRange, mode.sectionStartPositions)
                            with(it as AudioSessionCallbacks) {
                                seekTo(startRange)
                            }
                        }
                    }
                }
                else -> { }
            }
        }

        /**
         * A section skip seeks to the end of the current range as given by getSectionEnd, and
         * needs a timeline. Any other command kind, or none, does nothing.
         */
        private fun skipForward(self: MediaSessionController) {
            when (val command = commands?.skipForwardCommand) {
                is SkipCommand.Seek -> {
                    self.seekBy(command.durationMs)
                }
                is SkipCommand.SkipSegment -> {
                    callbacks?.let {
                        (it as AudioSessionCallbacks).sessionManager.audioPlayerDelegate.seekToNextSegment()
                    }
                }
                is SkipCommand.SkipSection -> {
                    self.timeline?.let { timeline ->
                        callbacks?.let {
                            val endRange = self.sectionStrategy.getSectionEnd(self.timelineRange, timeline)
                            with(it as AudioSessionCallbacks) {
                                seekTo(endRange)
                            }
                        }
                    }
                }
                else -> { }
            }
        }

        /**
         * Always drops the old player first. A URI with the wrong scheme or authority is rejected
         * only after that, so the session is left with no player.
         */
        private fun prepareFromUri(self: MediaSessionController, uri: Uri, playWhenReady: Boolean) {
            self.lastState = null
            self.release()
            if (uri.scheme != "app" || uri.authority != "telnetro.com") {
                Log.e("TelnetroReaderFramework", "Unable to prepare from URI: URI $uri is invalid")
                return
            }
            val mediaSession = self.mediaSession
            mediaSession.setSessionActivity(sessionMetadata?.mediaSessionPendingIntent)
            // The player is built only when sourceTimeline, resourceProvider and callbacks are all
            // set. The timeline is assigned as soon as sourceTimeline exists, even if no player
            // follows.
            sourceTimeline?.let { timeline ->
                self.timeline = timeline
                resourceProvider?.let { resourceProvider ->
                    callbacks?.let {
                            // Both player hooks only refresh the session without forcing, so the
                            // notification changes only when its snapshot differs.
                            self.player = AudioPlayerSession(
                                self.context,
                                timeline,
                                resourceProvider,
                                playWhenReady,
                                self.PlayerCallbacks(it),
                                { self.updateSession(false) },
                                { self.updateSession(false) }
                            )
                        // Needs a non-null sessionMetadata because of the !! reads; otherwise this
                        // throws after the player is already created.
                        self.metadata = MediaMetadataCompat.Builder()
                                .apply {
                                    putString(
                                        MediaMetadataCompat.METADATA_KEY_TITLE,
                                        sessionMetadata!!.title
                                    )
                                    putString(
                                        MediaMetadataCompat.METADATA_KEY_ARTIST,
                                        sessionMetadata!!.artist
                                    )
                                    putBitmap(
                                        MediaMetadataCompat.METADATA_KEY_ART,
                                        sessionMetadata!!.artwork
                                    )
                                }.build()
                        self.sectionStrategy = when(timelineMode) {
                            is MediaSessionTimelineMode.Sections -> SectionSyncMapper()
                            is MediaSessionTimelineMode.FullTimeline, null -> DefaultSyncMapper()
                        }
                        // The first notification is shown directly, without waiting for a session
                        // update.
                        sessionMetadata?.let { metadata ->
                            commands?.let { commands ->
                                self.notificationManager.showNotification(
                                    callbacks?.isPlaying() ?: false, metadata, commands
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
