/*
 * Asks the web side about synchronized media timelines and keeps the engine whose storage holds
 * the sync media players. Every request goes through bridgeInput on this client's
 * SYNC_MEDIA_TIMELINE channel and is awaited. The reply is cast to the response type of the same
 * name, so a reply of another type throws ClassCastException. timeline has to be set for getItem
 * to find players, and bridgeInput has to be set before any request.
 */
package app.loading

import app.audio.SeekState
import app.pdf.publication.ReadingSystemEngineImpl
import app.pdf.publication.SyncMediaPlayerImpl
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingResponse
import com.telnetro.nativebridge.message.syncmedia.SyncMediaOutgoingRequest
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.nativebridge.message.readingsystemengine.SyncMediaDurationChangeData

class SyncMediaTimelineBridge: BridgeClientBase() {
    override val channelId = NativeBridgeChannelId.SYNC_MEDIA_TIMELINE
    /**
     * Null until assigned; while it is null, getItem returns null for every id.
     */
    var timeline: ReadingSystemEngineImpl? = null

    /**
     * Looks the player up by id in the engine's storage; null when the timeline, its storage or an
     * entry for the id is missing.
     */
    fun getItem(id: Int): SyncMediaPlayerImpl? {
        return timeline?.storage?.syncMediaPlayers?.get(id)
    }

    /**
     * The range data comes back typed as Any? and is returned without a further cast, so callers
     * check its type themselves.
     */
    suspend fun fetchTimelineRange(
        timelineId: Int,
        input: SimpleLocatorData
    ): Any? {

        val result =
            bridgeInput.sendRequest(
                SyncMediaOutgoingRequest.FetchTimelineRange(
                    timelineId,
                    input
                ),
                channelId
            ).await() as SyncMediaIncomingResponse.FetchTimelineRange

        return result.timelineRangeData
    }

    suspend fun fetchTimelinePosition(
        timelineId: Int,
        webClientLocation: WebClientLocation
    ): SyncMediaTimelinePositionData? {

        val result =
            bridgeInput.sendRequest(
                SyncMediaOutgoingRequest.FetchTimelinePosition(
                    timelineId,
                    webClientLocation
                ),
                channelId
            ).await() as SyncMediaIncomingResponse.FetchTimelinePosition

        return result.timelinePositionData
    }

    suspend fun fetchLocator(
        timelineId: Int,
        timelinePositionData: SyncMediaTimelinePositionData
    ): SimpleLocatorData? {

        val result =
            bridgeInput.sendRequest(
                SyncMediaOutgoingRequest.FetchLocator(
                    timelineId,
                    timelinePositionData
                ),
                channelId
            ).await() as SyncMediaIncomingResponse.FetchLocator

        return result.locator
    }

    /**
     * Sends the player's starting state to the web side and turns the reply into a SeekState built
     * from its seek state id and approximate elapsed time in milliseconds.
     */
    suspend fun setInitialState(
        playerId: Int,
        paused: Boolean,
        ready: Boolean,
        timelinePosition: SyncMediaTimelinePositionData,
        durationChanges: List<SyncMediaDurationChangeData>,
        seekRequestCounter: Int
    ): SeekState {

        // The request takes the seek request counter second, ahead of the two flags. Its argument
        // order differs from this method's parameter order, so keep the mapping by name when
        // editing.
        val result =
            bridgeInput.sendRequest(
                SyncMediaOutgoingRequest.SetInitialState(
                    playerId,
                    seekRequestCounter,
                    paused,
                    ready,
                    timelinePosition,
                    durationChanges
                ),
                channelId
            ).await() as SyncMediaIncomingResponse.SetInitialState

        return SeekState(result.seekStateId, result.approximateElapsedTimeMs)
    }
}
