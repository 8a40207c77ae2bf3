/*
 * Callbacks of the synchronized media player: playback states (ready, play, pause, waiting, end
 * reached), seeking, segment life (active, duration changed, finished), errors, the reader view
 * synchronization state, and timeline position. Several take no arguments, while the segment,
 * seek, error and waiting events each bring their own data type.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaErrorEngineEventData
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationStateData
import com.telnetro.readingsystem.base.SyncMediaSegmentActiveEngineEventData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationChangedEngineEventData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData

interface OnSyncMediaPlayerEventListener {
    fun onEndReached()
    fun onError(data: SyncMediaErrorEngineEventData)
    fun onPaused()
    fun onPlay()
    fun onReaderViewSynchronizationStateChanged(data: SyncMediaReaderViewSynchronizationStateData)
    fun onReady()
    fun onSeeked(event: SyncMediaEngineEventData)
    /**
     * onSeeking and onSeeked share one event type, SyncMediaEngineEventData, which
     * onSegmentFinished also uses.
     */
    fun onSeeking(event: SyncMediaEngineEventData)
    fun onSegmentActive(event: SyncMediaSegmentActiveEngineEventData)
    fun onSegmentDurationChanged(event: SyncMediaSegmentDurationChangedEngineEventData)
    fun onSegmentFinished(event: SyncMediaEngineEventData)
    /**
     * Gets the timeline position and, separately, an approximate time in milliseconds as an Int.
     */
    fun onTimelinePositionChanged(timelinePosition: SyncMediaTimelinePositionData, approximateTimeMs: Int)
    fun onWaiting(event: SyncMediaWaitingEngineEventData)
}
