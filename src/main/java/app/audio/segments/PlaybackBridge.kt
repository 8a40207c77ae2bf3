package app.audio.segments

/**
 * Hands the audio player's listener to the media session side: every media session controller
 * sends its commands to the listener set here.
 */
object PlaybackBridge {
    fun setListener(listener: PlaybackListener) {
        MediaSessionController.callbacks = listener
    }
}
