package app.audio

import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationType
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/**
 * Converts between three position forms: one timeline offset in ms, AudioTimelinePosition
 * (playback segment index plus ms from that segment's first original start), and Sync Media
 * position (original index plus ms within it). One past the end is always index segments.size or
 * syncMediaSegments.size with offset 0.
 */
class PlaybackAudioTimeline(
    val segments: ArrayList<PlaybackAudioTimelineSegment>,
    val syncMediaSegments: MutableList<SyncMediaSegmentData>,
    val publicationHashSignature: String
) {

    /**
     * Set at construction, so segments must already be filled in. Only fixSegmentDurations
     * refreshes it, so any other change to the segments leaves it stale.
     */
    var duration: Duration2 = computeDuration()

    fun timelineOffsetToAudioPosition(timelineOffsetMs: Int): AudioTimelinePosition {
        // Negative offsets clamp to the start of the first segment.
        if (timelineOffsetMs < 0) {
            return AudioTimelinePosition(0, 0)
        }

        var remainingMs = timelineOffsetMs
        for ((segmentIndex, segment) in segments.withIndex()) {
            when (val segmentDuration = segment.getTotalDuration()) {
                is Duration2.Exhausted -> {
                    // Nothing after a segment of unknown length can be located, so the whole
                    // remainder is placed inside it.
                    return AudioTimelinePosition(segmentIndex, remainingMs)
                }

                is Duration2.FixedDuration -> {
                    if (remainingMs < segmentDuration.durationMs) {
                        // The offset falls inside this Playback segment, so find the original segment holding it
                        for (originalSegment in segment.originalSegments) {
                            val originalDuration = originalSegment.totalDuration
                            if (originalDuration == Duration2.Exhausted) {
                                return AudioTimelinePosition(
                                    segmentIndex,
                                    originalSegment.startMs - segment.getStartOffset() + remainingMs
                                )
                            }
                            if (originalDuration is Duration2.FixedDuration) {
                                if (remainingMs < originalDuration.durationMs) {
                                    // For a segment starting at 1000 with an original at 1000 and
                                    // remaining 200, this gives 0 + 200 = 200.
                                    return AudioTimelinePosition(
                                        segmentIndex,
                                        originalSegment.startMs - segment.getStartOffset() + remainingMs
                                    )
                                }
                                remainingMs -= originalDuration.durationMs
                            }
                        }
                    }
                    remainingMs -= segmentDuration.durationMs
                }
            }
        }

        // Offset is beyond all segments, so return the end of the audio timeline
        return AudioTimelinePosition(segments.size, 0)
    }

    /**
     * If the requested original index has no exact match, the result snaps to the start of the
     * next original that has a higher index.
     */
    fun toAudioPosition(originalSegmentPosition: SyncMediaTimelinePositionData): AudioTimelinePosition {
        for (segment in segments.withIndex()) {
            // Find the first original segment within the Playback segment that is after or
            // at the same index as the original segment position
            val originalSegment = segment.value.originalSegments.firstOrNull {
                it.originalIndex >= originalSegmentPosition.segmentIndex
            } ?: continue

            // Get the offset within the Playback segment by subtracting the Playback segment start
            // offset from the original segment start offset
            var audioTimelineOffset =
                originalSegment.startMs - segment.value.getStartOffset()

            // If the audio timeline actually is still inside the original segment from which
            // the caller provided segment position, we add the milliseconds offset to get a
            // more precise audio position
            if (originalSegment.originalIndex == originalSegmentPosition.segmentIndex) {
                // For a playback start of 2000 and original 3 at 5000, the position (3, 400) gives
                // offset 3000 + 400 = 3400.
                audioTimelineOffset += originalSegmentPosition.offsetWithinSegmentMs
            }

            return AudioTimelinePosition(
                segmentIndex = segment.index,
                offsetMs = audioTimelineOffset
            )
        }

        // If no segment was found, we return the end of the audio timeline
        return AudioTimelinePosition(segments.size, 0)
    }

    fun toSyncMediaPosition(
        audioTimelinePosition: AudioTimelinePosition
    ): SyncMediaTimelinePositionData {

        val target = audioTimelinePosition

        if (target.segmentIndex < 0) {
            // Before the start of the timeline, return the beginning of Sync Media
            return SyncMediaTimelinePositionData(0, 0)
        }

        if (target.segmentIndex > segments.lastIndex) {
            // if out of bounds, return one past the end
            return endSyncMediaPosition()
        }

        val segment = segments[target.segmentIndex]
        val originalSegments = segment.originalSegments

        originalSegments.forEachIndexed { i, originalSegment ->

            when (val endPoint = originalSegment.endMs) {
                SegmentEnd.OpenEnd -> {
                    // An open end holds every later offset, so the position stays in this original.
                    return SyncMediaTimelinePositionData(
                        originalSegment.originalIndex,
                        maxOf(target.offsetMs - (originalSegment.startMs - segment.getStartOffset()), 0)
                    )
                }

                is SegmentEnd.BoundedTiming -> {
                    val originalSegmentEndMs = endPoint.endMs - segment.getStartOffset()
                    val originalSegmentStartMs = (originalSegment.startMs - segment.getStartOffset())
                    val isLastIndex = i == originalSegments.lastIndex
                    val isLastSegment = target.segmentIndex == segments.lastIndex
                    // The offset matches this original if it ends after the offset. Past the end
                    // of the last original of a non-last segment, the offset clamps to that
                    // original and does not run on.
                    if (
                        (originalSegmentEndMs <= target.offsetMs && isLastIndex && !isLastSegment)
                        || originalSegmentEndMs > target.offsetMs
                    ) {
                        // With a start of 1000 and an original from 1500 to 3000, offset 800 gives
                        // 800 - 500 = 300. Offsets in a gap before the original clamp to 0.
                        return SyncMediaTimelinePositionData(
                            originalSegment.originalIndex,
                            maxOf(target.offsetMs - originalSegmentStartMs, 0)
                        )
                    }
                }
            }
        }

        // If no segment found, return one past the end
        return endSyncMediaPosition()
    }

    /**
     * computeFixedOffsets changes the original segments first. The Sync Media entries are then
     * marked FIXED, and the duration is rebuilt last so it sees the new ends.
     */
    fun fixSegmentDurations(segmentIndex: Int, durationMs: Int): List<SegmentOffset> {
        val originalOffsets = computeFixedOffsets(segmentIndex, durationMs)
        originalOffsets.forEach {
            syncMediaSegments[it.index] =
                syncMediaSegments[it.index].copy(
                    it.durationMs,
                    SyncMediaSegmentDurationType.FIXED
                )
        }
        duration = computeDuration()
        return originalOffsets
    }

    fun toTimelineOffset(audioTimelinePosition: AudioTimelinePosition): Int {
        val targetSegmentIndex = audioTimelinePosition.segmentIndex
        if (segments.isEmpty() || targetSegmentIndex < 0) {
            return 0
        }

        if (targetSegmentIndex > segments.lastIndex) {
            // 0 here means "unknown", which looks the same as the true start.
            if (segments.any { it.getTotalDuration() is Duration2.Exhausted }) {
                // At least one preceding segment has indeterminate duration, so can't calculate timeline position.
                return 0
            }

            // Position is beyond end of available segments, so return total playback timeline duration (end of book).
            return segments.sumOf { (it.getTotalDuration() as Duration2.FixedDuration).durationMs }
        }

        val precedingSegments = segments.take(targetSegmentIndex)
        if (precedingSegments.any { it.getTotalDuration() is Duration2.Exhausted }) {
            // At least one preceding segment has indeterminate duration, so can't calculate timeline position.
            return 0
        }

        // Sum preceding segment durations (all preceding segments have a known duration).
        var playbackTimelineMs = segments.take(targetSegmentIndex).sumOf {
            (it.getTotalDuration() as Duration2.FixedDuration).durationMs
        }

        val targetPlaybackSegment = segments[targetSegmentIndex]
        val targetOffsetMs = audioTimelinePosition.offsetMs
        var originalTimelineMs = 0
        for (originalSegment in targetPlaybackSegment.originalSegments) {
            when (val segmentEnd = originalSegment.endMs) {
                SegmentEnd.OpenEnd -> {
                    // We don't have any further information, so give up.
                    return playbackTimelineMs + targetOffsetMs
                }

                is SegmentEnd.BoundedTiming -> {
                    if (targetOffsetMs < segmentEnd.endMs - targetPlaybackSegment.getStartOffset()) {
                        // Offset is inside current segment, so add offset within segment to total.
                        val offsetWithinSegment = targetOffsetMs - originalSegment.startMs
                        // With a start of 1000, originals [1000,2000] and [2000,3500], and offset
                        // 1300, the result is 1000 + 1300 - 2000 = 300 into the second. Adding the
                        // first original's 1000 gives 1300.
                        val timelineOffset = targetPlaybackSegment.getStartOffset() + offsetWithinSegment

                        // This clamps offsets that land in a gap before the original's start.
                        playbackTimelineMs += maxOf(timelineOffset, 0)
                        playbackTimelineMs += originalTimelineMs
                        return playbackTimelineMs
                    }

                    // Offset is past this original segment, so add its full duration.
                    originalTimelineMs += (originalSegment.totalDuration as Duration2.FixedDuration).durationMs
                }
            }
        }

        // Offset is past all original segments, so add their full durations.
        playbackTimelineMs += originalTimelineMs
        return playbackTimelineMs
    }

    /**
     * Changes the target segment's originals so they span durationMs, and returns (original index,
     * old ms, new ms) for each changed one.
     */
    private fun computeFixedOffsets(segmentIndex: Int, durationMs: Int): List<SegmentOffset> {
        val targetSegment = segments[segmentIndex]
        val originalSegments = targetSegment.originalSegments
        if (originalSegments.isEmpty()) {
            // No original segments to adjust.
            return listOf()
        }

        // Negative durations are treated as 0.
        val newDurationMs = maxOf(durationMs, 0)

        val endPoint = targetSegment.getEndPoint()
        val targetDurationMs = if (endPoint is SegmentEnd.BoundedTiming) {
            endPoint.endMs - targetSegment.getStartOffset()
        } else {
            // Treat OpenEnd as infinite
            Int.MAX_VALUE
        }

        // An OpenEnd target gets Int.MAX_VALUE, so it never takes this extend branch.
        if (newDurationMs > targetDurationMs) {
            // Extend the last original segment to cover the new duration
            val last = originalSegments.lastOrNull() ?: return listOf()

            val lastOriginalDuration = when (val lastDuration = last.totalDuration) {
                is Duration2.Exhausted -> last.approximateDurationMs
                is Duration2.FixedDuration -> lastDuration.durationMs
            }

            // With a span of 3000 and a new duration of 3500, the last original's end moves 500 ms
            // later.
            val extendMs = newDurationMs - targetDurationMs

            val newEndMs = when (val end = last.endMs) {
                is SegmentEnd.OpenEnd -> {
                    return listOf()
                }

                is SegmentEnd.BoundedTiming -> {
                    end.endMs + extendMs
                }
            }
            last.endMs = SegmentEnd.BoundedTiming(newEndMs)
            // The new duration is read after endMs is reassigned, so it reflects the moved end.
            return listOf(
                SegmentOffset(
                    last.originalIndex,
                    lastOriginalDuration,
                    (last.totalDuration as Duration2.FixedDuration).durationMs
                )
            )

        } else {
            // The count includes the current original, so drop(consumedCount) leaves only the ones
            // after it.
            var consumedCount = 0
            for (originalSegment in originalSegments) {
                consumedCount++
                val originalDuration = originalSegment.totalDuration
                if (originalDuration !is Duration2.FixedDuration) {
                    // Unknown duration, so end this original segment at the new duration
                    val targetEndMs = targetSegment.getStartOffset() + newDurationMs
                    originalSegment.endMs = SegmentEnd.BoundedTiming(targetEndMs)
                    if (targetEndMs < originalSegment.startMs) {
                        // Keep the start from passing the new end.
                        originalSegment.startMs = targetEndMs
                    }
                    return listOf(
                        SegmentOffset(
                            originalSegment.originalIndex,
                            originalSegment.approximateDurationMs,
                            (originalSegment.totalDuration as Duration2.FixedDuration).durationMs
                        )
                    )
                }

                val originalEnd = originalSegment.endMs as? SegmentEnd.BoundedTiming
                // An OpenEnd counts as end 0 here, so it is never cut.
                if ((originalEnd?.endMs ?: 0) - targetSegment.getStartOffset() > newDurationMs) {
                    // This original segment passes the new duration, so cut it there
                    val targetEndMs = targetSegment.getStartOffset() + newDurationMs
                    originalSegment.endMs = SegmentEnd.BoundedTiming(targetEndMs)
                    if (targetEndMs < originalSegment.startMs) {
                        // Keep the start from passing the new end.
                        originalSegment.startMs = targetEndMs
                    }
                    val cutOffsets = listOf(
                        SegmentOffset(
                            originalSegment.originalIndex,
                            originalDuration.durationMs,
                            (originalSegment.totalDuration as Duration2.FixedDuration).durationMs
                        )
                    )

                    // Collapse remaining segments
                    val collapsedOffsets = originalSegments.drop(consumedCount).map { following ->
                        val followingDurationMs = when (val followingDuration = following.totalDuration) {
                            is Duration2.Exhausted -> following.approximateDurationMs
                            is Duration2.FixedDuration -> followingDuration.durationMs
                        }
                        // Following originals shrink to zero length at the cut point and are
                        // reported with a new duration of 0. Example: start 1000 with originals
                        // [1000,2000], [2000,3000], [3000,4000] and a new duration of 1500 cuts
                        // the second original to end at 2500, and the third becomes [2500,2500].
                        following.startMs = targetEndMs
                        following.endMs = SegmentEnd.BoundedTiming(targetEndMs)
                        SegmentOffset(following.originalIndex, followingDurationMs, 0)
                    }
                    return cutOffsets + collapsedOffsets
                }
            }
            // No original passes the new duration, so nothing changed.
            return listOf()
        }
    }

    fun computeDuration(): Duration2 {
        // Unknown segments count as 0 once any segment is known. An empty list gives Exhausted.
        if (segments.any { it.getTotalDuration() !is Duration2.Exhausted }) {
            // At least one segment has a known duration, so sum the known durations.
            return Duration2.FixedDuration(segments.sumOf { (it.getTotalDuration() as? Duration2.FixedDuration)?.durationMs ?: 0 })
        }
        return Duration2.Exhausted
    }

    fun endSyncMediaPosition(): SyncMediaTimelinePositionData {
        return SyncMediaTimelinePositionData(
            segmentIndex = syncMediaSegments.size,
            offsetWithinSegmentMs = 0
        )
    }

}
