/*
 * Wraps a snapshot of the page progression timeline data and answers position and locator queries
 * by asking the view bridge. Each query has a suspend form and a callback form. The suspend form
 * turns anything the bridge throws into an Error result through ask. The callback form hands the
 * suspend form to launchWithResult in this scope, which runs on the main dispatcher.
 */
package app.pdf.publication

import app.loading.ViewBridge
import app.reader.SpineNavigationItem
import app.reader.launchWithResult
import callback.Callback
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.PageProgressionTimelineData
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.PageProgressionTimelineRangeData
import com.telnetro.readingsystem.base.PageProgressionTimelineType
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.InvalidReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The reader view's page progression timeline as the view last reported it; positions and
 * locators are asked of the view.
 */
internal class PageProgressionTimelineImpl(
    private val data: PageProgressionTimelineData,
    private val viewChannel: ViewBridge,
) : PageProgressionTimeline, CoroutineScope {

    /**
     * The getter returns Dispatchers.Main on every read, so every block launched by the callback
     * overloads starts on the main thread.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main

    /**
     * These three values come straight from data, so they change only when a new instance is made
     * through withVisibleRange.
     */
    override val timelineType: PageProgressionTimelineType get() = data.timelineType
    override val totalNumberOfPages: Int get() = data.totalNumberOfPages
    override val visibleTimelineRange: PageProgressionTimelineRangeData get() = data.visibleTimelineRange

    /**
     * Builds a new instance that shares the same view bridge, leaving this one and its range
     * untouched.
     */
    fun withVisibleRange(range: PageProgressionTimelineRangeData) =
        PageProgressionTimelineImpl(data.copy(visibleTimelineRange = range), viewChannel)

    /**
     * A value returned by block becomes Success; any Throwable becomes Error through
     * toTelnetroException.
     */
    private suspend fun <T> ask(block: suspend () -> T): TelnetroResult<T> =
        try {
            TelnetroResult.Success(block())
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }

    override suspend fun fetchPositionFromLocator(locator: SimpleLocatorData) =
        ask { viewChannel.fetchPositionFromLocator(WebClientLocation.Locator(locator)) }

    /**
     * The suspend overload is the block, and its Success or Error reaches onSuccess or onError
     * through launchWithResult.
     */
    override fun fetchPositionFromLocator(locator: SimpleLocatorData, onSuccess: Callback, onError: Callback) =
        launchWithResult({ fetchPositionFromLocator(locator) }, { onSuccess(it) }, { onError(it) })

    override suspend fun fetchPositionFromLocator(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<PageProgressionTimelinePositionData> {
        // Only a SpineNavigationItem carries the spine index and id the view needs. Any other type
        // returns Error at once, without asking the view.
        val item = navigationItem as? SpineNavigationItem ?: return TelnetroResult.Error(InvalidReaderPublicationNavigationItem())
        return ask { viewChannel.fetchPositionFromLocator(WebClientLocation.NavigationItem(item.spineIndex, item.id)) }
    }

    override fun fetchPositionFromLocator(navigationItem: ReaderPublicationNavigationItem, onSuccess: Callback, onError: Callback) =
        launchWithResult({ fetchPositionFromLocator(navigationItem) }, { onSuccess(it) }, { onError(it) })

    /**
     * The page index goes to the view unchecked, so the view decides what an out-of-range index
     * yields.
     */
    override suspend fun fetchLocatorFromPageIndex(pageIndex: Int) = ask { viewChannel.fetchLocatorFromPageIndex(pageIndex) }

    override fun fetchLocatorFromPageIndex(pageIndex: Int, onSuccess: Callback, onError: Callback) =
        launchWithResult({ fetchLocatorFromPageIndex(pageIndex) }, { onSuccess(it) }, { onError(it) })

    /**
     * The position is passed to the view as it is.
     */
    override suspend fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData) =
        ask { viewChannel.fetchLocatorFromPosition(position) }

    override fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData, onSuccess: Callback, onError: Callback) =
        launchWithResult({ fetchLocatorFromPosition(position) }, { onSuccess(it) }, { onError(it) })
}
