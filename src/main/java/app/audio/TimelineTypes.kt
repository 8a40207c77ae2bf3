package app.audio

/** The length of a stretch of audio: known in milliseconds, or unknown until the file is read. */
sealed class Duration2 {
    object Exhausted : Duration2()

    data class FixedDuration(val durationMs: Int) : Duration2()
}

/** Where a segment of audio ends: at a time in its file, or at the end of the file. */
sealed class SegmentEnd {
    object OpenEnd : SegmentEnd()

    data class BoundedTiming(val endMs: Int) : SegmentEnd()
}

/** A place on the playback timeline: a playback segment and the milliseconds into it. */
data class AudioTimelinePosition(val segmentIndex: Int, val offsetMs: Int)

/** A sync media segment whose duration was corrected: its index, old and new duration in ms. */
data class SegmentOffset(val index: Int, val previousDurationMs: Int, val durationMs: Int)

/** The playback timeline of an audio publication maps between its three position forms. */
typealias TimelineMapper = PlaybackAudioTimeline
