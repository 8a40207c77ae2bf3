/*
 * Keeps one app-wide manager, reached through getInstance, that links a MediaBrowserCompat
 * connection and the media session's commands to a replaceable audio player delegate, all on the
 * main dispatcher. connectBrowser must succeed before startSession is called. startSession stores
 * the timeline, metadata, commands and timeline mode on MediaSessionController, sends a prepare
 * command and waits for bufferingFlow to turn true. The listener registered with PlaybackBridge
 * forwards seek, play and pause to whichever delegate is current, and each PlaybackEvent rebuilds
 * that delegate through applyPlaybackState. audioPlayerDelegate and mediaController are lateinit
 * and must be assigned before any of these paths runs.
 */
package app.audio

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.util.Log
import app.audio.segments.MediaSessionController
import app.audio.segments.PlaybackBridge
import app.audio.segments.PlaybackListener
import app.license.AudioCache
import app.playback.PlaybackEvent
import app.playback.PlaybackEvents
import audio.nativebridge.AudioPlayerDelegate
import audio.nativebridge.SyncMediaPlayerImpl
import com.telnetro.core.io.ResourceProvider
import com.telnetro.nativebridge.message.readingsystemengine.SyncMediaDurationChangeData
import com.telnetro.readingsystem.audio.AudioTimeline
import com.telnetro.readingsystem.audio.OnMediaPlayerEventListener
import com.telnetro.readingsystem.audio.TelnetroMediaCommands
import com.telnetro.readingsystem.audio.TelnetroMediaSessionMetadata
import com.telnetro.readingsystem.audio.MediaSessionTimelineMode
import com.telnetro.readingsystem.audio.service.TelnetroMediaBrowserService
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import app.pdf.publication.SyncMediaPlayerImpl as LocalSyncMediaPlayer
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AudioSessionManager(
    internal val context: Context
) : CoroutineScope {
    /**
     * Coroutines launched in this scope run on the Android main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    val repository = AudioCache.getInstance(context)
    /**
     * Last known renderer state; applyPlaybackState takes a new delegate's starting position and
     * its buffering check from here rather than from the event.
     */
    val rendererState = RendererState(SyncMediaTimelinePositionData(0, 0))
    /**
     * While true, play requests from the session listener and play decisions in applyPlaybackState
     * are dropped; pause still goes through.
     */
    var playbackSuppressed = false

    internal var currentTimeline: TimelineMapper? = null

    lateinit var audioPlayerDelegate: AudioPlayerDelegate
    var mediaBrowser: MediaBrowserCompat? = null

    lateinit var mediaController: MediaControllerHolder

    internal var currentRange: SyncMediaTimelineRangeData? = null

    internal var connected = false
    /**
     * The same list instance is passed to every SyncMediaPlayerImpl that applyPlaybackState
     * builds.
     */
    internal val mediaPlayerEventListeners = arrayListOf<OnMediaPlayerEventListener>()
    internal val callbacks = mutableListOf<PlayerCallback>()
    val bufferingFlow = MutableStateFlow(false)
    internal val durationChanges = mutableListOf<SyncMediaDurationChangeData>()

    init {
        // Each callback reads audioPlayerDelegate at the moment it is called, so it reaches
        // whichever delegate is current then, not the one present at registration.
        PlaybackBridge.setListener(object : AudioSessionCallbacks() {

            private var startTimeMs: Long = 0

            init {
                startTimeMs = System.currentTimeMillis()
            }

            override fun seekTo(seekPosition: SyncMediaTimelinePositionData) {
                audioPlayerDelegate.seekToTimelinePosition(seekPosition)
            }

            override fun play() {
                // A suppressed play request is dropped, not queued for later.
                if (playbackSuppressed) return
                audioPlayerDelegate.play()
            }

            override fun pause() {
                audioPlayerDelegate.pause()
            }

            // Compares with false so that a null paused value counts as not playing.
            override fun isPlaying() = audioPlayerDelegate.paused == false

        })
        CoroutineScope(Dispatchers.Main).launch {
            // Each PlaybackEvent replaces the delegate through applyPlaybackState; a null player
            // in the event takes the default branch there.
            PlaybackEvents.events.filterIsInstance<PlaybackEvent>().collectLatest { event ->
                applyPlaybackState(event.syncMediaPlayer)
            }
        }
    }

    suspend fun startSession(
        resourceProvider: ResourceProvider,
        timeline: AudioTimeline,
        metadata: TelnetroMediaSessionMetadata,
        commands: TelnetroMediaCommands,
        timelineMode: MediaSessionTimelineMode
    ) {
        // Reset first so that a true value left over from an earlier session cannot end the wait
        // at the bottom of this method at once.
        bufferingFlow.value = false
        durationChanges.clear()
        // Throws ClassCastException for any AudioTimeline that is not a SyncedAudioTimeline.
        val mapper = (timeline as SyncedAudioTimeline).audioTimeline
        MediaSessionController.sourceTimeline = mapper
        (audioPlayerDelegate as? SyncMediaPlayerImpl)?.let {
            it.timeline = mapper
            // Converts the current delegate's timeline position into an audio position on the new
            // mapper, so the delegate holds a pending position on the new timeline; a null mapper
            // leaves pendingPosition as it was.
            mapper?.apply { it.pendingPosition = toAudioPosition(it.timelinePosition) }
        }
        currentTimeline = mapper
        // These session values are all assigned before the prepare command below is sent.
        MediaSessionController.resourceProvider = resourceProvider
        MediaSessionController.sessionMetadata = metadata
        MediaSessionController.commands = commands
        MediaSessionController.timelineMode = timelineMode
        val uri = Uri.Builder().scheme("app").authority("telnetro.com").build()
        mediaController.mediaController.transportControls.prepareFromUri(uri, null)
        // Suspends until bufferingFlow next holds true, which this method never sets itself; while
        // it stays false the call does not return.
        bufferingFlow.first { it }
    }

    suspend fun connectBrowser(): Boolean {
        // Returns early without building a new MediaBrowserCompat once a connection has succeeded;
        // a failed attempt leaves connected false, so the next call tries again.
        if (connected) return true
        val success = suspendCoroutine<Boolean> { continuation ->
            val onConnected = MediaSessionInitializer(this)
            val connectionCallback = ConnectionCallback(continuation, onConnected)
            mediaBrowser = MediaBrowserCompat(
                context,
                ComponentName(
                    context,
                    TelnetroMediaBrowserService::class.java
                ),
                connectionCallback,
                null
            )
            Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.")
            // The !! cannot fail here, because mediaBrowser was assigned just above inside this
            // same synchronous block.
            mediaBrowser!!.connect()
        }
        connected = success
        return connected
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: AudioSessionManager? = null

        fun getInstance(context: Context): AudioSessionManager {
            // Stores the application context rather than the caller's, so the singleton does not
            // hold an Activity; later calls ignore their context argument.
            return instance ?: AudioSessionManager(context.applicationContext).also { instance = it }
        }
    }

    fun applyPlaybackState(state: LocalSyncMediaPlayer?) {
        // The outgoing delegate is told it is idle before being replaced; this line needs a
        // delegate to be set already.
        audioPlayerDelegate.onIdle()
        if (state == null) {
            // A null state gives a fresh delegate in the default initial state, and no play or
            // pause is issued.
            audioPlayerDelegate = SyncMediaPlayerImpl(
                mediaController,
                mediaPlayerEventListeners,
                SyncMediaPlayerImpl.InitialState.DEFAULT
            ).also {
                it.timeline = currentTimeline
                currentTimeline?.apply { it.pendingPosition = toAudioPosition(it.timelinePosition) }
            }
            return
        }
        // Seeking counts only when the event is not still waiting for view synchronization, and
        // the position comes from rendererState, not from the event.
        val initialState = SyncMediaPlayerImpl.InitialState(
            state.paused == true,
            state.seeking == true && state.waitingForViewSynchronization == false,
            state.ready == true,
            rendererState.timelinePosition,
            state.timeline.approximateDurationMs, state.approximateElapsedTimeMs, state.atEnd == true, state.playbackRate, state.volume, state.muted == true
        )
        val player =
            SyncMediaPlayerImpl(mediaController, mediaPlayerEventListeners, initialState = initialState).also {
                it.timeline = currentTimeline
                currentTimeline?.apply { it.pendingPosition = toAudioPosition(it.timelinePosition) }
            }
        audioPlayerDelegate = player
        // True when the renderer disagrees with the event, for example buffering true while ready
        // is true, or buffering false while ready is false; the new player then receives the
        // renderer's buffering value.
        if (rendererState.buffering == state.ready) {
            player.onBufferingChanged(-1, rendererState.buffering)
        }
        // A paused value of null or false leads to play, unless playback is suppressed.
        if (state.paused == true) {
            audioPlayerDelegate.pause()
        } else {
            if (playbackSuppressed) return
            audioPlayerDelegate.play()
        }
    }

    /**
     * Bridges MediaBrowserCompat's callbacks to the suspended connectBrowser call; clearing both
     * references after the first outcome makes later callbacks no-ops, since a continuation may be
     * resumed only once.
     */
    class ConnectionCallback(
        private var continuation: Continuation<Boolean>?,
        private var onConnected: MediaSessionInitializer?
    ) : MediaBrowserCompat.ConnectionCallback() {

        override fun onConnected() {
            onConnected?.invoke()
            continuation?.resume(true)
            continuation = null
            onConnected = null
        }

        override fun onConnectionSuspended() {
            continuation?.resume(false)
            continuation = null
            onConnected = null
        }

        override fun onConnectionFailed() {
            continuation?.resume(false)
            continuation = null
            onConnected = null
        }
    }

    /**
     * The playback session's listener: the media session's commands and the renderer's state reach
     * this manager and its audio player delegate through it.
     */
    abstract inner class AudioSessionCallbacks : PlaybackListener {
        val sessionManager: AudioSessionManager get() = this@AudioSessionManager

        /** When a position was last handed on to the repository (ms since the epoch). */
        var lastUpdateMs: Long = 0

        /**
         * Records the renderer's flag before forwarding it, so that applyPlaybackState can compare
         * a later event against it.
         */
        override fun onAudioRendererReadyChanged(seekStateId: Int, buffering: Boolean) {
            rendererState.buffering = buffering
            audioPlayerDelegate.onBufferingChanged(seekStateId, buffering)
        }
    }

    class RendererState(
        var timelinePosition: SyncMediaTimelinePositionData
    ) {
        /**
         * Starts true, so until the renderer reports otherwise, an event with ready true makes
         * applyPlaybackState pass true to the new player.
         */
        var buffering = true

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RendererState) return false
            return buffering == other.buffering && timelinePosition == other.timelinePosition
        }

        override fun hashCode(): Int {
            val b = buffering.hashCode()
            // Combines the same two fields that equals compares; for example buffering false,
            // whose hash is 1237, and a position hash of 7 give 31 × 1237 + 7 = 38354.
            return 31 * b + timelinePosition.hashCode()
        }

        override fun toString(): String {
            return "AudioRendererState(buffering=$buffering, timelinePosition=$timelinePosition)"
        }
    }
}
