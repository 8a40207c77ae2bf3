package app.audio

import android.support.v4.media.session.MediaControllerCompat
import audio.nativebridge.SyncMediaPlayerImpl

/**
 * Creates a MediaControllerCompat from the browser's session token, wraps it in a
 * MediaControllerHolder, and assigns a new SyncMediaPlayerImpl that uses the current
 * timeline as audioPlayerDelegate.
 */
class MediaSessionInitializer(private val owner: AudioSessionManager) : () -> Unit {
    override fun invoke() {
        val token = owner.mediaBrowser!!.sessionToken
        val controllerCompat = MediaControllerCompat(owner.context, token)
        val holder = MediaControllerHolder(controllerCompat)
        owner.mediaController = holder
        owner.audioPlayerDelegate = SyncMediaPlayerImpl(
            controller = holder,
            listeners = owner.mediaPlayerEventListeners,
            initialState = SyncMediaPlayerImpl.InitialState.DEFAULT
        ).apply {
            // Read once into a local so the null check and the position conversion see the same
            // timeline.
            val currentTimeline = owner.currentTimeline
            // The timeline is assigned even when null. A pending position is set only when a
            // timeline exists.
            timeline = currentTimeline
            if (currentTimeline != null) {
                pendingPosition = currentTimeline.toAudioPosition(timelinePosition)
            }
        }
    }
}
