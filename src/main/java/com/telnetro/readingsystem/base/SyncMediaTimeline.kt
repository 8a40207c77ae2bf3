package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData

/**
 * A SyncMediaTimeline object provides a unified description of all
 * SyncMedia associated with a publication. It can be used to fetch
 * timeline positions, ranges, and locators.
 */
interface SyncMediaTimeline {

    /**
     * Returns the SyncMedia format associated with this timeline.
     */
    val syncMediaFormat: SyncMediaFormat

    /**
     * Returns the default reader publication locator URL associated with this timeline.
     */
    val readerPublicationDefaultLocatorUrl: kotlin.String

    /**
     * Returns all SyncMedia segments associated with this timeline.
     */
    val segments: List<SyncMediaSegmentData>

    /**
     * Returns the approximate SyncMedia duration in milliseconds.
     */
    val approximateDurationMs: kotlin.Int

    /**
     * Returns all SyncMediaObjects associated with this timeline.
     */
    val mediaObjects: List<SyncMediaObjectData>

    /**
     * Returns the timeline position at the given `approximateOffsetMs` in the current timeline.
     */
    fun getTimelinePositionFromApproximateOffsetMs(approximateOffsetMs: kotlin.Int): SyncMediaTimelinePositionData

    /**
     * Returns the approximate offset in milliseconds of the given timeline position.
     */
    fun getApproximateOffsetMs(position: SyncMediaTimelinePositionData): kotlin.Int

    /**
     * Fetches the nearest SyncMedia timeline position for the given locator.
     *
     * @param locator the input locator.
     *
     * @return a [TelnetroResult] with the timeline position, or null if no position was found at the
     * given locator.
     */
    suspend fun fetchTimelinePosition(
        locator: SimpleLocatorData
    ): TelnetroResult<SyncMediaTimelinePositionData?>

    /**
     * Fetches the nearest SyncMedia timeline position for the given navigation item.
     *
     * @param navigationItem the input navigation item.
     *
     * @return a [TelnetroResult] with the timeline position, or null if no position was found at the
     * given navigation item.
     */
    suspend fun fetchTimelinePosition(
        navigationItem: ReaderPublicationNavigationItem
    ): TelnetroResult<SyncMediaTimelinePositionData?>

    /**
     * Fetches the nearest SyncMedia timeline position for the given locator.
     *
     * @param locator the input locator.
     *
     * @param onSuccess called with the timeline position, or null if no position was found at the
     * given locator.
     *
     * @param onError called with a [TelnetroException] if an error occurred when fetching the timeline
     * position.
     */
    fun fetchTimelinePosition(
        locator: SimpleLocatorData,
        onSuccess: (SyncMediaTimelinePositionData?) -> Unit,
        onError: (TelnetroException) -> Unit
    )

    /**
     * Fetches the nearest SyncMedia timeline position for the given navigation item.
     *
     * @param navigationItem the input navigation item.
     *
     * @param onSuccess called with the timeline position, or null if no position was found at the
     * given navigation item.
     *
     * @param onError called with a [TelnetroException] if an error occurred when fetching the timeline
     * position.
     */
    fun fetchTimelinePosition(
        navigationItem: ReaderPublicationNavigationItem,
        onSuccess: (SyncMediaTimelinePositionData?) -> Unit,
        onError: (TelnetroException) -> Unit
    )

    /**
     * Fetches the timeline range for the given reader publication locator.
     *
     * Compared to [fetchTimelinePosition], this method returns a timeline range that spans
     * the content specified by the given locator.
     *
     * @param locator the input locator.
     *
     * @return a [TelnetroResult] with the timeline range, or null if no range was found at the
     * given locator.
     */
    suspend fun fetchTimelineRange(locator: SimpleLocatorData): TelnetroResult<SyncMediaTimelineRangeData?>

    /**
     * Fetches the timeline range for the given reader publication locator.
     *
     * Compared to [fetchTimelinePosition], this method returns a timeline range that spans
     * the content specified by the given locator.
     *
     * @param locator the input locator.
     *
     * @param onSuccess called with the timeline range, or null if no range was found at the
     * given locator.
     *
     * @param onError called with a [TelnetroException] if an error occurred when fetching the timeline
     * range.
     */
    fun fetchTimelineRange(
        locator: SimpleLocatorData,
        onSuccess: (SyncMediaTimelineRangeData?) -> Unit,
        onError: (TelnetroException) -> Unit
    )

    /**
     * Fetches the publication locator for the given timeline position.
     *
     * @param position the input SyncMedia timeline position.
     *
     * @return a [TelnetroResult] with the locator that the timeline position maps to.
     */
    suspend fun fetchLocator(
        position: SyncMediaTimelinePositionData
    ): TelnetroResult<SimpleLocatorData?>

    /**
     * Fetches the publication locator for the given timeline position.
     *
     * @param position the input SyncMedia timeline position.
     *
     * @param onSuccess called with the locator that the timeline position maps to.
     *
     * @param onError called with a [TelnetroException] if an error occurred when fetching the locator.
     */
    fun fetchLocator(
        position: SyncMediaTimelinePositionData,
        onSuccess: (SimpleLocatorData?) -> Unit,
        onError: (TelnetroException) -> Unit
    )
}
