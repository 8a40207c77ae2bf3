package app.audiobook

/** How long one audio file of the spine plays, in milliseconds; null while it is not known. */
data class WpAudioTiming(
    val indexInSpine: Int,
    val durationMs: Int?,
)
