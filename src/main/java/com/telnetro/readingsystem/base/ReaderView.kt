/*
 * Declares the view that renders a list of ReaderDocuments and through which callers navigate,
 * style and annotate them. State such as the reading position, the visible range and whether next,
 * previous or goTo can run is read from properties. Changes are pushed to listeners that are added
 * and removed in matching pairs. Each navigation step comes both as a suspending call returning
 * TelnetroResult and as a callback call taking onSuccess and onError. The two extension functions
 * at the end only forward to property setters.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.base.Length
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.listener.OnActiveGestureTypeChangedListener
import com.telnetro.readingsystem.listener.OnActiveRendererChangedListener
import com.telnetro.readingsystem.listener.OnActiveTransformChangedListener
import com.telnetro.readingsystem.listener.OnCanPerformNavigationChangedListener
import com.telnetro.readingsystem.listener.OnClipboardEventListener
import com.telnetro.readingsystem.listener.OnKeyboardEventListener
import com.telnetro.readingsystem.listener.OnMediaElementEventListener
import com.telnetro.readingsystem.listener.OnMouseEventListener
import com.telnetro.readingsystem.listener.OnNavigationIntentEventListener
import com.telnetro.readingsystem.listener.OnNavigationStateChangedListener
import com.telnetro.readingsystem.listener.OnPageProgressionTimelineEventListener
import com.telnetro.readingsystem.listener.OnPointerEventListener
import com.telnetro.readingsystem.listener.OnReadingPositionChangedListener
import com.telnetro.readingsystem.listener.OnRendererScrollEventListener
import com.telnetro.readingsystem.listener.OnRendererScrollHeightChangedEventListener
import com.telnetro.readingsystem.listener.OnRenderingStateChangedListener
import com.telnetro.readingsystem.listener.OnSelectionChangedListener
import com.telnetro.readingsystem.listener.OnSwipeNavigationGestureProgressChangedListener
import com.telnetro.readingsystem.listener.OnVisibleContentChangedListener

/**
 * The view that shows reader documents; it is navigated, styled and annotated through the engine.
 */
interface ReaderView {
    val pageProgressionTimeline: PageProgressionTimeline?
    val visiblePages: List<VisiblePage>
    val transformManager: ReaderViewTransformManager
    var options: ReaderViewOptions
    val activeGestureType: ReaderViewGestureType?
    val activeNavigationAction: NavigationAction?
    val annotationLayers: List<ReaderViewAnnotationLayer>
    /**
     * These five flags share their names with fields of ReaderViewStateData, which carries them as
     * JSON along with canTransform and activeTransform.
     */
    val atEnd: Boolean
    val atStart: Boolean
    val canPerformGoTo: Boolean
    val canPerformNext: Boolean
    val canPerformPrevious: Boolean
    /**
     * Spelled offScreen here but offscreenContentRendering in ReaderViewStateData and its JSON
     * key, so a search on one spelling misses the other.
     */
    val offScreenContentRendering: Boolean
    val pageProgressionDirection: ReaderViewPageProgressionDirection
    /**
     * readingPosition and visibleRange are SimpleLocatorData, the same type that goTo and
     * fetchRectsForVisibleContent take, so a value read here can be passed straight back to them.
     */
    val readingPosition: SimpleLocatorData
    val scrollState: ReaderViewScrollStateData
    val visibleContentRendering: Boolean
    val visibleRange: SimpleLocatorData
    var refreshOnResizeEnabled: Boolean
    var contentSelectionEnabled: Boolean
    var scriptedContentDocumentEventHandlersEnabled: Boolean
    var responsiveRendererSelectionEnabled: Boolean
    /**
     * Layers are made and destroyed only through these two calls. ReaderViewAnnotationLayer
     * exposes destroyed and can destroy its annotations, but it has no method to destroy itself.
     */
    fun createAnnotationLayer(): ReaderViewAnnotationLayer
    fun destroyAnnotationLayer(readerViewAnnotationLayer: ReaderViewAnnotationLayer)
    /**
     * CSS is passed as raw text, and the interface has no call that takes it back out.
     */
    fun addCustomCss(css: String)
    /**
     * label is optional and defaults to null. renderers, activeRenderer and removeRenderer all
     * work on the same Renderer type.
     */
    fun addRenderer(renderer: Renderer, label: String? = null)
    fun removeRenderer(renderer: Renderer)
    /**
     * All nineteen add methods below have a remove method further down that takes the same
     * listener type. Keep the two lists in step when adding an event.
     */
    fun addOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener)
    fun addOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener)
    fun addOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener)
    fun addOnCanPerformNavigationChangedListener(listener: OnCanPerformNavigationChangedListener)
    fun addOnClipboardEventListener(listener: OnClipboardEventListener)
    fun addOnKeyboardEventListener(listener: OnKeyboardEventListener)
    fun addOnMediaElementEventListener(listener: OnMediaElementEventListener)
    fun addOnMouseEventListener(listener: OnMouseEventListener)
    fun addOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener)
    fun addOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener)
    fun addOnPageProgressionTimelineEventListener(listener: OnPageProgressionTimelineEventListener)
    fun addOnPointerEventListener(listener: OnPointerEventListener)
    fun addOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener)
    fun addOnRendererScrollEventListener(listener: OnRendererScrollEventListener)
    fun addOnRendererScrollHeightChangedEventListener(listener: OnRendererScrollHeightChangedEventListener)
    fun addOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener)
    fun addOnSelectionChangedListener(listener: OnSelectionChangedListener)
    fun addOnSwipeNavigationGestureProgressChangedListener(listener: OnSwipeNavigationGestureProgressChangedListener)
    fun addOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener)
    fun removeOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener)
    fun removeOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener)
    fun removeOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener)
    fun removeOnCanPerformNavigationChangedListener(listener: OnCanPerformNavigationChangedListener)
    fun removeOnClipboardEventListener(listener: OnClipboardEventListener)
    fun removeOnKeyboardEventListener(listener: OnKeyboardEventListener)
    fun removeOnMediaElementEventListener(listener: OnMediaElementEventListener)
    fun removeOnMouseEventListener(listener: OnMouseEventListener)
    fun removeOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener)
    fun removeOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener)
    fun removeOnPageProgressionTimelineEventListener(listener: OnPageProgressionTimelineEventListener)
    fun removeOnPointerEventListener(listener: OnPointerEventListener)
    fun removeOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener)
    fun removeOnRendererScrollEventListener(listener: OnRendererScrollEventListener)
    fun removeOnRendererScrollHeightChangedEventListener(listener: OnRendererScrollHeightChangedEventListener)
    fun removeOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener)
    fun removeOnSelectionChangedListener(listener: OnSelectionChangedListener)
    fun removeOnSwipeNavigationGestureProgressChangedListener(listener: OnSwipeNavigationGestureProgressChangedListener)
    fun removeOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener)
    fun clearContentSelection()
    /**
     * Rects are asked for one VisiblePage at a time, VisiblePage being the element type of
     * visiblePages. data may be null, and the callback form below hands the same result data to
     * onSuccess.
     */
    suspend fun fetchRectsForVisibleContent(visiblePage: VisiblePage, data: SimpleLocatorData?, options: VisibleContentRectsOptions): TelnetroResult<VisibleContentRectsResultData>
    fun fetchRectsForVisibleContent(visiblePage: VisiblePage, data: SimpleLocatorData?, options: VisibleContentRectsOptions, onSuccess: (VisibleContentRectsResultData) -> Unit, onError: (TelnetroException) -> Unit)
    /**
     * focusOnReadingPosition, goTo, goToStart, next and previous all yield TelnetroResult<Unit>.
     * Success carries no value, so their callback forms call onSuccess with no arguments.
     */
    suspend fun focusOnReadingPosition(options: FocusOnReadingPositionOptions): TelnetroResult<Unit>
    fun focusOnReadingPosition(options: FocusOnReadingPositionOptions, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
    /**
     * goTo takes either a locator or a navigation item, each with or without
     * ReaderViewGotoOptions, in both suspending and callback form: eight overloads. The suspending
     * forms name the parameter data or item, the callback forms locator or navigationItem, which
     * matters to callers using named arguments.
     */
    suspend fun goTo(data: SimpleLocatorData, options: ReaderViewGotoOptions): TelnetroResult<Unit>
    suspend fun goTo(data: SimpleLocatorData): TelnetroResult<Unit>
    fun goTo(locator: SimpleLocatorData, options: ReaderViewGotoOptions, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
    fun goTo(locator: SimpleLocatorData, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
    suspend fun goTo(item: ReaderPublicationNavigationItem, options: ReaderViewGotoOptions): TelnetroResult<Unit>
    suspend fun goTo(item: ReaderPublicationNavigationItem): TelnetroResult<Unit>
    fun goTo(navigationItem: ReaderPublicationNavigationItem, options: ReaderViewGotoOptions, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
    fun goTo(navigationItem: ReaderPublicationNavigationItem, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
    suspend fun goToStart(): TelnetroResult<Unit>
    fun goToStart(onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
    suspend fun next(): TelnetroResult<Unit>
    fun next(onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
    suspend fun previous(): TelnetroResult<Unit>
    fun previous(onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
    /**
     * The four margins are given in top, right, bottom, left order.
     */
    fun setMargins(top: Int, right: Int, bottom: Int, left: Int)
    /**
     * scrollBy is the only navigation call with a Boolean result, which its callback form passes
     * to onSuccess.
     */
    suspend fun scrollBy(length: Length): TelnetroResult<Boolean>
    fun scrollBy(length: Length, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)
    /**
     * Uses the same ReaderViewGestureType as activeGestureType.
     */
    var allowedGestureTypes: List<ReaderViewGestureType>
    /**
     * Each of these five setters gives the content to show for one state, and each accepts null.
     * The load-error one takes a message and details separately.
     */
    fun setContentOnActiveRendererMissing(content: String?)
    fun setContentOnEmptyPage(content: String?)
    fun setContentOnLicenseGracePeriodExpired(content: String?)
    fun setContentOnLoadError(message: String?, details: String?)
    fun setContentOnLoading(content: String?)
    /**
     * A plain var, assigned either directly or through setReaderDocuments below.
     */
    var readerDocuments: List<ReaderDocument>
    /**
     * initialSyncMethod defaults to READER_VIEW_GOTO. Assigning the syncMediaPlayer property below
     * gives no way to pass a sync method.
     */
    fun setSyncMediaPlayer(player: SyncMediaPlayer?, initialSyncMethod: SyncMediaReaderViewSynchronizationMethod = SyncMediaReaderViewSynchronizationMethod.READER_VIEW_GOTO)
    var syncMediaPlayer: SyncMediaPlayer?
    val renderers: List<Renderer>
    /**
     * force defaults to false, so refresh() and refresh(false) are the same call.
     */
    fun refresh(force: Boolean = false)
    var activeRenderer: Renderer?
}

/** Shows the given documents in the view; the same as assigning readerDocuments. */
fun ReaderView.setReaderDocuments(documents: List<ReaderDocument>) {
    readerDocuments = documents
}

/** Applies the given options to the view; the same as assigning options. */
fun ReaderView.setOptions(options: ReaderViewOptions) {
    this.options = options
}
