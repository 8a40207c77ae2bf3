package com.telnetro.readingsystem.base

import callback.Callback

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData

/**
 * The methods for working with a page progression timeline.
 */
public interface PageProgressionTimeline {
    /**
     * The type of page progression timeline.
     *
     * @see [PageProgressionTimelineType]
     */
    public val timelineType: PageProgressionTimelineType

    /**
     * The total number of pages registered for the timeline.
     */
    public val totalNumberOfPages: Int

    /**
     * The range of the timeline that's currently visible in the reading system's container.
     */
    public val visibleTimelineRange: PageProgressionTimelineRangeData

    /**
     * Fetches the page progression timeline position for a given locator.
     *
     * @param locator the locator to fetch the position for.
     * @return The page progression timeline position for the locator.
     *
     * @see [PageProgressionTimelinePositionData]
     */
    public suspend fun fetchPositionFromLocator(locator: SimpleLocatorData): TelnetroResult<PageProgressionTimelinePositionData>

    /**
     * Fetches the page progression timeline position for a given locator.
     *
     * @param locator   The locator to fetch the position for.
     * @param onSuccess The callback that will be called on success with the page progression timeline position for the locator.
     * @param onError The callback that will be called on failure with the error.
     *
     * @see [PageProgressionTimelinePositionData]
     */
    public fun fetchPositionFromLocator(
        locator: SimpleLocatorData,
        onSuccess: Callback,
        onError: Callback,
    )

    /**
     * Fetches the page progression timeline position for a given navigation item.
     *
     * @param navigationItem The navigation item to fetch the position for.
     * @return The page progression timeline position for the navigation item.
     *
     * @see [PageProgressionTimelinePositionData]
     */
    public suspend fun fetchPositionFromLocator(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<PageProgressionTimelinePositionData>

    /**
     * Fetches the page progression timeline position for a given navigation item.
     *
     * @param navigationItem The navigation item to fetch the position for.
     * @param onSuccess      The callback that will be called on success.
     * @param onError        The callback that will be called on failure with the error.
     *
     * @see [PageProgressionTimelinePositionData]
     */
    public fun fetchPositionFromLocator(
        navigationItem: ReaderPublicationNavigationItem,
        onSuccess: Callback,
        onError: Callback,
    )

    /**
     * Fetches the locator for a specified page index.
     *
     * @param pageIndex The index to fetch the locator for.
     * @return The locator for the page index.
     *
     * @see [SimpleLocatorData]
     */
    public suspend fun fetchLocatorFromPageIndex(pageIndex: Int): TelnetroResult<SimpleLocatorData>

    /**
     * Fetches the locator for a specified page index.
     *
     * @param pageIndex The index to fetch the locator for.
     * @param onSuccess The callback that will be called on success with the locator.
     * @param onError The callback that will be called on failure with the error.
     *
     * @see [SimpleLocatorData]
     */
    public fun fetchLocatorFromPageIndex(
        pageIndex: Int,
        onSuccess: Callback,
        onError: Callback,
    )

    /**
     * Fetches the locator for a specified position in a page progression timeline.
     *
     * @param position The position to fetch the locator for.
     * @return The locator for the position.
     *
     * @see [SimpleLocatorData]
     */
    public suspend fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData): TelnetroResult<SimpleLocatorData>

    /**
     * Fetches the locator for a specified position in a page progression timeline.
     *
     * @param position The position to fetch the locator for.
     * @param onSuccess The callback that will be called on success with the locator for the position.
     * @param onError The callback that will be called on failure with the error.
     *
     * @see [SimpleLocatorData]
     */
    public fun fetchLocatorFromPosition(
        position: PageProgressionTimelinePositionData,
        onSuccess: Callback,
        onError: Callback,
    )
}
