/*
 * Walks the sync media segments in input order, turning each one that has an audio reference into
 * an OriginalSegment and either appending it to the last timeline entry or opening a new entry.
 * Only the most recent entry is checked for merging, so a file that reappears after a different
 * file starts a fresh entry. The result pairs the merged entries with a copy of the input segment
 * list and the signature.
 */
package app.audio

import com.telnetro.readingsystem.base.SyncMediaAudioRef
import com.telnetro.readingsystem.base.SyncMediaObjectData
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import kotlin.math.abs

/**
 * Builds the PlaybackAudioTimeline from sync media segment data.
 * Consolidates consecutive segments that reference the same audio file and start
 * within 500ms of the previous segment's end.
 */
internal abstract class SegmentPlanner {
    companion object {
        @JvmStatic
        fun buildSegments(
            segments: List<SyncMediaSegmentData>,
            mediaObjects: List<SyncMediaObjectData>,
            publicationHashSignature: String
        ): PlaybackAudioTimeline {
            val timeline = mutableListOf<PlaybackAudioTimelineSegment>()

            for ((index, segment) in segments.withIndex()) {
                // Segments without an audio ref get no audio entry but still advance index, so
                // originalIndex stays the position in the input list.
                val audioRef = segment.refs.filterIsInstance<SyncMediaAudioRef>().firstOrNull() ?: continue
                // objectIndex must be a valid index into mediaObjects, otherwise this lookup
                // throws.
                val metadata = mediaObjects[audioRef.objectIndex].resourceMetadata
                val url = metadata.url
                val startMs = audioRef.startMs
                val endMs = audioRef.endMs
                // A missing end time marks the segment as playing to the end of its file, recorded
                // both as this flag and as SegmentEnd.OpenEnd.
                val playToEndOfFile = endMs == null
                val endPoint: SegmentEnd = if (endMs != null) {
                    SegmentEnd.BoundedTiming(endMs.toInt())
                } else {
                    SegmentEnd.OpenEnd
                }

                val originalSegment = OriginalSegment(
                    originalIndex = index,
                    startMs = startMs,
                    endMs = endPoint,
                    playToEndOfFile = playToEndOfFile,
                    approximateDurationMs = segment.approximateDurationMs
                )

                if (timeline.isEmpty()) {
                    timeline.add(
                        PlaybackAudioTimelineSegment(
                            url = url,
                            playToEndOfFile = playToEndOfFile,
                            originalSegments = mutableListOf(originalSegment)
                        )
                    )
                } else {
                    val last = timeline.last()
                    val lastEnd = last.getEndPoint()
                    // Uses the absolute gap, so a start up to 500ms before the previous end also
                    // merges: with lastEnd 10000, starts of 9600 or 10400 merge and 10600 does
                    // not. An open-ended previous entry never merges.
                    if (
                        last.url == url &&
                        lastEnd is SegmentEnd.BoundedTiming &&
                        abs(startMs - lastEnd.endMs) <= 500
                    ) {
                        // The merged entry takes the newest segment's flag, so an open-ended final
                        // segment makes the whole entry play to end of file.
                        last.playToEndOfFile = playToEndOfFile
                        last.originalSegments.add(originalSegment)
                    } else {
                        timeline.add(
                            PlaybackAudioTimelineSegment(
                                url = url,
                                playToEndOfFile = playToEndOfFile,
                                originalSegments = mutableListOf(originalSegment)
                            )
                        )
                    }
                }
            }
            // textSegments is a shallow mutable copy of the input segments
            val textSegments = segments.toMutableList()
            return PlaybackAudioTimeline(
                segments = ArrayList(timeline),
                syncMediaSegments = textSegments,
                publicationHashSignature = publicationHashSignature
            )
        }
    }
}
