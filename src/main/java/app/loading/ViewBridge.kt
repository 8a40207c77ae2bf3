package app.loading

import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.core.base.Length
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.view.ViewIncomingResponse
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.VisibleContentRectsOptions

/**
 * Wraps each view operation as a suspending round trip: it builds the matching
 * ViewOutgoingRequest, sends it on the VIEW channel through bridgeInput, awaits the reply and
 * casts it to the response type of the same name, so a reply of any other type throws
 * ClassCastException.
 */
class ViewBridge : BridgeClientBase() {

  override val channelId: NativeBridgeChannelId = NativeBridgeChannelId.VIEW
  /**
   * Being lateinit, reading this before it is assigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var bridgeClient: ReaderView

  /**
   * The three arguments go into the request unchanged, with direction allowed to be null, and only
   * the response's result field is returned.
   */
  suspend fun fetchVisibleContentRects(
    updateId: Int,
    direction: SimpleLocatorData?,
    options: VisibleContentRectsOptions,
  ) = (bridgeInput.sendRequest(ViewOutgoingRequest.FetchRectsForVisibleContent(updateId, direction, options), channelId).await() as ViewIncomingResponse.FetchRectsForVisibleContent).result

  /**
   * Returns the whole response rather than a field.
   */
  suspend fun setContentSelection(updateId: Int, selection: SimpleLocatorData) =
    bridgeInput.sendRequest(ViewOutgoingRequest.SetContentSelection(updateId, selection), channelId).await() as ViewIncomingResponse.SetContentSelection

  /**
   * Like setContentSelection, this returns the whole cast response rather than one of its fields.
   */
  suspend fun scrollBy(length: Length) =
    bridgeInput.sendRequest(ViewOutgoingRequest.ScrollBy(length), channelId).await() as ViewIncomingResponse.ScrollBy

  /**
   * Returns only the position field of the cast reply.
   */
  suspend fun fetchPositionFromLocator(location: WebClientLocation) =
    (bridgeInput.sendRequest(ViewOutgoingRequest.FetchPositionFromLocator(location), channelId).await() as ViewIncomingResponse.FetchPositionFromLocator).position

  /**
   * Returns only the locator field of the cast reply.
   */
  suspend fun fetchLocatorFromPageIndex(pageIndex: Int) =
    (bridgeInput.sendRequest(ViewOutgoingRequest.FetchLocatorFromPageIndex(pageIndex), channelId).await() as ViewIncomingResponse.FetchLocatorFromPageIndex).locator

  suspend fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData) =
    (bridgeInput.sendRequest(ViewOutgoingRequest.FetchLocatorFromPosition(position), channelId).await() as ViewIncomingResponse.FetchLocatorFromPosition).locator
}
