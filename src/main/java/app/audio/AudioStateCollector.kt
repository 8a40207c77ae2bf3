package app.audio

import app.playback.PlaybackEvent
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Records on the owner whether playback is suppressed and pauses the audio player when it is.
 */
internal class AudioStateCollector(private val owner: AudioSessionManager) {
    suspend fun collect(event: PlaybackEvent) {
        // Throws if the coroutine has been cancelled, so a cancelled collector never changes the
        // owner's state.
        coroutineContext.ensureActive()
        owner.playbackSuppressed = event.isPlaybackSuppressed
        // The flag is recorded before pausing, whether or not playback is suppressed.
        if (event.isPlaybackSuppressed) {
            owner.audioPlayerDelegate.pause()
        }
    }
}
