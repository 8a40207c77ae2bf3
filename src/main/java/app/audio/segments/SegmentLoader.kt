package app.audio.segments

import android.content.Context
import app.audio.AudioDurationReader
import app.audio.SegmentEnd.BoundedTiming
import app.audio.SegmentEnd.OpenEnd
import app.audio.SegmentOffset
import app.audio.TimelineMapper
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.base.SyncMediaPlayerErrorType

/**
 * Loads the durations of open-ended segments and fixes the timeline's segment
 * durations with them. Failures are reported through an `onError` callback as
 * [SyncMediaPlayerErrorType.MEDIA_LOAD_ERROR].
 */
object SegmentLoader {

    /**
     * Loads the duration of the segment at [index], retrying up to [retries] times on failure.
     * Returns the adjusted offsets, or null once all attempts have failed, after reporting
     * the error through [onError].
     */
    suspend fun loadSegmentWithRetry(
        loader: AudioDurationReader,
        timeline: TimelineMapper,
        index: Int,
        onError: ((Exception, Int, SyncMediaPlayerErrorType) -> Unit)?,
        retries: Int,
    ): List<SegmentOffset>? {
        // The index must be within timeline.segments, or this throws before any fetch.
        val segment = timeline.segments[index]
        return when (val result = loader.fetchDuration(segment.url)) {
            is TelnetroResult.Success -> {
                val durationSeconds = result.data
                val offsetSeconds = segment.getStartOffset()
                val effectiveDuration = if (segment.playToEndOfFile) {
                    durationSeconds - offsetSeconds
                } else {
                    @Suppress("KotlinConstantConditions")
                    when (val endPoint = segment.getEndPoint()) {
                        is OpenEnd -> durationSeconds - offsetSeconds
                        is BoundedTiming -> {
                            // The end is clamped to the file's duration: with end 12, duration 10
                            // and offset 2, the result is 8, not 10.
                            if (endPoint.endMs <= durationSeconds) {
                                endPoint.endMs - offsetSeconds
                            } else {
                                durationSeconds - offsetSeconds
                            }
                        }
                    }
                }
                timeline.fixSegmentDurations(index, effectiveDuration)
            }

            is TelnetroResult.Error -> {
                // Retry without delay while attempts remain.
                if (retries > 0) {
                    // There is no delay between attempts, and loadAllSegments passes 1, so each
                    // segment is fetched at most twice.
                    loadSegmentWithRetry(loader, timeline, index, onError, retries - 1)
                } else {
                    onError?.let {
                        val segmentIndex =
                            segment.originalSegments.firstOrNull()?.originalIndex ?: 0
                        it(
                            result.exception,
                            segmentIndex,
                            SyncMediaPlayerErrorType.MEDIA_LOAD_ERROR,
                        )
                    }
                    null
                }
            }
        }
    }

    suspend fun loadAllSegments(
        timeline: TimelineMapper,
        resourceProvider: ResourceProvider,
        context: Context,
        onError: OnErrorAdapter,
    ): List<SegmentOffset> {
        // Only open-ended segments are loaded, and bounded ones are skipped even when
        // playToEndOfFile is set.
        val indicesToLoad = timeline.segments.withIndex().filter { (_, segment) ->
            @Suppress("KotlinConstantConditions")
            when (segment.getEndPoint()) {
                is OpenEnd -> true
                is BoundedTiming -> false
            }
        }.map { it.index }

        // This returns before any AudioDurationReader is created when there is nothing to load.
        if (indicesToLoad.isEmpty()) {
            return emptyList()
        }

        val allNewOffsets = mutableListOf<SegmentOffset>()
        val loader = AudioDurationReader(resourceProvider, context)

        try {
            for (index in indicesToLoad) {
                // A segment that fails every attempt adds no offsets, and loading carries on with the
                // next index.
                val newOffsets = loadSegmentWithRetry(loader, timeline, index, onError, 1)
                    ?: continue
                allNewOffsets.addAll(newOffsets)
            }
        } finally {
            // This is checked only once loading has ended, however it ended, so the reader's player
            // is handled once.
            val exoPlayer = loader.player
            if (exoPlayer != null) {
                if (!loader.released) {
                    loader.player?.release()
                    loader.released = true
                }
            }
        }
        return allNewOffsets
    }
}
