/*
 * Connects one sync media player to native code in two directions. The AudioPlayerDelegate members
 * read state from and pass control calls to the SyncMediaPlayerImpl, and report duration,
 * position, readiness, pause and error events as notifications on the engine service's bridge,
 * tagged with its channel id. The send helpers, and the wait check on segment positions, push
 * custom commands to the held media controller instead. Construction registers a relay listener on
 * the player and sends the initial seek state id, and notifyDestroyed detaches that same listener.
 * The buffering and seeking flags together decide whether Ready or Waiting is sent.
 */
package audio.nativebridge

import android.os.Bundle
import app.audio.MediaControllerHolder
import app.pdf.publication.SyncMediaPlayerImpl
import timeline.TimelinePositionComparator
import app.loading.EngineService
import com.telnetro.nativebridge.message.nativeaudioplayer.NativeAudioPlayerOutgoingNotification
import com.telnetro.readingsystem.audio.OnMediaPlayerEventListener
import com.telnetro.readingsystem.base.SyncMediaPlayerErrorType
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationWaitBehavior
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/**
 * Clase que se encarga de comunicarse con el lado nativo para controlar el audio al mismo tiempo que se controla en el lado JS.
 * Escucha cambios de las propiedades asociadas al audio para mantenerlas sincronizadas en el lado nativo
 * */
class NativeAudioPlayerAdapter(
    internal val syncMediaPlayer: SyncMediaPlayerImpl,
    private val nativeAudioPlayerChannel: EngineService,
    internal val mediaController: MediaControllerHolder,
    internal val eventListeners: ArrayList<OnMediaPlayerEventListener>,
    seekStateId: Int
): AudioPlayerDelegate {

    /**
     * Relay built around this adapter. The same instance is registered in init and removed in
     * notifyDestroyed. It is declared above the init block, so it is already set when init
     * registers it.
     */
    private val eventListener = MediaPlayerEventRelay(this)
    /**
     * Last buffering value passed to onBufferingChanged. It is read with seekingNotified in
     * notifyReadiness, and both start false.
     */
    var bufferingNotified = false
    var seekingNotified = false
    /**
     * Reference position for the WAIT_OUTSIDE_VISIBLE behaviour. No code in this class assigns it.
     * While it is null, onOriginalSegmentPosition never sends a pause.
     */
    var waitReferencePosition: SyncMediaTimelinePositionData? = null
    /**
     * Overwritten on every onOriginalSegmentPosition call, before the wait check runs.
     */
    var lastOriginalSegmentPosition: SyncMediaTimelinePositionData? = null

    //region implementación AudioPlayerDelegate

    override val approximateElapsedTimeMs: Int
        get() = syncMediaPlayer.approximateElapsedTimeMs

    override val atEnd: Boolean
        get() = syncMediaPlayer.atEnd

    override val atStart: Boolean
        get() = syncMediaPlayer.atStart

    /**
     * Buffering is reported from the player's wait for its media object renderers, not from a
     * separate buffering flag.
     */
    override val buffering: Boolean
        get() = syncMediaPlayer.waitingForMediaObjectRenderers

    override val muted: Boolean
        get() = syncMediaPlayer.muted

    override val paused: Boolean
        get() = syncMediaPlayer.paused

    override val playbackRate: Double
        get() = syncMediaPlayer.playbackRate

    override val ready: Boolean
        get() = syncMediaPlayer.ready

    override val seeking: Boolean
        get() = syncMediaPlayer.seeking

    override val timelinePosition: SyncMediaTimelinePositionData?
        get() = syncMediaPlayer.timelinePosition

    /**
     * Total duration comes from the timeline's approximate duration, not from the player itself.
     */
    override val totalDurationMs: Int
        get() = syncMediaPlayer.timeline.approximateDurationMs

    override val volume: Double
        get() = syncMediaPlayer.volume

    override val waitingForReaderViewSynchronization: Boolean
        get() = syncMediaPlayer.waitingForViewSynchronization

    /**
     * Only the segment index and that segment's duration go into the notification. For example,
     * segment 3 lasting 42000 ms yields DurationChanged(3, 42000).
     */
    override fun notifyDurationChanged(segmentIndex: Int, offsetWithinSegmentMs: Int, segmentDurationMs: Int, totalDurationMs: Int) {
        val notification =
            NativeAudioPlayerOutgoingNotification.DurationChanged(
                segmentIndex = segmentIndex,
                newDurationMs = segmentDurationMs
            )

        nativeAudioPlayerChannel.bridgeInput.sendNotification(
            request = notification,
            channelId = nativeAudioPlayerChannel.channelId
        )
    }

    override fun notifyPositionChanged(originalSegmentPosition: SyncMediaTimelinePositionData, seekStateId: Int, approximateElapsedTimeMs: Int, totalDurationMs: Int) {
        // Positions are dropped while the player reports a seek in progress, so the native side
        // gets no intermediate positions during a seek. The seek state id travels with each
        // position.
        if (!syncMediaPlayer.seeking) {
            val notification =
                NativeAudioPlayerOutgoingNotification.PositionChanged(
                    seekStateId = seekStateId,
                    timelinePosition = originalSegmentPosition
                )

            nativeAudioPlayerChannel.bridgeInput.sendNotification(
                request = notification,
                channelId = nativeAudioPlayerChannel.channelId
            )
        }
    }

    override fun onOriginalSegmentPosition(originalSegmentPosition: SyncMediaTimelinePositionData) {
        lastOriginalSegmentPosition = originalSegmentPosition

        // Local copy of the mutable property, so the null check below lets the compiler treat it
        // as non-null.
        val waitReferencePosition = waitReferencePosition
        // Pauses once playback reaches or passes the reference. With a reference of segment 2 at
        // 5000 ms, a position of segment 2 at 5000 ms gives compare >= 0 and sends the pause,
        // while 4999 ms does not.
        if (syncMediaPlayer.readerViewSynchronizationWaitBehavior == SyncMediaReaderViewSynchronizationWaitBehavior.WAIT_OUTSIDE_VISIBLE &&
            waitReferencePosition != null &&
            TimelinePositionComparator.compare(originalSegmentPosition, waitReferencePosition) >= 0) {
            // la posición del sonido ha alcanzado la posición de referencia: se pone en pausa el sonido
            mediaController.mediaController.sendCommand("COM_TELNETRO_COMMAND_PERFORM_PAUSE", null, null)
        }
    }

    /**
     * Each buffering change is stored and then immediately re-evaluated, so every call emits
     * either Ready or Waiting.
     */
    override fun onBufferingChanged(seekStateId: Int, buffering: Boolean) {
        bufferingNotified = buffering
        notifyReadiness(seekStateId)
    }

    /**
     * Same pattern as buffering: store the flag, then emit Ready or Waiting for this seek state
     * id.
     */
    override fun onSeekingChanged(seekStateId: Int, seeking: Boolean) {
        seekingNotified = seeking
        notifyReadiness(seekStateId)
    }

    override fun onSeekCompleted(seekStateId: Int) {
        //do nothing
    }

    override fun onPausedChanged(paused: Boolean) {
        //do nothing
    }

    override fun notifyError(
        error: Exception,
        seekStateId: Int,
        errorType: SyncMediaPlayerErrorType,
    ) {
        // Sends the seek state id, the error type, the exception's toString text and a true flag.
        val notification = NativeAudioPlayerOutgoingNotification.Error(
                    seekStateId,
                    errorType,
                    error.toString(),
                    true
        )

        nativeAudioPlayerChannel.bridgeInput.sendNotification(
            request = notification,
            channelId = nativeAudioPlayerChannel.channelId
        )
    }

    override fun notifyPaused() {
        val notification = NativeAudioPlayerOutgoingNotification.RuntimePaused()

        nativeAudioPlayerChannel.bridgeInput.sendNotification(
            request = notification,
            channelId = nativeAudioPlayerChannel.channelId
        )
    }

    override fun notifyDestroyed() {
        // Detaching first stops the player from calling the relay before the final error is sent.
        syncMediaPlayer.removeOnSyncMediaPlayerEventListener(eventListener)

        // Destruction is reported as an error with seek state id 0 and the AUDIO_PLAYER_DESTROYED
        // type.
        val notification = NativeAudioPlayerOutgoingNotification.Error(
                    0,
                    SyncMediaPlayerErrorType.AUDIO_PLAYER_DESTROYED,
                    "Unable to play. The TelnetroAudioPlayer instance was destroyed",
                    true
        )

        nativeAudioPlayerChannel.bridgeInput.sendNotification(
            request = notification,
            channelId = nativeAudioPlayerChannel.channelId
        )
    }

    /**
     * These control calls act only on the local player. None of them sends a media controller
     * command.
     */
    override fun pause() {
        syncMediaPlayer.pause()
    }

    override fun play() {
        syncMediaPlayer.play()
    }

    override fun seekToApproximateTimeMs(approximateTimeMs: Int) {
        syncMediaPlayer.seekToApproximateTimeMs(approximateTimeMs)
    }

    override fun seekToNextSegment() {
        syncMediaPlayer.seekToNextSegment()
    }

    override fun seekToPreviousSegment() {
        syncMediaPlayer.seekToPreviousSegment()
    }

    override fun seekToTimelinePosition(position: SyncMediaTimelinePositionData) {
        syncMediaPlayer.seekToTimelinePosition(position)
    }

    override fun setMuted(muted: Boolean) {
        syncMediaPlayer.muted = muted
    }

    override fun setPlaybackRate(playbackRate: Double) {
        syncMediaPlayer.playbackRate = playbackRate
    }

    override fun setVolume(volume: Double) {
        syncMediaPlayer.volume = volume
    }
    //endregion
    
    //region funciones auxiliares

    fun sendVolume(volume: Double) {
        // The volume is narrowed from Double to Float for the bundle.
        val bundle = Bundle()
        bundle.putFloat("COM_TELNETRO_COMMAND_PARAM_VOLUME_VALUE", volume.toFloat())
        mediaController.mediaController.sendCommand("COM_TELNETRO_COMMAND_SET_VOLUME_VALUE", bundle, null)
    }

    fun sendSeekToTimelinePosition(seekStateId: Int, timelinePosition: SyncMediaTimelinePositionData) {
        val bundle = Bundle()
        bundle.putInt("COM_TELNETRO_COMMAND_PARAM_ORIGINAL_SEGMENT_INDEX", timelinePosition.segmentIndex)
        bundle.putInt("COM_TELNETRO_COMMAND_PARAM_ORIGINAL_SEGMENT_OFFSET_MS", timelinePosition.offsetWithinSegmentMs)
        bundle.putInt("COM_TELNETRO_COMMAND_PARAM_SEEK_STATE_ID", seekStateId)
        // Every seek sent through this helper asks the receiver to pause on seek.
        bundle.putBoolean("COM_TELNETRO_COMMAND_PARAM_PAUSE_ON_SEEK", true)
        mediaController.mediaController.sendCommand("COM_TELNETRO_COMMAND_SEEK_TO_TIMELINE_POSITION", bundle, null)
    }

    fun sendPlay() {
        mediaController.mediaController.sendCommand("COM_TELNETRO_COMMAND_PERFORM_PLAY", null, null)
    }

    fun sendPlaybackRate(playbackRate: Double) {
        val bundle = Bundle()
        bundle.putDouble("COM_TELNETRO_COMMAND_PARAM_PLAYBACK_RATE", playbackRate)
        mediaController.mediaController.sendCommand("COM_TELNETRO_COMMAND_SET_PLAYBACK_RATE", bundle, null)
    }

    /**
     * Ready is sent only when both flags are false. For example, seeking false with buffering true
     * gives Waiting, and both false gives Ready.
     */
    fun notifyReadiness(seekStateId: Int) {
        if (!seekingNotified && !bufferingNotified) {
            val rn = NativeAudioPlayerOutgoingNotification.Ready(seekStateId)
            nativeAudioPlayerChannel.bridgeInput.sendNotification(request = rn, channelId = nativeAudioPlayerChannel.channelId)
        } else {
            val wn = NativeAudioPlayerOutgoingNotification.Waiting(seekStateId)
            nativeAudioPlayerChannel.bridgeInput.sendNotification(request = wn, channelId = nativeAudioPlayerChannel.channelId)
        }
    }

    fun sendMute(muted: Boolean) {
        // el silencio se envía como volumen 0.0
        val volume = if (muted) 0.0 else syncMediaPlayer.volume
        val bundle = Bundle()
        bundle.putFloat("COM_TELNETRO_COMMAND_PARAM_VOLUME_VALUE", volume.toFloat())
        mediaController.mediaController.sendCommand("COM_TELNETRO_COMMAND_SET_VOLUME_VALUE", bundle, null)
    }

    fun sendPause() {
        mediaController.mediaController.sendCommand("COM_TELNETRO_COMMAND_PERFORM_PAUSE", null, null)
    }

    //endregion

    init {
        // The initial seek state id from the constructor is used only here, to seed the media
        // controller before any seek command.
        syncMediaPlayer.addOnSyncMediaPlayerEventListener(eventListener)
        val bundle = Bundle()
        bundle.putInt("COM_TELNETRO_COMMAND_PARAM_SEEK_STATE_ID", seekStateId)
        mediaController.mediaController.sendCommand("COM_TELNETRO_COMMAND_SET_INITIAL_SEEK_STATE_ID", bundle, null)
    }
}
