/*
 * Groups original segments under one audio url and derives its timing from them: duration spans
 * from the first original's start to the last original's end, while getTotalDuration sums the
 * originals' own durations.
 */
package app.audio

data class PlaybackAudioTimelineSegment(
    val url: String,
    var playToEndOfFile: Boolean,
    val originalSegments: MutableList<OriginalSegment>,
) {

    val duration: Duration2
        get() =
            when (val segmentEnd = getEndPoint()) {
                SegmentEnd.OpenEnd -> Duration2.Exhausted
                is SegmentEnd.BoundedTiming -> Duration2.FixedDuration(segmentEnd.endMs - getStartOffset())
            }

    fun getTotalDuration(): Duration2 {
        // Exhausted only when every original is Exhausted or the list is empty; otherwise
        // Exhausted originals count as zero, so 3000 plus Exhausted gives FixedDuration(3000).
        if (originalSegments.any { it.totalDuration !is Duration2.Exhausted }) {
            // At least one original segment has a known duration, so sum the known durations.
            return Duration2.FixedDuration(
                originalSegments.sumOf {
                    when (val originalDuration = it.totalDuration) {
                        is Duration2.Exhausted -> 0
                        is Duration2.FixedDuration -> originalDuration.durationMs
                    }
                }
            )
        } else {
            return Duration2.Exhausted
        }
    }

    /**
     * An empty list, or an open-ended last original, yields OpenEnd, which duration reports as
     * Exhausted.
     */
    fun getEndPoint(): SegmentEnd = originalSegments.lastOrNull()?.endMs ?: SegmentEnd.OpenEnd

    fun getStartOffset(): Int = originalSegments.firstOrNull()?.startMs ?: 0
}
