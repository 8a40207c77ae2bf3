/*
 * Declares the callbacks that an audio player invokes on each listener added through
 * addOnMediaPlayerEventListener. The play, pause, ready and end callbacks take no arguments; the
 * seek, waiting, error and duration callbacks each receive an event data object.
 */
package com.telnetro.readingsystem.audio

import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaErrorEngineEventData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationChangedEngineEventData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData

/**
 * Registered with an audio player; told of its playback events.
 */
interface OnMediaPlayerEventListener {
    fun onEndReached()

    fun onError(data: SyncMediaErrorEngineEventData)

    fun onPaused()

    fun onPlay()

    fun onReady()

    fun onSeeked(event: SyncMediaEngineEventData)

    fun onSeeking(event: SyncMediaEngineEventData)

    fun onSegmentDurationChanged(event: SyncMediaSegmentDurationChangedEngineEventData)

    /**
     * The new position arrives in two forms: as a timeline position and as approximate
     * milliseconds.
     */
    fun onTimelinePositionChanged(timelinePosition: SyncMediaTimelinePositionData, approximateTimeMs: Int)

    fun onWaiting(event: SyncMediaWaitingEngineEventData)
}
