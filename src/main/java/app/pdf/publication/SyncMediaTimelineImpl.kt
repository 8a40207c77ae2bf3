/*
 * Exposes the fields of a sync-media timeline and converts between millisecond offsets and segment
 * positions locally. Locator, position and range lookups go through the bridge, keyed by
 * timelineId. Each suspend lookup catches any Throwable and returns it as TelnetroResult.Error
 * instead of throwing. Each callback overload launches the matching suspend lookup in this scope
 * through launchWithResult. Offset conversion sums the segments' approximate durations in list
 * order. segments is a mutable copy of the data's list, so changing it alters later conversions
 * but leaves timelineData as it was.
 */
package app.pdf.publication

import app.loading.SyncMediaTimelineBridge
import app.reader.SpineNavigationItem
import app.reader.launchWithResult
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.SyncMediaFormat
import com.telnetro.readingsystem.base.SyncMediaObjectData
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.base.SyncMediaTimelineData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SyncMediaTimelineImpl(
    val timelineId: Int,
    private val timelineData: SyncMediaTimelineData,
    private val channel: SyncMediaTimelineBridge,
) : SyncMediaTimeline, CoroutineScope {
    override val syncMediaFormat: SyncMediaFormat = timelineData.syncMediaFormat
    override val approximateDurationMs: Int = timelineData.approximateDurationMs
    override val readerPublicationDefaultLocatorUrl: String =
        timelineData.readerPublicationDefaultLocatorUrl
    override val mediaObjects: List<SyncMediaObjectData> = timelineData.mediaObjects
    override val segments: MutableList<SyncMediaSegmentData> = timelineData.segments.toMutableList()

    /**
     * The context holds only the main dispatcher and no Job, so this scope itself has no handle
     * for cancelling what is launched in it.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
    /**
     * Adds up the durations of all segments before the given index, then adds the offset within
     * the segment. With durations 1000, 2000 and 1500, position (2, 300) gives 1000 + 2000 + 300 =
     * 3300. A negative index returns 0, and an index past the last segment returns
     * approximateDurationMs. offsetWithinSegmentMs is not checked against the segment's own
     * duration.
     */
    override fun getApproximateOffsetMs(position: SyncMediaTimelinePositionData): Int {
        if (position.segmentIndex < 0) return 0

        if (position.segmentIndex > segments.lastIndex) return approximateDurationMs

        var result = 0
        for (i in 0 until position.segmentIndex) {
            val segment = segments[i]
            result += segment.approximateDurationMs
        }

        result += position.offsetWithinSegmentMs

        return result
    }

    /**
     * Walks the segments and subtracts each one's duration until the remainder falls inside a
     * segment. With durations 1000, 2000 and 1500, offset 3300 leaves 2300 after the first segment
     * and 300 after the second, giving (2, 300). An offset exactly at a segment's end lands at
     * offset 0 of the next segment.
     */
    override fun getTimelinePositionFromApproximateOffsetMs(offsetMs: Int): SyncMediaTimelinePositionData {
        if (offsetMs <= 0) return SyncMediaTimelinePositionData(0, 0)
        // Shadows the parameter so the remaining offset can be decremented inside the loop.
        var offsetMs = offsetMs
        segments.forEachIndexed { segmentIndex, segment ->

            // The offset is within this segment
            if (offsetMs < segment.approximateDurationMs) {
                return SyncMediaTimelinePositionData(
                    segmentIndex = segmentIndex,
                    offsetWithinSegmentMs = offsetMs,
                )
            }

            // The offset is not within this segment, continue to the next one
            offsetMs -= segment.approximateDurationMs
        }
        // The offset is not within any segment, return the end of the timeline
        return SyncMediaTimelinePositionData(segmentIndex = segments.size, offsetWithinSegmentMs = 0)
    }

    override suspend fun fetchLocator(position: SyncMediaTimelinePositionData): TelnetroResult<SimpleLocatorData> {
        // Any failure, including bridge errors, is returned as TelnetroResult.Error instead of
        // being thrown.
        return try {
            val locatorData = channel.fetchLocator(
                timelineId = timelineId,
                timelinePositionData = position
            )
            // A null reply from the bridge fails the !! check, and that exception is also returned
            // as an Error.
            TelnetroResult.Success(locatorData!!)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun fetchTimelinePosition(locator: SimpleLocatorData):
            TelnetroResult<SyncMediaTimelinePositionData> {
        return try {
            // The locator is wrapped as a WebClientLocation.Locator for the bridge, and a null
            // reply again becomes an Error through the !! check.
            val timelinePosition = channel.fetchTimelinePosition(
                timelineId = timelineId,
                webClientLocation = WebClientLocation.Locator(locator)
            )
            TelnetroResult.Success(timelinePosition!!)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun fetchTimelinePosition(navigationItem: ReaderPublicationNavigationItem):
            TelnetroResult<SyncMediaTimelinePositionData> {
        return try {
            // Only a SpineNavigationItem supplies the spineIndex and id the bridge request needs.
            // Any other item throws, and the catch below returns that as an Error.
            if (navigationItem !is SpineNavigationItem) {
                throw InvalidReaderPublicationNavigationItem()
            }
            val locator = channel.fetchTimelinePosition(
                timelineId = timelineId,
                webClientLocation = WebClientLocation.NavigationItem(
                    publicationId = navigationItem.spineIndex,
                    navigationItemId = navigationItem.id,
                )
            )
            TelnetroResult.Success(locator!!)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun fetchTimelineRange(locator: SimpleLocatorData):
            TelnetroResult<SyncMediaTimelineRangeData?> {
        return try {
            // Unlike the other lookups, a null range is passed through as Success(null). A reply
            // of another type fails the cast and is returned as an Error.
            val timelineRange = channel.fetchTimelineRange(
                timelineId = timelineId,
                input = locator
            ) as SyncMediaTimelineRangeData?
            TelnetroResult.Success(timelineRange)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override fun fetchLocator(
        position: SyncMediaTimelinePositionData,
        onSuccess: (SimpleLocatorData?) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // The lambda passes no callbacks, so it resolves to the suspend fetchLocator above rather
        // than recursing into this overload.
        launchWithResult({ fetchLocator(position) }, onSuccess, onError)
    }

    override fun fetchTimelineRange(
        locator: SimpleLocatorData,
        onSuccess: (SyncMediaTimelineRangeData?) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // This is the callback form of the suspend fetchTimelineRange, so a null range reaches
        // onSuccess as null.
        launchWithResult({ fetchTimelineRange(locator) }, onSuccess, onError)
    }

    override fun fetchTimelinePosition(
        locator: SimpleLocatorData,
        onSuccess: (SyncMediaTimelinePositionData?) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // The lambda calls the suspend locator overload, whose result is non-null whenever it
        // succeeds.
        launchWithResult({ fetchTimelinePosition(locator) }, onSuccess, onError)
    }

    override fun fetchTimelinePosition(
        navigationItem: ReaderPublicationNavigationItem,
        onSuccess: (SyncMediaTimelinePositionData?) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // The navigation-item check happens inside the suspend overload, so a non-spine item
        // reaches onError, not an exception thrown to the caller.
        launchWithResult({ fetchTimelinePosition(navigationItem) }, onSuccess, onError)
    }
}
