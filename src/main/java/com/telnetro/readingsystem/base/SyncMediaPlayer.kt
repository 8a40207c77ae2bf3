/*
 * Declares the contract for a player that moves through a sync media timeline and exposes its
 * readiness, playback and seeking state. Callers drive it with play, pause and several seek forms,
 * and can limit playback to a range. Progress arrives through player and range listeners that are
 * registered and unregistered in pairs.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.listener.OnSyncMediaPlayerEventListener
import com.telnetro.readingsystem.listener.OnSyncMediaRangeEventListener
import ob.a_2

public interface SyncMediaPlayer {
  public val approximateElapsedTimeMs: Int

  @a_2
  public val approximateElapsedTime: Int

  public val ready: Boolean

  @a_2 public val playing: Boolean

  public val waitingForMediaObjectRenderers: Boolean

  public val waitingForViewSynchronization: Boolean

  public var readerViewSynchronizationWaitBehavior: SyncMediaReaderViewSynchronizationWaitBehavior

  public var managedReaderViewSynchronizationOptions: SyncMediaManagedReaderViewSynchronizationOptions

  public var volume: Double

  public var playbackRate: Double

  public val atEnd: Boolean

  public val atStart: Boolean

  public val timelinePosition: SyncMediaTimelinePositionData

  public val timeline: SyncMediaTimeline

  public var muted: Boolean

  /**
   * Nullable, so callers must handle the case where the player reports no range.
   */
  public val playbackRange: SyncMediaPlaybackRangeData?

  public val paused: Boolean

  public val seeking: Boolean

  public fun play()

  public fun pause()

  public val destroyed: Boolean

  public fun removePlaybackRange()

  /**
   * Reports the outcome through a TelnetroResult wrapping the range data rather than returning the
   * data directly. The default options seek to the range start, remove the range at its end, do
   * not pause on removal and use ALWAYS_REMOVE_RANGE.
   */
  public fun setPlaybackRange(
    range: SyncMediaTimelineRangeData,
    options: SyncMediaPlaybackRangeOptions = SyncMediaPlaybackRangeOptions()
  ): TelnetroResult<SyncMediaPlaybackRangeData>

  public fun seekToTimelinePosition(position: SyncMediaTimelinePositionData)

  /**
   * When snapToVisiblePagesBoundary is omitted it is false; seekToNextSegment takes the same flag
   * with the same default.
   */
  public fun seekToPreviousSegment(snapToVisiblePagesBoundary: Boolean = false)

  /**
   * Takes milliseconds, the same unit as approximateElapsedTimeMs, whereas seekToTimelinePosition
   * takes a timeline position value.
   */
  public fun seekToApproximateTimeMs(timeInMs: Int)

  public fun seekToNextSegment(snapToVisiblePagesBoundary: Boolean = false)

  /**
   * Only the method is required; timelinePosition and locator default to null when omitted.
   */
  public fun attemptReaderViewSynchronization(method: SyncMediaReaderViewSynchronizationMethod, timelinePosition: SyncMediaTimelinePositionData? = null, locator: SimpleLocatorData? = null)

  public fun addOnSyncMediaPlayerEventListener(listener: OnSyncMediaPlayerEventListener)

  public fun removeOnSyncMediaPlayerEventListener(listener: OnSyncMediaPlayerEventListener)

  public fun addOnSyncMediaRangeEventListener(listener: OnSyncMediaRangeEventListener)

  public fun removeOnSyncMediaRangeEventListener(listener: OnSyncMediaRangeEventListener)
}
