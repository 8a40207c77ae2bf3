/*
 * Asks the web side of the bridge about content position timelines: locators for timeline indices,
 * timeline positions and ranges for web client locations, and whether a location intersects a
 * locator. Each suspend method builds one request and sends it through bridgeInput on the
 * CONTENT_POSITION_TIMELINE channel. It then awaits the reply, casts it to the response type of
 * the same name and returns one field of it. bridgeInput must be assigned before any call.
 */
package app.loading

import com.telnetro.core.base.IntegerRange
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelineIncomingResponse
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelineOutgoingRequest
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelinePositionResult

/**
 * channelId is not overridden and stays null from the base class, so each request names the
 * CONTENT_POSITION_TIMELINE channel itself.
 */
class ContentPositionTimelineBridge : BridgeClientBase() {
    /**
     * Sends timelineIndex and depthIndex along with the timeline id; a null locator in the reply
     * is passed on unchanged.
     */
    suspend fun fetchLocatorAsRange(
        timelineId: Int,
        timelineIndex: Int,
        depthIndex: Int
    ): SimpleLocatorData? {

        // await suspends until the reply arrives; a reply of another response type fails the cast
        // with ClassCastException instead of returning.
        val result =
            bridgeInput.sendRequest(
                ContentPositionTimelineOutgoingRequest.FetchLocatorAsRange(
                    timelineId,
                    timelineIndex,
                    depthIndex
                ),
                NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
            ).await() as ContentPositionTimelineIncomingResponse.FetchLocatorAsRange

        return result.locator
    }

    suspend fun fetchLocator(
        timelineId: Int,
        index: Int
    ): SimpleLocatorData? {

        val result =
            bridgeInput.sendRequest(
                ContentPositionTimelineOutgoingRequest.FetchLocator(
                    timelineId,
                    index
                ),
                NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
            ).await() as ContentPositionTimelineIncomingResponse.FetchLocator

        return result.locator
    }

    /**
     * Maps one web client location to an integer position on the timeline; the reply field is a
     * non-null Int.
     */
    suspend fun fetchTimelinePosition(
        timelineId: Int,
        webClientLocation: WebClientLocation
    ): Int {

        val result =
            bridgeInput.sendRequest(
                ContentPositionTimelineOutgoingRequest.FetchTimelinePosition(
                    timelineId,
                    webClientLocation
                ),
                NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
            ).await() as ContentPositionTimelineIncomingResponse.FetchTimelinePosition

        return result.timelinePosition
    }

    /**
     * Batch form of fetchTimelinePosition: every location goes in a single request, and the items
     * come back in the order the reply lists them.
     */
    suspend fun fetchTimelinePositions(
        timelineId: Int,
        webClientLocations: List<WebClientLocation>
    ): List<ContentPositionTimelinePositionResult> {

        val result =
            bridgeInput.sendRequest(
                ContentPositionTimelineOutgoingRequest.FetchTimelinePositions(
                    timelineId,
                    webClientLocations
                ),
                NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
            ).await() as ContentPositionTimelineIncomingResponse.FetchTimelinePositions

        return result.items
    }

    /**
     * Returns the span of timeline positions that the location covers, as an IntegerRange.
     */
    suspend fun fetchTimelineRange(
        timelineId: Int,
        webClientLocation: WebClientLocation
    ): IntegerRange {

        val result =
            bridgeInput.sendRequest(
                ContentPositionTimelineOutgoingRequest.FetchTimelineRange(
                    timelineId,
                    webClientLocation
                ),
                NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
            ).await() as ContentPositionTimelineIncomingResponse.FetchTimelineRange

        return result.timelineRange
    }

    /**
     * Returns the reply's result flag as it is.
     */
    suspend fun intersectsLocator(
        timelineId: Int,
        webClientLocation: WebClientLocation
    ): Boolean {

        val result =
            bridgeInput.sendRequest(
                ContentPositionTimelineOutgoingRequest.IntersectsLocator(
                    timelineId,
                    webClientLocation
                ),
                NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
            ).await() as ContentPositionTimelineIncomingResponse.IntersectsLocator

        return result.result
    }
}
