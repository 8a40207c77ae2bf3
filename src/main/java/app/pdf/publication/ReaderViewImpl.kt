/*
 * Adapts a reader view that lives on the far side of a message bridge to the ReaderView interface,
 * keeping a local mirror of its state. Setters and commands become outgoing messages on one
 * ViewBridge channel: plain notifications are sent and forgotten, while requests such as goTo,
 * next and focusOnReadingPosition suspend on the reply and fold any failure into a
 * TelnetroResult.Error. Each suspend command also has a callback overload that wraps the same work
 * in a small action object and launches it in this class's main-thread scope. Incoming
 * notifications pass through handleNotification, which replaces the cached view state, rebuilds
 * visible pages and the page progression timeline, and fans each event out to its listener list.
 * Renderers and annotation layers are tracked in id-keyed maps that decide which objects this view
 * accepts, so both must be added or created through this view before they are activated or
 * destroyed.
 */
package app.pdf.publication

import app.license.AudioCache
import app.loading.AnnotationChannel
import app.loading.ViewBridge
import app.reader.SpineNavigationItem
import app.reader.launchAndThen
import app.reader.launchWithResult
import app.state.createDefaultReaderViewState
import com.telnetro.core.base.Length
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.view.ReaderPublicationDocumentIndexes
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.view.ViewIncomingNotification
import com.telnetro.nativebridge.message.view.ViewIncomingResponse
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest
import com.telnetro.nativebridge.message.view.ViewRendererScrollEventNotificationEventType
import com.telnetro.readingsystem.base.ActiveGestureTypeChangedEngineEventData
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.FocusOnReadingPositionOptions
import com.telnetro.readingsystem.base.KeyboardEngineEventData
import com.telnetro.readingsystem.base.NavigationAction
import com.telnetro.readingsystem.base.NavigationStartedEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.PublicationMediaElementEngineEventData
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewEngineEventData
import com.telnetro.readingsystem.base.ReaderViewGestureType
import com.telnetro.readingsystem.base.ReaderViewGotoOptions
import com.telnetro.readingsystem.base.ReaderViewOptions
import com.telnetro.readingsystem.base.ReaderViewPageProgressionDirection
import com.telnetro.readingsystem.base.ReaderViewScrollStateData
import com.telnetro.readingsystem.base.ReaderViewStateData
import com.telnetro.readingsystem.base.ReaderViewTransformManager
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.Renderer
import com.telnetro.readingsystem.base.SwipeNavigationGestureProgressEngineEventData
import com.telnetro.readingsystem.base.SyncMediaPlayer
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod
import com.telnetro.readingsystem.base.VisibleContentRectsOptions
import com.telnetro.readingsystem.base.VisibleContentRectsResultData
import com.telnetro.readingsystem.base.VisiblePage
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.toTelnetroException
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Serves as its own CoroutineScope so that the callback overloads below can launch their suspend
 * work without an outside scope. viewChannel carries every outgoing message together with its
 * channelId. annotationLayerChannel keeps a layer registry that is shared with this view.
 * ownerReadingSystemEngine is read only when reader documents are validated.
 */
internal class ReaderViewImpl(
  internal val viewChannel: ViewBridge,
  private val annotationLayerChannel: AnnotationChannel,
  private val ownerReadingSystemEngine: ReadingSystemEngine,
  private val licenseManager: AudioCache
) : ReaderView, CoroutineScope {
  /**
   * Last full state snapshot pushed by the view. The read-only properties such as atEnd,
   * canPerformNext and readingPosition read from it directly, so they are only as fresh as the
   * last ModelStateDataChanged notification and hold the defaults until one arrives.
   */
  private var viewState: ReaderViewStateData = createDefaultReaderViewState()

  /**
   * Each delegate is built with this view, and options and the three toggles further down read and
   * write through them.
   */
  private val optionsDelegate = OptionsDelegate(ReaderViewOptions(), this)
  private val refreshOnResizeDelegate = RefreshOnResizeDelegate(this)
  private val contentSelectionDelegate = ContentSelectionDelegate(this)
  private val scriptedContentDelegate = ScriptedContentDelegate(this)
  /**
   * Set when a NavigationStarted event arrives and reset to null when NavigationEnded arrives, so
   * a non-null value marks a navigation that the view has begun and not yet ended.
   */
  private var navigationAction: NavigationAction? = null
  /**
   * Written only by dispatchActiveGestureTypeChanged and null until the first gesture-type event.
   */
  private var gestureType: ReaderViewGestureType? = null
  private var attachedSyncMediaPlayer: SyncMediaPlayer? = null
  /**
   * Null until the first PageProgressionTimelineRecalculated notification; visible-range updates
   * that arrive before then are dropped in handleNotification.
   */
  override var pageProgressionTimeline: PageProgressionTimeline? = null
    private set
  /**
   * Renderer last chosen through activeRenderer. It is cleared when that renderer is removed while
   * fixed selection is in effect, and the notifications handled in this class never write it.
   */
  private var currentRenderer: Renderer? = null
  /**
   * Rebuilt in handleNotification only when the view flags that the pages or their rects changed,
   * so an unchanged page set keeps the same VisiblePage objects.
   */
  override var visiblePages: List<VisiblePage> = emptyList()
    private set

  /**
   * Keyed by Renderer.id. Membership here decides whether addRenderer skips, removeRenderer acts,
   * and activeRenderer accepts a renderer. mutableMapOf keeps insertion order, which the renderers
   * property exposes.
   */
  private var renderersById: MutableMap<Int, Renderer> = mutableMapOf()
  /**
   * Holds the layers created by this view. Every entry is mirrored in
   * annotationLayerChannel.layersById, so create and destroy must update both maps.
   */
  private var annotationLayersById: MutableMap<Int, ViewAnnotationLayerImpl> = hashMapOf()

  /**
   * Seeded from the default viewState, which works only because viewState is declared above.
   * Property initializers run in declaration order.
   */
  private val transformManagerImpl = TransformManager(
    canTransform = viewState.canTransform,
    activeTransform = viewState.activeTransform,
    channel = this.viewChannel
  )

  override val transformManager: ReaderViewTransformManager = transformManagerImpl
  /**
   * Starts in responsive mode. The activeRenderer setter switches it off, and only the
   * responsiveRendererSelectionEnabled setter sends SetResponsive to switch it back on.
   */
  private var responsiveRendererSelection: Boolean = true

  override var options: ReaderViewOptions by optionsDelegate

  /**
   * Each listener list is filled by its add method, which checks contains first so a listener is
   * registered at most once. The lists are iterated in registration order when events are
   * dispatched.
   */
  private var rendererScrollListeners: MutableList<OnRendererScrollEventListener> = mutableListOf()
  private var rendererScrollHeightListeners: MutableList<OnRendererScrollHeightChangedEventListener> = mutableListOf()
  private var clipboardListeners: MutableList<OnClipboardEventListener> = mutableListOf()
  private var activeRendererListeners: MutableList<OnActiveRendererChangedListener> = mutableListOf()
  private var activeGestureTypeListeners: MutableList<OnActiveGestureTypeChangedListener> = mutableListOf()
  private var readingPositionListeners: MutableList<OnReadingPositionChangedListener> = mutableListOf()
  private var mouseEventListeners: MutableList<OnMouseEventListener> = mutableListOf()
  private var pointerEventListeners: MutableList<OnPointerEventListener> = mutableListOf()
  private var pageProgressionTimelineListeners: MutableList<OnPageProgressionTimelineEventListener> = mutableListOf()
  private var selectionListeners: MutableList<OnSelectionChangedListener> = mutableListOf()
  private var navigationIntentListeners: MutableList<OnNavigationIntentEventListener> = mutableListOf()
  private var canPerformNavigationListeners: MutableList<OnCanPerformNavigationChangedListener> = mutableListOf()
  private var navigationStateListeners: MutableList<OnNavigationStateChangedListener> = mutableListOf()
  private var activeTransformListeners: MutableList<OnActiveTransformChangedListener> = mutableListOf()
  private var renderingStateListeners: MutableList<OnRenderingStateChangedListener> = mutableListOf()
  private var visibleContentListeners: MutableList<OnVisibleContentChangedListener> = mutableListOf()
  private var mediaElementListeners: MutableList<OnMediaElementEventListener> = mutableListOf()
  private var swipeGestureListeners: MutableList<OnSwipeNavigationGestureProgressChangedListener> = mutableListOf()
  private var keyboardListeners: MutableList<OnKeyboardEventListener> = mutableListOf()

  /**
   * Coroutines launched from this scope, including those started by launchAndThen and
   * launchWithResult, run on Dispatchers.Main, so their success and error callbacks come back on
   * the main thread.
   */
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main

  init {
    // Hands this instance to the bridge during construction, so the bridge holds a reference to
    // this view from the start.
    viewChannel.bridgeClient = this
  }

  override val activeGestureType: ReaderViewGestureType?
    get() = gestureType

  override val activeNavigationAction: NavigationAction?
    get() = navigationAction

  /**
   * Returns a copy, so creating or destroying layers later does not change a list the caller
   * already has.
   */
  override val annotationLayers: List<ReaderViewAnnotationLayer>
    get() = annotationLayersById.values.toList()

  override val atEnd: Boolean
    get() = viewState.atEnd

  override val atStart: Boolean
    get() = viewState.atStart

  override val canPerformGoTo: Boolean
    get() = viewState.canPerformGoTo

  override val canPerformNext: Boolean
    get() = viewState.canPerformNext

  override val canPerformPrevious: Boolean
    get() = viewState.canPerformPrevious

  override val offScreenContentRendering: Boolean
    get() = viewState.offscreenContentRendering

  override val pageProgressionDirection: ReaderViewPageProgressionDirection
    get() = viewState.pageProgressionDirection

  override val readingPosition: SimpleLocatorData
    get() = viewState.readingPosition

  override val scrollState: ReaderViewScrollStateData
    get() = viewState.scrollState

  override val visibleContentRendering: Boolean
    get() = viewState.visibleContentRendering

  override val visibleRange: SimpleLocatorData
    get() = viewState.visibleRange

  override var refreshOnResizeEnabled: Boolean by refreshOnResizeDelegate

  override var contentSelectionEnabled: Boolean by contentSelectionDelegate

  override var scriptedContentDocumentEventHandlersEnabled: Boolean by scriptedContentDelegate

  override var responsiveRendererSelectionEnabled: Boolean
    get() = responsiveRendererSelection
    set(newEnabledFlag) {
      // Setting the same value sends nothing, so repeated assignments cause no duplicate
      // notifications.
      if (responsiveRendererSelection == newEnabledFlag) {
        return
      }

      // Turning responsive mode off pins whatever renderer is current. For example, with
      // currentRenderer id 3, assigning false sends SetActiveRenderer(3); with no current renderer
      // it sends SetActiveRenderer(null).
      if (newEnabledFlag) {
        // Enable responsive renderer selection by sending the SetResponsive notification
        val setResponsive = ViewOutgoingNotification.SetResponsive()
        viewChannel.bridgeInput.sendNotification(setResponsive, viewChannel.channelId)
      } else {
        // Disable responsive renderer selection, by setting the current fixed active renderer
        val setActiveRenderer =
          ViewOutgoingNotification.SetActiveRenderer(currentRenderer?.id)
        viewChannel.bridgeInput.sendNotification(setActiveRenderer, viewChannel.channelId)
      }

      // The flag changes only after the notification has been handed to the bridge, so a throwing
      // send leaves the old mode in place.
      responsiveRendererSelection = newEnabledFlag
    }

  // ReaderViewAnnotationLayer Layer

  override fun createAnnotationLayer(): ReaderViewAnnotationLayer {
    // The id read from the new layer keys this view's map, the shared channel map and the
    // CreateAnnotationLayer notification, so all three refer to the same layer.
    val layer = ViewAnnotationLayerImpl(annotationLayerChannel)
    val layerId = layer.layerId

    // Notify the view instance that we have created a new annotation layer.
    val createLayer = ViewOutgoingNotification.CreateAnnotationLayer(layerId)
    viewChannel.bridgeInput.sendNotification(createLayer, viewChannel.channelId)

    // Add the layer to the list of known annotation layers.
    annotationLayersById[layerId] = layer
    annotationLayerChannel.layersById[layerId] = layer

    return layer
  }

  /**
   * Calling this on an already destroyed layer returns quietly, so a second call is harmless.
   * Layers of another type, or layers whose id is not in this view's map, raise
   * IllegalArgumentException before anything changes. After the local entry is removed and the
   * view is notified, the layer is hidden, emptied of annotations and finally flagged destroyed;
   * that last flag is what the early return checks.
   */
  override fun destroyAnnotationLayer(readerViewAnnotationLayer: ReaderViewAnnotationLayer) {
    if (readerViewAnnotationLayer.destroyed) {
      return
    }

    // The smart cast to ViewAnnotationLayerImpl gives access to layerId and to the mutable
    // destroyed flag.
    if (readerViewAnnotationLayer is ViewAnnotationLayerImpl) {
      val layerId = readerViewAnnotationLayer.layerId
      if (!annotationLayersById.containsKey(layerId)) {
        throw IllegalArgumentException(
          "This annotation layer was not created using this ReaderView instance!"
        )
      }

      annotationLayersById.remove(layerId)

      // Notify the view instance about the destroyed annotation layer.
      val destroyLayer = ViewOutgoingNotification.DestroyAnnotationLayer(layerId)
      viewChannel.bridgeInput.sendNotification(destroyLayer, viewChannel.channelId)

      // Remove the layer from the list of known annotation layers.
      if (annotationLayerChannel.layersById.containsKey(layerId)) {
        annotationLayerChannel.layersById.remove(layerId)
      }

      // Reset the visible state
      readerViewAnnotationLayer.visible = false

      // Destroy any annotations
      readerViewAnnotationLayer.destroyAllAnnotations()

      // Mark this layer as destroyed, so we do not attempt to destroy it again.
      readerViewAnnotationLayer.destroyed = true
    } else {
      throw IllegalArgumentException("This annotation layer was not created using this ReaderView instance!"
      )
    }
  }

  /**
   * The CSS string is forwarded unchanged in a single notification, with no reply awaited.
   */
  override fun addCustomCss(css: String) {
    val addCustomStyleSheet = ViewOutgoingNotification.AddCustomCss(css)
    viewChannel.bridgeInput.sendNotification(addCustomStyleSheet, viewChannel.channelId)
  }

  // Renderers

  override fun addRenderer(renderer: Renderer, label: String?) {
    // A renderer already held by this view is skipped. A renderer whose onOptionsSet is set but
    // that is absent from this map belongs to another view, so it is rejected. onOptionsSet
    // therefore acts as the ownership marker: it is set below and cleared in removeRenderer.
    if (renderersById.containsKey(renderer.id)) {
      // Already added
      return
    }

    if (renderer.onOptionsSet != null) {
      throw IllegalArgumentException("Renderer was already added to ReaderView!")
    }

    // Notify active reader view instance about the added renderer
    val addRendererNotification =
      ViewOutgoingNotification.AddRenderer(renderer.configuration, label)
    // The view is told about the renderer before it is registered locally. If the send throws, the
    // renderer stays unowned and can be added again.
    viewChannel.bridgeInput.sendNotification(addRendererNotification, viewChannel.channelId)

    renderersById[renderer.id] = renderer
    // Attaching the hook marks the renderer as owned by this view, and the check above relies on
    // that.
    renderer.onOptionsSet = SetRendererOptionsLambda(this)
  }

  /**
   * A renderer this view never added is ignored when its onOptionsSet is null and rejected when
   * that marker is set, since the marker means another view owns it.
   */
  override fun removeRenderer(renderer: Renderer) {
    if (renderersById.containsKey(renderer.id)) {
      renderersById.remove(renderer.id)
      renderer.onOptionsSet = null
      val removeRendererNotification =
        ViewOutgoingNotification.RemoveRenderer(renderer.id)
      viewChannel.bridgeInput.sendNotification(removeRendererNotification, viewChannel.channelId)

      // In responsive mode the active renderer is left to the view, so nothing local changes. In
      // fixed mode, removing the active renderer clears currentRenderer first, and listeners are
      // then told with (removed renderer, null).
      if (!responsiveRendererSelection) {
        // In case fixed renderer selection is active (Not responsive) notify the renderer listeners
        if (this.currentRenderer?.id == renderer.id) {
          this.currentRenderer = null
          activeRendererListeners.forEach {
            it.onActiveRendererChanged(
              renderer, null
            )
          }
        }
      }
    } else if (renderer.onOptionsSet != null) {
      throw IllegalArgumentException("Renderer was already added to different ReaderView!")
    }
  }

  /**
   * Every add method follows this pattern, so adding the same listener twice leaves a single
   * registration and a single callback per event.
   */
  override fun addOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener) {
    if (!activeGestureTypeListeners.contains(listener)) {
      activeGestureTypeListeners.add(listener)
    }
  }

  override fun addOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener) {
    if (!activeRendererListeners.contains(listener)) {
      activeRendererListeners.add(listener)
    }
  }

  override fun addOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener) {
    if (!activeTransformListeners.contains(listener)) {
      activeTransformListeners.add(listener)
    }
  }

  override fun addOnCanPerformNavigationChangedListener(
    listener: OnCanPerformNavigationChangedListener
  ) {
    if (!canPerformNavigationListeners.contains(listener)) {
      canPerformNavigationListeners.add(listener)
    }
  }

  override fun addOnClipboardEventListener(listener: OnClipboardEventListener) {
    if (!clipboardListeners.contains(listener)) {
      clipboardListeners.add(listener)
    }
  }

  override fun addOnKeyboardEventListener(listener: OnKeyboardEventListener) {
    if (!keyboardListeners.contains(listener)) {
      keyboardListeners.add(listener)
    }
  }

  override fun addOnMediaElementEventListener(listener: OnMediaElementEventListener) {
    if (!mediaElementListeners.contains(listener)) {
      mediaElementListeners.add(listener)
    }
  }

  override fun addOnMouseEventListener(listener: OnMouseEventListener) {
    if (!mouseEventListeners.contains(listener)) {
      mouseEventListeners.add(listener)
    }
  }

  override fun addOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener) {
    if (!navigationIntentListeners.contains(listener)) {
      navigationIntentListeners.add(listener)
    }
  }

  override fun addOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener) {
    if (!navigationStateListeners.contains(listener)) {
      navigationStateListeners.add(listener)
    }
  }

  override fun addOnPageProgressionTimelineEventListener(
    listener: OnPageProgressionTimelineEventListener
  ) {
    if (!pageProgressionTimelineListeners.contains(listener)) {
      pageProgressionTimelineListeners.add(listener)
    }
  }

  override fun addOnPointerEventListener(listener: OnPointerEventListener) {
    if (!pointerEventListeners.contains(listener)) {
      pointerEventListeners.add(listener)
    }
  }

  override fun addOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener) {
    if (!readingPositionListeners.contains(listener)) {
      readingPositionListeners.add(listener)
    }
  }

  override fun addOnRendererScrollEventListener(listener: OnRendererScrollEventListener) {
    if (!rendererScrollListeners.contains(listener)) {
      rendererScrollListeners.add(listener)
    }
  }

  override fun addOnRendererScrollHeightChangedEventListener(
    listener: OnRendererScrollHeightChangedEventListener
  ) {
    if (!rendererScrollHeightListeners.contains(listener)) {
      rendererScrollHeightListeners.add(listener)
    }
  }

  override fun addOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener) {
    if (!renderingStateListeners.contains(listener)) {
      renderingStateListeners.add(listener)
    }
  }

  override fun addOnSelectionChangedListener(listener: OnSelectionChangedListener) {
    if (!selectionListeners.contains(listener)) {
      selectionListeners.add(listener)
    }
  }

  override fun addOnSwipeNavigationGestureProgressChangedListener(
    listener: OnSwipeNavigationGestureProgressChangedListener
  ) {
    if (!swipeGestureListeners.contains(listener)) {
      swipeGestureListeners.add(listener)
    }
  }

  override fun addOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener) {
    if (!visibleContentListeners.contains(listener)) {
      visibleContentListeners.add(listener)
    }
  }

  /**
   * Every remove method is a plain list removal, so removing a listener that was never added does
   * nothing.
   */
  override fun removeOnActiveGestureTypeChangedListener(
    listener: OnActiveGestureTypeChangedListener
  ) {
    activeGestureTypeListeners.remove(listener)
  }

  override fun removeOnActiveRendererChangedListener(
    listener: OnActiveRendererChangedListener
  ) {
    activeRendererListeners.remove(listener)
  }

  override fun removeOnActiveTransformChangedListener(
    listener: OnActiveTransformChangedListener
  ) {
    activeTransformListeners.remove(listener)
  }

  override fun removeOnCanPerformNavigationChangedListener(
    listener: OnCanPerformNavigationChangedListener
  ) {
    canPerformNavigationListeners.remove(listener)
  }

  override fun removeOnClipboardEventListener(listener: OnClipboardEventListener) {
    clipboardListeners.remove(listener)
  }

  override fun removeOnKeyboardEventListener(listener: OnKeyboardEventListener) {
    keyboardListeners.remove(listener)
  }

  override fun removeOnMediaElementEventListener(listener: OnMediaElementEventListener) {
    mediaElementListeners.remove(listener)
  }

  override fun removeOnMouseEventListener(listener: OnMouseEventListener) {
    mouseEventListeners.remove(listener)
  }

  override fun removeOnNavigationIntentEventListener(
    listener: OnNavigationIntentEventListener
  ) {
    navigationIntentListeners.remove(listener)
  }

  override fun removeOnNavigationStateChangedListener(
    listener: OnNavigationStateChangedListener
  ) {
    navigationStateListeners.remove(listener)
  }

  override fun removeOnPageProgressionTimelineEventListener(
    listener: OnPageProgressionTimelineEventListener
  ) {
    pageProgressionTimelineListeners.remove(listener)
  }

  override fun removeOnPointerEventListener(listener: OnPointerEventListener) {
    pointerEventListeners.remove(listener)
  }

  override fun removeOnReadingPositionChangedListener(
    listener: OnReadingPositionChangedListener
  ) {
    readingPositionListeners.remove(listener)
  }

  override fun removeOnRendererScrollEventListener(listener: OnRendererScrollEventListener) {
    rendererScrollListeners.remove(listener)
  }

  override fun removeOnRendererScrollHeightChangedEventListener(
    listener: OnRendererScrollHeightChangedEventListener
  ) {
    rendererScrollHeightListeners.remove(listener)
  }

  override fun removeOnRenderingStateChangedListener(
    listener: OnRenderingStateChangedListener
  ) {
    renderingStateListeners.remove(listener)
  }

  override fun removeOnSelectionChangedListener(listener: OnSelectionChangedListener) {
    selectionListeners.remove(listener)
  }

  override fun removeOnSwipeNavigationGestureProgressChangedListener(
    listener: OnSwipeNavigationGestureProgressChangedListener
  ) {
    swipeGestureListeners.remove(listener)
  }

  override fun removeOnVisibleContentChangedListener(
    listener: OnVisibleContentChangedListener
  ) {
    visibleContentListeners.remove(listener)
  }

  /**
   * Fire-and-forget; the content selection is cleared on the view side, and the local state
   * changes only when the view reports back.
   */
  override fun clearContentSelection() {
    val clearSelection = ViewOutgoingNotification.ClearContentSelection()
    viewChannel.bridgeInput.sendNotification(clearSelection, viewChannel.channelId)
  }

  /**
   * The result comes entirely from the page object, and this view adds nothing to it; the page
   * normally comes from visiblePages.
   */
  override suspend fun fetchRectsForVisibleContent(
    visiblePage: VisiblePage, data: SimpleLocatorData?, options: VisibleContentRectsOptions
  ): TelnetroResult<VisibleContentRectsResultData> {
    return visiblePage.fetchRectsForVisibleContent(data, options)
  }

  override fun fetchRectsForVisibleContent(
    visiblePage: VisiblePage,
    data: SimpleLocatorData?,
    options: VisibleContentRectsOptions,
    onSuccess: (VisibleContentRectsResultData) -> Unit,
    onError: (TelnetroException) -> Unit
  ) {
    visiblePage.fetchRectsForVisibleContent(data, options, onSuccess, onError)
  }

  /**
   * Any options are accepted here, and validation, if any, happens in the view, whose rejection
   * arrives as TelnetroResult.Error.
   */
  override suspend fun focusOnReadingPosition(options: FocusOnReadingPositionOptions): TelnetroResult<Unit> {
    val payload = ViewOutgoingRequest.FocusOnReadingPosition(options)

    return try {
      // Suspends until the view answers. A failed or rejected request is converted to a
      // TelnetroException and returned, not thrown.
      viewChannel.bridgeInput.sendRequest(payload, viewChannel.channelId).await()
      TelnetroResult.Success(Unit)
    } catch (throwable: Throwable) {
      TelnetroResult.Error(throwable.toTelnetroException())
    }
  }

  /**
   * Launches FocusOnReadingPositionLambda through launchAndThen in this main-thread scope. The
   * outcome reaches exactly one of onSuccess or onError instead of being returned.
   */
  override fun focusOnReadingPosition(
    options: FocusOnReadingPositionOptions,
    onSuccess: () -> Unit,
    onError: (TelnetroException) -> Unit
  ) {
    launchAndThen(FocusOnReadingPositionLambda(
      this, options
    ), onSuccess, onError)
  }

  /**
   * The locator is wrapped as a WebClientLocation.Locator. Success means only that the view
   * answered the GoTo request without error.
   */
  override suspend fun goTo(
    data: SimpleLocatorData, options: ReaderViewGotoOptions
  ): TelnetroResult<Unit> {
    return try {
      val request = ViewOutgoingRequest.GoTo(
        WebClientLocation.Locator(data), options
      )
      viewChannel.bridgeInput.sendRequest(request, viewChannel.channelId).await()
      TelnetroResult.Success(Unit)
    } catch (throwable: Throwable) {
      TelnetroResult.Error(throwable.toTelnetroException())
    }
  }

  override suspend fun goTo(data: SimpleLocatorData): TelnetroResult<Unit> {
    return try {
      // Delegates with default goto options. Errors come back as TelnetroResult.Error from the
      // two-argument overload.
      goTo(data, options = ReaderViewGotoOptions())
    } catch (throwable: Throwable) {
      TelnetroResult.Error(throwable.toTelnetroException())
    }
  }

  /**
   * Callback form of goTo with explicit options, run through launchAndThen on the main dispatcher.
   */
  override fun goTo(
    locator: SimpleLocatorData,
    options: ReaderViewGotoOptions,
    onSuccess: () -> Unit,
    onError: (TelnetroException) -> Unit
  ) {
    launchAndThen(GoToLocatorOptionsLambda(
      this, locator, options
    ), onSuccess, onError)
  }

  /**
   * Callback form that uses the default goto options.
   */
  override fun goTo(
    locator: SimpleLocatorData, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit
  ) {
    launchAndThen(GoToLocatorLambda(this, locator), onSuccess, onError)
  }

  override suspend fun goTo(
    item: ReaderPublicationNavigationItem,
    options: ReaderViewGotoOptions
  ): TelnetroResult<Unit> {
    return try {
      // Only SpineNavigationItem carries the spine index and id the request needs. Any other item type
      // ends as TelnetroResult.Error with InvalidReaderPublicationNavigationItem rather than a
      // thrown exception.
      val implItem = item as? SpineNavigationItem ?: throw InvalidReaderPublicationNavigationItem()
      val request = ViewOutgoingRequest.GoTo(
        WebClientLocation.NavigationItem(
          implItem.spineIndex, implItem.id
        ), options
      )
      viewChannel.bridgeInput.sendRequest(request, viewChannel.channelId).await()
      TelnetroResult.Success(Unit)
    } catch (throwable: Throwable) {
      TelnetroResult.Error(throwable.toTelnetroException())
    }
  }

  /**
   * Applies default ReaderViewGotoOptions, so an unsupported item type still comes back as
   * TelnetroResult.Error and is not thrown.
   */
  override suspend fun goTo(item: ReaderPublicationNavigationItem): TelnetroResult<Unit> {
    return try {
      goTo(item, options = ReaderViewGotoOptions())
    } catch (throwable: Throwable) {
      TelnetroResult.Error(throwable.toTelnetroException())
    }
  }

  /**
   * Callback form; a non-spine item reaches onError through the suspend overload's error result.
   */
  override fun goTo(
    navigationItem: ReaderPublicationNavigationItem,
    options: ReaderViewGotoOptions,
    onSuccess: () -> Unit,
    onError: (TelnetroException) -> Unit
  ) {
    launchAndThen(GoToItemWithOptionsLambda(
      this, navigationItem, options
    ), onSuccess, onError)
  }

  override fun goTo(
    navigationItem: ReaderPublicationNavigationItem,
    onSuccess: () -> Unit,
    onError: (TelnetroException) -> Unit
  ) {
    launchAndThen(GoToItemLambda(
      this, navigationItem
    ), onSuccess, onError)
  }

  /**
   * Sends the request without checking atStart first; whether anything moves is up to the view.
   */
  override suspend fun goToStart(): TelnetroResult<Unit> {
    return try {
      val request = ViewOutgoingRequest.GoToStart()
      viewChannel.bridgeInput.sendRequest(request, viewChannel.channelId).await()
      TelnetroResult.Success(Unit)
    } catch (throwable: Throwable) {
      TelnetroResult.Error(throwable.toTelnetroException())
    }
  }

  override fun goToStart(
    onSuccess: () -> Unit, onError: (TelnetroException) -> Unit
  ) {
    launchAndThen(GoToStartAction(this), onSuccess, onError)
  }

  /**
   * Sends the request regardless of canPerformNext, so a call at the end is answered by the view
   * and either succeeds or comes back as an Error.
   */
  override suspend fun next(): TelnetroResult<Unit> {
    return try {
      val request = ViewOutgoingRequest.Next()
      viewChannel.bridgeInput.sendRequest(request, viewChannel.channelId).await()
      TelnetroResult.Success(Unit)
    } catch (throwable: Throwable) {
      TelnetroResult.Error(throwable.toTelnetroException())
    }
  }

  override fun next(
    onSuccess: () -> Unit, onError: (TelnetroException) -> Unit
  ) {
    launchAndThen(NextAction(this), onSuccess, onError)
  }

  /**
   * Sends the request regardless of canPerformPrevious; the view's reply alone decides success or
   * error.
   */
  override suspend fun previous(): TelnetroResult<Unit> {
    return try {
      val request = ViewOutgoingRequest.Previous()
      viewChannel.bridgeInput.sendRequest(request, viewChannel.channelId).await()
      TelnetroResult.Success(Unit)
    } catch (throwable: Throwable) {
      TelnetroResult.Error(throwable.toTelnetroException())
    }
  }

  override fun previous(
    onSuccess: () -> Unit, onError: (TelnetroException) -> Unit
  ) {
    launchAndThen(PreviousAction(this), onSuccess, onError)
  }

  /**
   * The arguments follow CSS shorthand order (top, right, bottom, left) and are passed into the
   * notification in that same order.
   */
  override fun setMargins(top: Int, right: Int, bottom: Int, left: Int) {
    val setMargins = ViewOutgoingNotification.SetMargins(
      top, right, bottom, left
    )
    viewChannel.bridgeInput.sendNotification(setMargins, viewChannel.channelId)
  }

  /**
   * Goes through viewChannel.scrollBy, not sendRequest. A reply of any other type fails the cast
   * and becomes TelnetroResult.Error. A reply with didScroll set to false is still a Success,
   * carrying false.
   */
  override suspend fun scrollBy(length: Length): TelnetroResult<Boolean> {
    return try {
      val response = viewChannel.scrollBy(length) as ViewIncomingResponse.ScrollBy
      TelnetroResult.Success(response.didScroll)
    } catch (throwable: Throwable) {
      TelnetroResult.Error(throwable.toTelnetroException())
    }
  }

  /**
   * launchWithResult forwards the Boolean to onSuccess, so callers can tell an actual scroll from
   * a request that moved nothing.
   */
  override fun scrollBy(length: Length, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit) {
    launchWithResult(ScrollByLengthAction(this, length), onSuccess, onError)
  }

  /**
   * Starts as every gesture type, and that initial list is never sent. Each assignment notifies
   * the view before storing, even when the new list equals the old one.
   */
  override var allowedGestureTypes: List<ReaderViewGestureType> = ReaderViewGestureType.values().asList()
    set(value) {
      val update = ViewOutgoingNotification.SetAllowedGestureTypes(value)
      viewChannel.bridgeInput.sendNotification(update, viewChannel.channelId)
      field = value
    }

  /**
   * This setter and those below it forward their content unchanged, null included, as one
   * notification each, and keep no local copy.
   */
  override fun setContentOnActiveRendererMissing(content: String?) {
    val setContent = ViewOutgoingNotification.SetContentOnActiveRendererMissing(content)
    viewChannel.bridgeInput.sendNotification(setContent, viewChannel.channelId)
  }

  override fun setContentOnEmptyPage(content: String?) {
    val setContent = ViewOutgoingNotification.SetContentOnEmptyPage(content)
    viewChannel.bridgeInput.sendNotification(setContent, viewChannel.channelId)
  }

  override fun setContentOnLicenseGracePeriodExpired(content: String?) {
    val setContent = ViewOutgoingNotification.SetContentOnLicenseGracePeriodExpired(content)
    viewChannel.bridgeInput.sendNotification(setContent, viewChannel.channelId)
  }

  override fun setContentOnLoadError(message: String?, details: String?) {
    val setContent = ViewOutgoingNotification.SetContentOnLoadError(message, details)
    viewChannel.bridgeInput.sendNotification(setContent, viewChannel.channelId)
  }

  override fun setContentOnLoading(content: String?) {
    val setContent = ViewOutgoingNotification.SetContentOnLoading(content)
    viewChannel.bridgeInput.sendNotification(setContent, viewChannel.channelId)
  }

  override var readerDocuments: List<ReaderDocument> = emptyList()
    set(newReaderDocuments) {
      // Check that the renderer documents can be correctly loaded into reader view
      if (newReaderDocuments.any { !it.renderable }) {
        throw TelnetroException("Cannot load readerDocuments which are not renderable into the ReaderView.")
      }

      // Check that reader documents are from the same reading system engine instance
      val engineReaderPublications = ownerReadingSystemEngine.readerPublications
      val readerDocumentPublications =
        newReaderDocuments.map { it.readerPublication }
      // containsAll compares by equals, so each document's publication must match one of the
      // engine's current publications.
      if (!engineReaderPublications.containsAll(readerDocumentPublications)) {
        throw TelnetroException(
          "Cannot load readerDocuments from another ReadingSystemEngine instance."
        )
      }

      // It's currently not possible to load reader documents from multiple different
      // publications into the reader view
      if (newReaderDocuments.isNotEmpty()) {
        val firstPublication = newReaderDocuments[0].readerPublication
        val isAllSamePublication =
          newReaderDocuments.drop(1).all { it.readerPublication === firstPublication }

        if (!isAllSamePublication) {
          throw TelnetroException("It's currently not possible to load reader documents from multiple publication sources.")
        }
      }

      // Loop through the ReaderDocument elements and check that they are also in spine order.
      for (i in 0 until newReaderDocuments.size - 1) {
        val a = newReaderDocuments[i].indexInSpine
        val b = newReaderDocuments[i + 1].indexInSpine
        if (a >= b) {
          throw TelnetroException(
            "Invalid ReaderDocument order. ReaderDocument list must follow the same order as the publication spine."
          )
        }
      }

      // Save the ReaderDocuments
      field = newReaderDocuments

      // Notify the view about these reader documents
      val documentIndexes = newReaderDocuments.map {
        it as ReaderDocumentImpl // Note: the casting is only done to access the publicationId and readerDocumentData internal fields.
        ReaderPublicationDocumentIndexes(
          it.publicationId, it.readerDocumentData.indexInSpine
        )
      }

      val setReaderDocuments = ViewOutgoingNotification.SetReaderDocuments(documentIndexes)
      viewChannel.bridgeInput.sendNotification(setReaderDocuments, viewChannel.channelId)
    }

  override fun setSyncMediaPlayer(
    player: SyncMediaPlayer?, initialSyncMethod: SyncMediaReaderViewSynchronizationMethod
  ) {
    // Null is allowed and detaches the player. A player of any other type is rejected before any
    // state changes.
    if (player != null && player !is SyncMediaPlayerImpl) {
      throw IllegalArgumentException(
        "this player instance was not created by Telnetro ReadingSystemEngine"
      )
    }

    this.attachedSyncMediaPlayer = player

    // A null playerId is sent for a null player, which is how the view learns that the player was
    // detached.
    val playerId = if (player is SyncMediaPlayerImpl) player.playerId else null
    val setSyncMediaPlayer = ViewOutgoingNotification.SetSyncMediaPlayer(playerId, initialSyncMethod)
    viewChannel.bridgeInput.sendNotification(setSyncMediaPlayer, viewChannel.channelId)
  }

  override var syncMediaPlayer: SyncMediaPlayer?
    get() = attachedSyncMediaPlayer
    set(value) {
      // Uses the default synchronization method of the interface.
      setSyncMediaPlayer(value)
    }

  /**
   * Snapshot in the order the renderers were added, since the backing map is insertion-ordered.
   */
  override val renderers: List<Renderer>
    get() = renderersById.values.toList()

  /**
   * The force flag is passed through unchanged; what it changes is up to the view.
   */
  override fun refresh(force: Boolean) {
    val refresh = ViewOutgoingNotification.Refresh(force)
    viewChannel.bridgeInput.sendNotification(refresh, viewChannel.channelId)
  }

  override var activeRenderer: Renderer?
    get() = currentRenderer
    set(renderer) {
      // Null is allowed and clears the active renderer; a renderer not added to this view is
      // rejected before any state changes.
      if (renderer != null) {
        if (!renderersById.containsKey(renderer.id)) {
          throw IllegalArgumentException(
            "New renderer was not added to the this reader view instance!"
          )
        }
      }

      // Assigns the backing field, not responsiveRendererSelectionEnabled, so leaving responsive
      // mode here sends no notification of its own. A message goes out only if the renderer id
      // below actually changes.
      responsiveRendererSelection = false

      // Compares by id, and null ids compare equal. Example: with renderer 1 current, assigning
      // renderer 2 sends SetActiveRenderer(2), calls listeners with (renderer 1, renderer 2) and
      // then stores renderer 2. Assigning renderer 1 again while it is current only switches off
      // responsive mode.
      if (currentRenderer?.id != renderer?.id) {
        val activeRendererNotification =
          ViewOutgoingNotification.SetActiveRenderer(renderer?.id)

        viewChannel.bridgeInput.sendNotification(
          activeRendererNotification, viewChannel.channelId
        )

        // Listeners run before currentRenderer is updated, so a listener that reads activeRenderer
        // still sees the previous renderer.
        activeRendererListeners.forEach { it.onActiveRendererChanged(currentRenderer, renderer) }
        currentRenderer = renderer
      }
    }

  // Event dispatching

  fun dispatchKeyboardEvent(event: KeyboardEngineEventData) {
    // Only KEYDOWN and KEYUP reach listeners; any other event type passes through the loop with no
    // callback.
    keyboardListeners.forEach {
      if (event.type == EngineEventDataType.KEYDOWN) {
        it.onKeyDown(event)
      } else if (event.type == EngineEventDataType.KEYUP) {
        it.onKeyUp(event)
      }
    }
  }

  fun dispatchActiveGestureTypeChanged(activeGestureEvent: ActiveGestureTypeChangedEngineEventData) {
    // Stored before the listeners run, so activeGestureType already returns the new type inside
    // their callbacks.
    gestureType = activeGestureEvent.newGestureType
    activeGestureTypeListeners.forEach { it.onActiveGestureTypeChanged(activeGestureEvent) }
  }

  fun dispatchCopyEvent(event: ReaderViewEngineEventData) {
    // Every registered clipboard listener gets the same event object through onCopy.
    clipboardListeners.forEach { it.onCopy(event) }
  }

  fun dispatchMediaElementEvent(event: PublicationMediaElementEngineEventData) {
    // Each recognized media event type maps to exactly one callback, and any other type is
    // silently ignored for every listener.
    mediaElementListeners.forEach {
      when (event.type) {
        EngineEventDataType.MEDIA_ELEMENT_CURRENT_TIME_CHANGED -> {
          it.onMediaElementCurrentTimeChanged(event)
        }

        EngineEventDataType.MEDIA_ELEMENT_INSIDE_VISIBLE_PAGES -> {
          it.onMediaElementInsideVisiblePages(event)
        }

        EngineEventDataType.MEDIA_ELEMENT_OUTSIDE_VISIBLE_PAGES -> {
          it.onMediaElementOutsideVisiblePages(event)
        }

        EngineEventDataType.MEDIA_ELEMENT_PAUSED -> {
          it.onMediaElementPaused(event)
        }

        EngineEventDataType.MEDIA_ELEMENT_PLAY -> {
          it.onMediaElementPlay(event)
        }

        EngineEventDataType.MEDIA_ELEMENT_READY -> {
          it.onMediaElementReady(event)
        }

        EngineEventDataType.MEDIA_ELEMENT_SEEKED -> {
          it.onMediaElementSeeked(event)
        }

        EngineEventDataType.MEDIA_ELEMENT_WAITING -> {
          it.onMediaElementWaiting(event)
        }

        else -> // no-op
          Unit
      }
    }
  }

  fun dispatchNavigationStarted(navigationStartedEvent: NavigationStartedEngineEventData) {
    // Stored before the listeners run, so activeNavigationAction already reflects the started
    // navigation inside their callbacks.
    navigationAction = navigationStartedEvent.navigationAction
    navigationStateListeners.forEach { it.onNavigationStarted(navigationStartedEvent) }
  }

  fun dispatchSwipeNavigationProgress(event: SwipeNavigationGestureProgressEngineEventData) {
    // Passed through unchanged; this class keeps no state for swipe progress.
    swipeGestureListeners.forEach { it.onSwipeNavigationGestureProgressChanged(event) }
  }

  /**
   * What the view page reports on its own: its state, the page progression timeline and the
   * reader's input events, each handed to this view's state and listeners.
   */
  fun handleNotification(notification: NativeBridgeMessage) {
    when (notification) {
      is ViewIncomingNotification.ModelStateDataChanged -> {
        // The whole snapshot is replaced, not merged, so every state-backed property changes at
        // once.
        viewState = notification.viewData
        // Each VisiblePageImpl receives this view's channel and its viewIndex from the
        // notification, which later per-page calls such as fetchRectsForVisibleContent may depend
        // on.
        if (notification.visiblePagesChanged || notification.visiblePagesRectsChanged) {
          visiblePages = notification.identifiableVisiblePages.map {
            val page = it.visiblePage
            VisiblePageImpl(
              page.boundingClientRect, page.pageSpreadSlot, page.rangeLocator,
              page.readerDocumentIndexInSpine, page.startLocator, it.viewIndex, viewChannel,
            )
          }
        }
      }
      is ViewIncomingNotification.PageProgressionTimelineRecalculated -> {
        // The stored timeline and the one handed to listeners are the same instance, so later
        // reads of pageProgressionTimeline match what listeners saw.
        val timeline = PageProgressionTimelineImpl(notification.pageProgressionTimeline, viewChannel)
        pageProgressionTimeline = timeline
        pageProgressionTimelineListeners.forEach { it.onPageProgressionTimelineRecalculated(timeline) }
      }
      is ViewIncomingNotification.PageProgressionTimelineRecalculating ->
        pageProgressionTimelineListeners.forEach { it.onPageProgressionTimelineRecalculating(notification.progress) }
      is ViewIncomingNotification.PageProgressionTimelineVisibleRangeChanged -> {
        // A range without a timeline has nothing to move.
        val timeline = (pageProgressionTimeline as? PageProgressionTimelineImpl ?: return)
          .withVisibleRange(notification.visibleRange)
        // withVisibleRange yields the timeline that replaces the stored one, and listeners receive
        // that updated timeline.
        pageProgressionTimeline = timeline
        pageProgressionTimelineListeners.forEach { it.onPageProgressionTimelineVisibleRangeChanged(timeline) }
      }
      is ViewIncomingNotification.NavigationStartedEngineEvent -> dispatchNavigationStarted(notification.navigationStartedEvent)
      is ViewIncomingNotification.NavigationEndedEngineEvent -> navigationAction = null
      is ViewIncomingNotification.NavigationIntent ->
        navigationIntentListeners.forEach { it.onNavigationIntent(notification.navigationIntentEvent) }
      is ViewIncomingNotification.SelectionChanged ->
        selectionListeners.forEach { it.onSelectionChanged(notification.selectionChangedEvent) }
      is ViewIncomingNotification.MouseEngineEvent ->
        if (notification.mouseEngineEvent.type == EngineEventDataType.CLICK) {
          // Mouse events other than CLICK are dropped here without reaching any listener.
          mouseEventListeners.forEach { it.onClick(notification.mouseEngineEvent) }
        }
      is ViewIncomingNotification.KeyboardEngineEvent -> dispatchKeyboardEvent(notification.event)
      is ViewIncomingNotification.ActiveGestureTypeChanged -> dispatchActiveGestureTypeChanged(notification.event)
      is ViewIncomingNotification.CopyEvent -> dispatchCopyEvent(notification.event)
      is ViewIncomingNotification.MediaElementEvent -> dispatchMediaElementEvent(notification.event)
      is ViewIncomingNotification.SwipeNavigationGestureProgress -> dispatchSwipeNavigationProgress(notification.event)
      is ViewIncomingNotification.RendererScrollEvent -> dispatchRendererScrollEvent(notification.eventType)
      else -> Unit
    }
  }

  /**
   * Matches on ordinal, so the mapping depends on the enum's declaration order; reordering its
   * constants would swap the two callbacks, and any further constants fall to the no-op branch.
   */
  fun dispatchRendererScrollEvent(eventType: ViewRendererScrollEventNotificationEventType) {
    // The first event type is a canceled scroll, the second one a started scroll.
    when (eventType.ordinal) {
      0 -> {
        rendererScrollListeners.forEach { it.onRendererScrollCanceled() }
      }

      1 -> {
        rendererScrollListeners.forEach { it.onRendererScrollStarted() }
      }

      else -> Unit
    }
  }
}
