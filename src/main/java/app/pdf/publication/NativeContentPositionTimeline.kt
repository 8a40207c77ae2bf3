/*
 * Answers position queries on a timeline held by the web client by forwarding each one to the
 * bridge with the stored timelineId. Locators and navigation items are both wrapped as
 * WebClientLocation values before they reach the bridge. Each suspend query wraps its bridge call
 * in a try and turns any Throwable into TelnetroResult.Error. The callback overloads hand their
 * suspend counterpart to launchWithResult on this object's own scope. Batch queries come back in
 * two layers: an outer result for the whole call and one inner result per location.
 */
package app.pdf.publication

import com.telnetro.core.base.IntegerRange
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelinePositionResult
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.toTelnetroException
import app.loading.ContentPositionTimelineBridge
import app.reader.SpineNavigationItem
import app.reader.launchWithResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Adapter for a content position timeline that lives in the web client under timelineId. Every
 * query forwards to the bridge with that id. The suspend variants never throw: any Throwable,
 * including a rejected navigation item, is returned as TelnetroResult.Error.
 */
class NativeContentPositionTimeline(
    private val timelineId: Int,
    override val length: Int,
    override val readerDocuments: List<ReaderDocument>,
    override val serializedData: String,
    override val unit: ContentPositionTimelineUnit,
    private val channel: ContentPositionTimelineBridge
) : ContentPositionTimeline, CoroutineScope {
    /**
     * The getter returns the main dispatcher on every read, so coroutines started in this scope
     * default to the main thread unless launchWithResult picks another context.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override suspend fun fetchLocator(index:Int):TelnetroResult<SimpleLocatorData> {
        return try{
            // If the bridge returns null, the !! throws a NullPointerException, and the catch
            // below turns it into an Error. Callers never see a null locator inside Success.
            TelnetroResult.Success(channel.fetchLocator(timelineId, index)!!)
        }catch(e:Throwable){
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    /**
     * Both bounds go to the bridge unchanged, and this method does not check their order.
     */
    override suspend fun fetchLocatorAsRange(rangeStart:Int, rangeEnd:Int): TelnetroResult<SimpleLocatorData> {
        return try{
            TelnetroResult.Success(channel.fetchLocatorAsRange(timelineId, rangeStart, rangeEnd)!!)
        }catch(e:Throwable){
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun fetchTimelinePosition(locator:SimpleLocatorData): TelnetroResult<Int> {
        return try{
            // Wrapping the locator gives the bridge the same location type that the navigation
            // item overloads send, so one bridge method serves both.
            TelnetroResult.Success(channel.fetchTimelinePosition(timelineId, WebClientLocation.Locator(locator)))
        }catch(e:Throwable){
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    /**
     * The outer Error covers only a failure of the whole call. For example, if three locators are
     * sent and the web side cannot place the second, the result is Success([Success(p0), Error(e),
     * Success(p2)]).
     */
    override suspend fun fetchTimelinePositions(locators: List<SimpleLocatorData>): TelnetroResult<List<TelnetroResult<Int>>>{
        return try{
            val results = channel.fetchTimelinePositions(timelineId, locators.map { WebClientLocation.Locator(it) })
            // Each bridge result is converted in the order the bridge returns them, and a per-item
            // error stays inside the list instead of failing the batch.
            TelnetroResult.Success(results.map{ toTelnetroResult(it) })
        }catch(e:Throwable){
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun fetchTimelinePositionsForNavigationItems(navigationItems: List<ReaderPublicationNavigationItem>): TelnetroResult<List<TelnetroResult<Int>>>{
        return try{    
            // The item conversion runs for the whole list before the bridge is called. One item
            // that is not a SpineNavigationItem therefore fails the entire batch with the outer Error
            // and no per-item results.
            val results = channel.fetchTimelinePositions(timelineId, navigationItems.map { toNavigationItemLocation(it) })
            // The mapping is the same as in fetchTimelinePositions, so per-item web errors stay
            // inside Success even though a conversion failure above does not.
            TelnetroResult.Success(results.map{ toTelnetroResult(it) })
        }catch(e:Throwable){
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    /**
     * The bridge gives back the span of timeline positions the locator covers, and it is passed on
     * without change.
     */
    override suspend fun fetchTimelineRange(locator:SimpleLocatorData): TelnetroResult<IntegerRange> {
        return try{
            TelnetroResult.Success(channel.fetchTimelineRange(timelineId, WebClientLocation.Locator(locator)))
        }catch(e:Throwable){
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    /**
     * Success(false) means the web side answered that there is no overlap. A failed query gives an
     * Error instead.
     */
    override suspend fun intersectsLocator(locator:SimpleLocatorData): TelnetroResult<Boolean> {
        return try{
            TelnetroResult.Success(channel.intersectsLocator(timelineId, WebClientLocation.Locator(locator)))
        }catch(e:Throwable){
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    /**
     * The conversion happens inside the try block. An unsupported navigation item therefore
     * becomes TelnetroResult.Error, not a thrown exception.
     */
    override suspend fun fetchTimelinePosition(item: ReaderPublicationNavigationItem): TelnetroResult<Int> {
        return try{
            TelnetroResult.Success(channel.fetchTimelinePosition(timelineId, toNavigationItemLocation(item)))
        }catch(e:Throwable){
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    /**
     * The item goes through the same SpineNavigationItem check as fetchTimelinePosition(item), and
     * a rejected item becomes an Error before the bridge is called.
     */
    override suspend fun fetchTimelineRange(item: ReaderPublicationNavigationItem): TelnetroResult<IntegerRange> {
        return try{
            TelnetroResult.Success(channel.fetchTimelineRange(timelineId, toNavigationItemLocation(item)))
        }catch(e:Throwable){
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    /**
     * A rejected navigation item ends as an Error here too, not as Success(false).
     */
    override suspend fun intersectsLocator(item:ReaderPublicationNavigationItem): TelnetroResult<Boolean> {
        return try{
            TelnetroResult.Success(channel.intersectsLocator(timelineId, toNavigationItemLocation(item)))
        }catch(e:Throwable){
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    /**
     * The callback form of each query launches the matching suspend variant and passes its
     * TelnetroResult to onSuccess or onError.
     */
    override fun fetchLocator(index: Int, onSuccess: (SimpleLocatorData) -> Unit, onError: (TelnetroException) -> Unit) {
        // The lambda calls the suspend overload, not this callback overload, because it takes no
        // callback arguments.
        this.launchWithResult({ fetchLocator(index) }, onSuccess, onError)
    }

    override fun fetchLocatorAsRange(rangeStart: Int, rangeEnd: Int, onSuccess: (SimpleLocatorData) -> Unit, onError: (TelnetroException) -> Unit) {
        this.launchWithResult({ fetchLocatorAsRange(rangeStart, rangeEnd) }, onSuccess, onError)
    }

    override fun fetchTimelinePosition(locator: SimpleLocatorData, onSuccess: (Int) -> Unit, onError: (TelnetroException) -> Unit) {
        this.launchWithResult({ fetchTimelinePosition(locator) }, onSuccess, onError)
    }

    override fun fetchTimelineRange(locator: SimpleLocatorData, onSuccess: (IntegerRange) -> Unit, onError: (TelnetroException) -> Unit) {
        this.launchWithResult({ fetchTimelineRange(locator) }, onSuccess, onError)
    }

    override fun intersectsLocator(locator: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit) {
        this.launchWithResult({ intersectsLocator(locator) }, onSuccess, onError)
    }

    override fun fetchTimelinePosition(navigationItem: ReaderPublicationNavigationItem, onSuccess: (Int) -> Unit, onError: (TelnetroException) -> Unit) {
        this.launchWithResult({ fetchTimelinePosition(navigationItem) }, onSuccess, onError)
    }

    override fun fetchTimelineRange(navigationItem: ReaderPublicationNavigationItem, onSuccess: (IntegerRange) -> Unit, onError: (TelnetroException) -> Unit) {
        this.launchWithResult({ fetchTimelineRange(navigationItem) }, onSuccess, onError)
    }

    override fun intersectsLocator(navigationItem: ReaderPublicationNavigationItem, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit) {
        this.launchWithResult({ intersectsLocator(navigationItem) }, onSuccess, onError)
    }

    /**
     * Per-item failures arrive through onSuccess inside the list, and onError fires only when the
     * whole batch fails.
     */
    override fun fetchTimelinePositions(locators: List<SimpleLocatorData>, onSuccess: (List<TelnetroResult<Int>>) -> Unit, onError: (TelnetroException) -> Unit) {
        this.launchWithResult({ fetchTimelinePositions(locators) }, onSuccess, onError)
    }

    /**
     * A single unsupported navigation item sends the whole batch to onError, because the
     * conversion fails before the bridge is reached.
     */
    override fun fetchTimelinePositionsForNavigationItems(navigationItems: List<ReaderPublicationNavigationItem>, onSuccess: (List<TelnetroResult<Int>>) -> Unit, onError: (TelnetroException) -> Unit) {
        this.launchWithResult({ fetchTimelinePositionsForNavigationItems(navigationItems) }, onSuccess, onError)
    }

    // Only navigation items created by this reader carry the data the web client needs.
    private fun toNavigationItemLocation(navigationItem: ReaderPublicationNavigationItem): WebClientLocation.NavigationItem {
        // The as? cast gives null for any other implementation of the interface, and the elvis
        // turns that into the exception caught by the calling suspend method.
        val navigationItemInternal = navigationItem as? SpineNavigationItem
            ?: throw InvalidReaderPublicationNavigationItem()

        // Only spineIndex and id cross to the web client, so the web side must be able to find the
        // item from those two values alone.
        return WebClientLocation.NavigationItem(navigationItemInternal.spineIndex,navigationItemInternal.id)
    }

    /**
     * This keeps the web side's error message and error type in the TelnetroException, so callers
     * can tell per-item failures apart.
     */
    private fun toTelnetroResult(result: ContentPositionTimelinePositionResult): TelnetroResult<Int> {
        // A Success keeps the integer position unchanged, and an Error becomes a new
        // TelnetroException built from the web side's message and type.
        return when (result) {
            is ContentPositionTimelinePositionResult.Success -> TelnetroResult.Success(result.result)
            is ContentPositionTimelinePositionResult.Error -> TelnetroResult.Error(
                TelnetroException(result.errorMessage, result.errorType)
            )
        }
    }
}
