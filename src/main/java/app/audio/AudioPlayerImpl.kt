/*
 * Builds an audio player on top of a session manager obtained from
 * AudioSessionManager.getInstance, which holds the media browser, media controller, listener lists
 * and the playback delegate. initialize connects the browser, checks that the configured timeline
 * is a SyncedAudioTimeline and starts the media session. After that, most properties and commands
 * are forwarded to controller.audioPlayerDelegate. Two flags gate the commands: while initialize
 * or reload is running, or after destroy, commands and setters return without doing anything.
 * Command and metadata updates go through static fields on MediaSessionController, followed by a
 * custom command that asks the service to refresh.
 */
package app.audio

import android.content.Context
import android.net.Uri
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.audio.TelnetroAudioPlayer
import com.telnetro.readingsystem.audio.TelnetroAudioPlayerConfig
import com.telnetro.readingsystem.audio.TelnetroAudioPlayerException
import com.telnetro.readingsystem.audio.TelnetroMediaCommands
import com.telnetro.readingsystem.audio.TelnetroMediaSession
import com.telnetro.readingsystem.audio.TelnetroMediaSessionMetadata
import com.telnetro.readingsystem.audio.OnMediaPlayerEventListener
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.exception.TelnetroPlayerAlreadyInitializingException
import com.telnetro.readingsystem.exception.TelnetroPlayerDestroyedException
import com.telnetro.readingsystem.exception.PlaybackServiceConnectionFailedException
import com.telnetro.readingsystem.exception.toTelnetroException
import app.audio.segments.MediaSessionController
import kotlinx.coroutines.flow.first

/**
 * Guarded members ignore calls while busy or destroyed rather than queueing them, so a command
 * sent during reload is lost and is not replayed later.
 */
class AudioPlayerImpl(
    context: Context,
    private val config: TelnetroAudioPlayerConfig,
    private val resourceProvider: ResourceProvider,
) : TelnetroAudioPlayer {

    /**
     * Listener lists, callbacks, connection state and the delegate all live on this manager, which
     * is why destroy clears them there.
     */
    internal val controller = AudioSessionManager.getInstance(context)

    override val audioTimeline = config.audioTimeline

    override val mediaSession: TelnetroMediaSession = AudioPlayerMediaSession(this)
    /**
     * Only destroy sets this, and nothing resets it, so a destroyed instance stays inert for good.
     */
    override var destroyed: Boolean = false
        private set

    /**
     * True only while initialize or reload runs; each of them resets it in a finally block or
     * catch path.
     */
    private var initializing: Boolean = false

    /**
     * Rejected states and connection failure come back as an Error result, but a throw from
     * connectBrowser is rethrown after clearing the flag.
     */
    suspend fun initialize(): TelnetroResult<Unit> {
        if (destroyed) return TelnetroResult.Error(TelnetroPlayerDestroyedException())
        if (initializing) return TelnetroResult.Error(TelnetroPlayerAlreadyInitializingException())

        initializing = true
        val connected = try {
            controller.connectBrowser()
        } catch (the: Throwable) {
            // Clearing the flag before rethrowing keeps every later initialize call from being
            // refused as already initializing.
            initializing = false
            throw the
        }
        if (!connected) {
            initializing = false
            return TelnetroResult.Error(PlaybackServiceConnectionFailedException())
        }

        try {
            // This runs before the timeline check, so it happens even when initialization then
            // fails on an invalid timeline.
            controller.applyPlaybackState(null)

            // Any other timeline type ends initialization with InvalidAudioTimelineImplementation;
            // the enclosing finally still clears the flag.
            val syncedTimeline = config.audioTimeline as? SyncedAudioTimeline
            val timeline = syncedTimeline?.audioTimeline
                ?: return TelnetroResult.Error(
                    TelnetroAudioPlayerException.InvalidAudioTimelineImplementation()
                )
            val endPosition = timeline.endSyncMediaPosition()

            // Only failures while starting the session are reported as results; others are rethrown.
            return try {
                val timelineMode = normalizeMode(
                    config.mediaSessionTimelineMode,
                    endPosition,
                )

                // The session gets the configured timeline object itself, not the inner timeline
                // that was unwrapped above.
                controller.startSession(
                    resourceProvider = resourceProvider,
                    timeline = config.audioTimeline,
                    metadata = config.mediaSessionMetadata,
                    commands = config.mediaCommands,
                    timelineMode = timelineMode
                )
                TelnetroResult.Success(Unit)
            } catch (e: TelnetroAudioPlayerException.UnorderedSectionStartPositions) {
                TelnetroResult.Error(
                    e
                )
            } catch (e: Exception) {
                TelnetroResult.Error(e.toTelnetroException())
            }
        } finally {
            initializing = false
        }
    }

    override fun addOnMediaPlayerEventListener(listener: OnMediaPlayerEventListener) {
        // The contains check keeps a listener from being registered twice.
        if (destroyed || initializing) {
            return
        }

        val listeners = controller.mediaPlayerEventListeners
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Repeated calls do nothing. Because the flag is set first, a destroy that throws partway is
     * not retried by a second call.
     */
    override fun destroy() {
        if (destroyed) {
            return
        }
        destroyed = true
        controller.mediaBrowser?.disconnect()
        controller.connected = false
        // The service is told to stop and clear before the local listeners, callbacks and delegate
        // are dropped.
        controller.mediaController.mediaController.sendCommand("COM_TELNETRO_COMMAND_STOP_AND_CLEAR", null, null)
        controller.mediaPlayerEventListeners.clear()
        controller.callbacks.clear()
        controller.audioPlayerDelegate.release()
    }

    /**
     * Read-only properties are not guarded, so they keep forwarding to the delegate even after
     * destroy.
     */
    override val approximateElapsedTimeMs: Int
        get() = controller.audioPlayerDelegate.approximateElapsedTimeMs

    override val atEnd: Boolean
        get() = controller.audioPlayerDelegate.atEnd

    override val atStart: Boolean
        get() = controller.audioPlayerDelegate.atStart

    override val buffering: Boolean
        get() = controller.audioPlayerDelegate.buffering

    /**
     * Only the setter is gated; reading muted always goes to the delegate.
     */
    override var muted: Boolean
        get() = controller.audioPlayerDelegate.muted
        set(muted) {
            if (destroyed || initializing) return
            controller.audioPlayerDelegate.setMuted(muted)
        }

    override val paused: Boolean
        get() = controller.audioPlayerDelegate.paused

    override var playbackRate: Double
        get() = controller.audioPlayerDelegate.playbackRate
        set(rate) {
            if (destroyed || initializing) return
            controller.audioPlayerDelegate.setPlaybackRate(rate)
        }

    override val ready: Boolean
        get() = controller.audioPlayerDelegate.ready

    override val seeking: Boolean
        get() = controller.audioPlayerDelegate.seeking

    override val timelinePosition
        get() = controller.audioPlayerDelegate.timelinePosition

    override val totalDurationMs: Int
        get() = controller.audioPlayerDelegate.totalDurationMs

    override var volume: Double
        get() = controller.audioPlayerDelegate.volume
        set(volume) {
            if (destroyed || initializing) return
            controller.audioPlayerDelegate.setVolume(volume)
        }

    override val waitingForReaderViewSynchronization: Boolean
        get() = controller.audioPlayerDelegate.waitingForReaderViewSynchronization

    override fun pause() {
        if (destroyed || initializing) return
        controller.audioPlayerDelegate.pause()
    }

    override fun play() {
        if (destroyed || initializing) return
        // When the manager has playback suppressed, play is silently dropped; pause has no such
        // check.
        if (!controller.playbackSuppressed) {
            controller.audioPlayerDelegate.play()
        }
    }

    /**
     * Re-prepares the playback service and returns to roughly the same time. For example, at 12500
     * ms it prepares, waits, then seeks to 12500.
     */
    override suspend fun reload() {
        if (destroyed || initializing) {
            return
        }
        // The elapsed time is captured before the service is prepared again, so the earlier
        // position can be restored afterwards.
        val elapsedTime = approximateElapsedTimeMs
        initializing = true
        try {
            // Reset so that a true left over from the running session cannot end the wait below
            // at once.
            controller.bufferingFlow.value = false
            val transportControls = controller.mediaController.mediaController.transportControls

            // Prepare the playback service again, wait for it, then restore the previous position.
            transportControls.prepareFromUri(
                Uri.Builder().scheme("app").authority("telnetro.com").build(),
                null,
            )
            // Suspends until the shared buffering flow reports true: the service has prepared.
            controller.bufferingFlow.first { it }
            // This calls the delegate directly because this class's own seekToApproximateTimeMs
            // would return early while initializing is still true.
            controller.audioPlayerDelegate.seekToApproximateTimeMs(elapsedTime)
        } finally {
            // This also runs if the wait is cancelled. Until then, first has no timeout and every
            // guarded call is ignored.
            initializing = false
        }
    }

    override fun removeOnMediaPlayerEventListener(listener: OnMediaPlayerEventListener) {
        if (destroyed || initializing) {
            return
        }
        // Removal is also skipped while busy, so a listener removed during reload stays
        // registered.
        controller.mediaPlayerEventListeners.remove(listener)
    }

    override fun seekToApproximateTimeMs(approximateTimeMs: Int) {
        if (destroyed || initializing) {
            return
        }

        controller.audioPlayerDelegate.seekToApproximateTimeMs(approximateTimeMs)
    }

    override fun seekToNextSegment() {
        if (destroyed || initializing) {
            return
        }

        controller.audioPlayerDelegate.seekToNextSegment()
    }

    override fun seekToPreviousSegment() {
        if (destroyed || initializing) {
            return
        }

        controller.audioPlayerDelegate.seekToPreviousSegment()
    }

    override fun seekToTimelinePosition(position: SyncMediaTimelinePositionData) {
        if (destroyed || initializing) {
            return
        }

        controller.audioPlayerDelegate.seekToTimelinePosition(position)
    }

    override fun setMediaCommands(mediaCommands: TelnetroMediaCommands) {
        if (destroyed || initializing) {
            return
        }

        // The commands are stored on MediaSessionController itself rather than on an instance, so
        // they are shared with anything else that reads that field.
        MediaSessionController.commands = mediaCommands
        controller.mediaController.mediaController.sendCommand("COMMAND_FORCE_UPDATE_TELNETRO_MEDIA_SESSION", null, null)
    }

    override fun setMediaSessionMetadata(mediaSessionMetadata: TelnetroMediaSessionMetadata) {
        if (destroyed || initializing) {
            return
        }

        // As with the commands, metadata goes into a shared static field and the force-update
        // command makes the service pick it up.
        MediaSessionController.sessionMetadata = mediaSessionMetadata
        controller.mediaController.mediaController.sendCommand("COMMAND_FORCE_UPDATE_TELNETRO_MEDIA_SESSION", null, null)
    }
}
