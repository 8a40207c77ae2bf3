package app.playback

import app.pdf.publication.SyncMediaPlayerImpl
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A change of who drives the audio: the sync media player that now does (null: none), and whether
 * playback is suppressed meanwhile.
 */
data class PlaybackEvent(
    val syncMediaPlayer: SyncMediaPlayerImpl?,
    val isPlaybackSuppressed: Boolean,
)

/** The stream of playback events that the audio session manager follows. */
object PlaybackEvents {
    val events = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
}
