package app.audio.segments

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager

/**
 * The audio focus of an [AudioPlayerSession]: the request the session made, and what happens when
 * the focus comes, goes for good, goes for a while, or a request is answered.
 */
class DeleteItemAction(
    val context: Context,
    private val onFocusLost: () -> Unit,
    private val onPlayRequested: LicenseSessionManager,
    private val onFocusGained: () -> Unit,
    private val onFocusLostTransiently: () -> Unit,
) {
    val audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /** The request last made, so that it can be abandoned. */
    var focusRequest: AudioFocusRequest? = null

    val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> onFocusGained()
            AudioManager.AUDIOFOCUS_LOSS -> onFocusLost()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> onFocusLostTransiently()
        }
    }

    /** The focus was granted at once: playback starts. */
    fun onFocusGranted() {
        onFocusGained()
        onPlayRequested()
    }

    /** The focus was refused or delayed: nothing plays until a later gain. */
    fun onFocusDenied() {
        onPlayRequested()
    }
}

/** Focus lost for good: playback pauses and the request is given up. */
class AppOpenCollector(private val session: AudioPlayerSession) : () -> Unit {
    override fun invoke() {
        session.pausePlayback(true)
    }
}

/** Focus gained: the player plays if a play was requested and not withdrawn. */
class ItemDialogListener(private val session: AudioPlayerSession) : () -> Unit {
    override fun invoke() {
        if (session.playRequested) {
            session.player?.play()
        }
    }
}

/** Focus lost for a while: the player pauses, and the play request stands for the next gain. */
class AllContentListener(private val session: AudioPlayerSession) : () -> Unit {
    override fun invoke() {
        session.player?.pause()
    }
}
