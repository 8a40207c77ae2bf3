/*
 * Represents one page shown in a reader view and forwards its requests to the view bridge for that
 * view's index. The suspending methods wrap each bridge call in a success or error result. The
 * callback overloads launch those same suspending methods in this page's own coroutine scope and
 * hand onSuccess and onError to launchWithResult or launchAndThen.
 */
package app.pdf.publication

import app.loading.ViewBridge
import app.reader.launchAndThen
import app.reader.launchWithResult
import com.telnetro.core.base.Rect
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.core.publication.base.PageSpreadSlot
import com.telnetro.readingsystem.base.VisibleContentRectsOptions
import com.telnetro.readingsystem.base.VisibleContentRectsResultData
import com.telnetro.readingsystem.base.VisiblePage
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * A page visible in a reader view.
 *
 * Content-rect and selection requests are forwarded through [viewChannel] for the view at
 * [viewIndex]. The callback variants run on the main dispatcher within this page's own job.
 */
internal class VisiblePageImpl(
    override var boundingClientRect: Rect?,
    override val pageSpreadSlot: PageSpreadSlot,
    override val rangeLocator: SimpleLocatorData,
    override val readerDocumentIndexInSpine: Int,
    override val startLocator: SimpleLocatorData,
    private val viewIndex: Int,
    private val viewChannel: ViewBridge,
) : VisiblePage, CoroutineScope {

    /**
     * One job per page; every coroutine launched through this scope is its child, so cancelling
     * this job would stop any pending callback request.
     */
    private val job: CompletableJob = Job()
    /**
     * The getter builds a new context on each access, but it always combines the same main
     * dispatcher with the same job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override suspend fun fetchRectsForVisibleContent(
        data: SimpleLocatorData?,
        options: VisibleContentRectsOptions,
    ): TelnetroResult<VisibleContentRectsResultData> =
        try {
            // The bridge result is wrapped directly; any exception the bridge throws becomes an
            // Error result.
            TelnetroResult.Success(viewChannel.fetchVisibleContentRects(viewIndex, data, options))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }

    override suspend fun setContentSelection(data: SimpleLocatorData): TelnetroResult<Unit> =
        try {
            viewChannel.setContentSelection(viewIndex, data)
            // Success is returned only after the bridge call comes back without throwing.
            TelnetroResult.Success(Unit)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }

    override fun fetchRectsForVisibleContent(
        data: SimpleLocatorData?,
        options: VisibleContentRectsOptions,
        onSuccess: (VisibleContentRectsResultData) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // The lambda calls the suspending overload above, so the callback form keeps the same
        // error conversion.
        launchWithResult({ fetchRectsForVisibleContent(data, options) }, onSuccess, onError)
    }

    override fun setContentSelection(locator: SimpleLocatorData, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit) {
        launchAndThen({ setContentSelection(locator) }, onSuccess, onError)
    }

}
