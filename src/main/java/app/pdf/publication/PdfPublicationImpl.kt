/*
 * Implements the PDF reader publication on top of ReaderPublicationImpl, caching the timeline
 * units and PDF metadata from the load response. Setting options sends a SetPdfOptions
 * notification to the native side. Building a content position timeline takes a new id from the
 * shared TimelineIdCounter and sends the spine indexes of the given documents through the
 * publication channel. It clears the pending callback for that id whether the request succeeds or
 * fails, and wraps the reply in a NativeContentPositionTimeline. A callback variant runs the
 * suspend version and reports to onSuccess or onError.
 */
package app.pdf.publication

import app.loading.ContentPositionTimelineBridge
import app.loading.LifecycleHub
import app.loading.PublicationBridge
import app.loading.SyncMediaTimelineBridge
import app.reader.launchWithResult
import app.sync.TimelineIdCounter
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingNotification
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.PdfPublicationMetadata
import com.telnetro.readingsystem.base.PdfReaderPublication
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions

class PdfPublicationImpl(
  response: PublicationLoadedResponse,
  options: PdfReaderPublicationOptions,
  publicationChannel: PublicationBridge,
  ttsChannel: LifecycleHub,
  syncMediaChannel: SyncMediaTimelineBridge,
  engine: ReadingSystemEngineImpl,
  contentPositionTimelineChannel: ContentPositionTimelineBridge,
) : ReaderPublicationImpl(response, publicationChannel, ttsChannel, syncMediaChannel, engine, contentPositionTimelineChannel, null), PdfReaderPublication {
  private val availableTimelineUnits: List<ContentPositionTimelineUnit> = response.readerPublicationData.availableContentPositionTimelineUnits

  /**
   * The cast throws if the source publication's metadata is not PdfPublicationMetadata, so
   * construction fails for non-PDF data.
   */
  private val sourceMetadata: PdfPublicationMetadata = sourcePublication.metadata as PdfPublicationMetadata

  override var options: PdfReaderPublicationOptions = options
    set(value) {
      // The publication's default locator URL always wins over the one passed in.
      val newOptions =
        if (value.defaultLocatorUrl != defaultLocatorUrl) {
          value.copy(defaultLocatorUrl = defaultLocatorUrl)
        }
        else {
          value
        }

      // The stored field and the notification both use the adjusted options, so the value read
      // back matches what was sent.
      field = newOptions
      val notification = ReaderPublicationOutgoingNotification.SetPdfOptions(publicationId, newOptions)
      publicationChannel.bridgeInput.sendNotification(notification, publicationChannel.channelId)
    }

  override val availableContentPositionTimelineUnits: List<ContentPositionTimelineUnit>
    get() = availableTimelineUnits

  override val sourcePublicationMetadata: PdfPublicationMetadata
    get() = sourceMetadata

  override suspend fun createContentPositionTimeline(readerDocuments: List<ReaderDocument>, progressCallback: (Double) -> Unit): TelnetroResult<NativeContentPositionTimeline> {
    // Each call reserves the current counter value and advances it, e.g. counter 5 gives this
    // timeline id 5 and leaves 6 for the next call.
    val callbackId = TimelineIdCounter.id
    TimelineIdCounter.id = callbackId + 1

    val resultData =
      try {
        val indexes = readerDocuments.map { it.indexInSpine }

        // A reply of any other type makes this cast throw, which the catch below turns into an
        // Error result.
        publicationChannel.createPdfContentPositionTimeline(publicationId = this.publicationId, timelineId = callbackId, items = indexes, callback = progressCallback) as ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline
      }
      catch (error: Throwable) {
        // The entry keyed by this id is removed on both the failure and success paths, so none
        // remains once the request has ended.
        publicationChannel.pendingCallbacks.remove(callbackId)
        return TelnetroResult.Error(error.toTelnetroException())
      }
    publicationChannel.pendingCallbacks.remove(callbackId)

    val timeline =
      NativeContentPositionTimeline(
        unit = resultData.unit,
        readerDocuments = readerDocuments,
        serializedData = resultData.serializedData,
        length = resultData.timelineLength,
        timelineId = callbackId,
        channel = contentPositionTimelineChannel,
      )
    return TelnetroResult.Success(timeline)
  }

  override fun createContentPositionTimeline(readerDocuments: List<ReaderDocument>, onSuccess: (ContentPositionTimeline) -> Unit, onError: (TelnetroException) -> Unit, progressCallback: (Double) -> Unit) {
    // Runs the suspend overload through launchWithResult, which hands its result to onSuccess or
    // onError.
    launchWithResult({ createContentPositionTimeline(readerDocuments, progressCallback) }, onSuccess, onError)
  }
}
