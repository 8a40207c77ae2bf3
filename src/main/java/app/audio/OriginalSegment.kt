package app.audio

/**
 * Represents one original sync media segment within a consolidated PlaybackAudioTimelineSegment.
 */
data class OriginalSegment(
    public val originalIndex: Int,
    public var startMs: Int,
    public var endMs: SegmentEnd,
    public val playToEndOfFile: Boolean,
    public val approximateDurationMs: Int
) {
    /** The remaining playable duration for this original segment. */
    public val totalDuration: Duration2 get() = when (val e = endMs) {
        is SegmentEnd.BoundedTiming -> Duration2.FixedDuration(e.endMs - startMs)
        is SegmentEnd.OpenEnd -> Duration2.Exhausted
    }
}
