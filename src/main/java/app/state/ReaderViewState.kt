package app.state

import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ReaderViewPageProgressionDirection
import com.telnetro.readingsystem.base.ReaderViewScrollStateData
import com.telnetro.readingsystem.base.ReaderViewStateData

/**
 * The state of a reader view before the web layer has reported any: nothing shown, nothing
 * possible.
 */
fun createDefaultReaderViewState(): ReaderViewStateData = ReaderViewStateData(
    activeTransform = null,
    atEnd = false,
    atStart = false,
    canPerformGoTo = false,
    canPerformNext = false,
    canPerformPrevious = false,
    canTransform = false,
    offscreenContentRendering = false,
    pageProgressionDirection = ReaderViewPageProgressionDirection.LTR,
    readingPosition = SimpleLocatorData("", emptyList()),
    scrollState = ReaderViewScrollStateData(0.0, 0.0, 0.0, false),
    visibleContentRendering = false,
    visibleRange = SimpleLocatorData("", emptyList()),
)
