package app.audio

/** Whether an audio player plays or stands paused, as its listeners were last told. */
enum class PlaybackState {
    PLAYING,
    PAUSED,
}
