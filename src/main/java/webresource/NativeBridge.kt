package webresource

import android.util.Log
import app.loading.BridgeChannels
import app.loading.PublicationBridge
import app.loading.RandomAccessHandler
import app.loading.SyncMediaTimelineBridge
import app.loading.ViewBridge
import app.pdf.publication.LicenseOptionsProvider
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.nativebridge.message.console.ConsoleNotification
import com.telnetro.nativebridge.message.console.ConsoleNotificationLogType
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingNotification
import com.telnetro.nativebridge.message.readingsystemengine.WebClientOptions
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.exception.BridgeDestroyedException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import serialization.JsonMapper

/**
 * Links the channels to the web layer. Outgoing envelopes are queued until the bridge is ready,
 * and then handed to envelopeListener in send order.
 */
class NativeBridge(

    /**
     * Channels that are connected to this bridge
     */
    internal val channels: BridgeChannels,

    /**
     * Action that will be called once the bridge is ready to receive notifications and requests
     */
    internal var onReadyCallback: (() -> Unit)?,

    /**
     * Invoked with each envelope that the bridge sends to the web layer.
     */
    internal var envelopeListener: ((NativeBridgeEnvelope) -> Unit)?

) : CoroutineScope {

    /**
     * Keeps track of if the NativeBridge is ready. Until then, envelopes are queued.
     */
    internal var isReady = false

    /**
     * Set once the bridge has been destroyed.
     */
    internal var isDestroyed = false

    private val messageSender: ViewBridge = channels.viewChannel

    internal val randomAccessHandler: RandomAccessHandler = channels.randomAccessHandler

    internal val readerPublicationService: PublicationBridge = channels.documentChannel

    private val settingsService: SyncMediaTimelineBridge = channels.syncMediaTimelineChannel

    private val lifecycleService = channels.lifecycleHub

    private val eventService = channels.eventService

    private val engineService = channels.nativeAudioPlayerChannel

    /**
     * Keeps track of the CompletableDeferreds that are waiting to receive Response messages from the view layer.
     * The messageId of the Request is used as the key in the map.
     */
    internal val pendingResponses = hashMapOf<Int, CompletableDeferred<NativeBridgeMessage>>()

    /**
     * Envelopes that are waiting to be sent until the bridge is ready, kept in the correct send order.
     */
    internal val queuedEnvelopes = arrayListOf<NativeBridgeEnvelope>()

    /**
     * To correctly couple requests and their resulting responses, we must keep track of the request IDs. This is the
     * next available ID. Initial value is 1.
     */
    private var nextRequestId = 1

    /**
     * Each channel must point at this bridge before anything is sent. nextRequestId is set up
     * before this block runs, so the configuration notification gets id 1.
     */
    init {
        val readingSystemEngine = channels.publicationLoader

        /* Connect all channels to this bridge */
        for (channel in channels.allChannels) {
            channel.bridgeInput = this
        }

        val engineConfig = ReadingSystemEngineOutgoingNotification.Configuration(
            false,
            null,
            LicenseOptionsProvider.licenseOptions(),
            false,
            WebClientOptions(true, false)
        )

        // isReady is still false here, so this notification is queued and becomes the first
        // envelope sent on flush.
        readingSystemEngine.bridgeInput.sendNotification(engineConfig, NativeBridgeChannelId.READING_SYSTEM_ENGINE)
    }

    /** Runs an action if the bridge is still alive. */
    private fun runIfAlive(action: () -> Unit) {
        // Once destroyed, notifications are dropped, with only a debug log when debugging is on.
        if (isDestroyed) {
            pendingResponses.clear()
            val notification = ConsoleNotification(
                ConsoleNotificationLogType.WARN,
                "Bridge was destroyed, create new instance of TelnetroReadingSystemView in order to use the reader!"
            )
            if (TelnetroReaderFramework.debugEnabled) {
                Log.d("TelnetroWebViewConsole", JsonMapper.toJson(notification))
            }
            return
        }

        action()
    }

    /**
     * Sends a request from the native layer to the ViewBridge. Returns the response as a CompletableDeferred.
     */
    fun sendRequest(
        outgoingRequest: NativeBridgeMessage, channelId: NativeBridgeChannelId
    ): CompletableDeferred<NativeBridgeMessage> {
        val request = outgoingRequest
        // Handled here instead of through runIfAlive because a deferred must always be returned.
        // Callers get one that has already failed.
        if (isDestroyed) {
            return CompletableDeferred<NativeBridgeMessage>().apply {
                completeExceptionally(BridgeDestroyedException())
            }
        }

        // Requests and notifications share this counter, so request ids are not consecutive.
        val requestId = nextRequestId++
        val envelope = NativeBridgeEnvelope(requestId, NativeEnvelopeType.REQUEST, request, channelId)
        val completableJob = CompletableDeferred<NativeBridgeMessage>()
        // Registered before dispatch so a response for this id can find its deferred.
        pendingResponses[requestId] = completableJob
        dispatchEnvelope(envelope)

        return completableJob
    }

    /**
     * Send a notification message to the ViewBridge
     */
    fun sendNotification(request: NativeBridgeMessage, channelId: NativeBridgeChannelId) = runIfAlive {
        dispatchEnvelope(
            NativeBridgeEnvelope(nextRequestId++, NativeEnvelopeType.NOTIFICATION, request, channelId)
        )
    }

    /**
     * Sends a message as a request when its type names one (the type ends in "Request") and as a
     * notification otherwise. For a notification, the returned deferred is already complete with
     * the message itself.
     */
    fun send(notification: NativeBridgeMessage, id: NativeBridgeChannelId): CompletableDeferred<NativeBridgeMessage> {
        if (notification.type.endsWith("Request")) {
            return sendRequest(notification, id)
        }
        sendNotification(notification, id)
        return CompletableDeferred(notification)
    }

    /**
     * Coroutines in this scope run on the main thread. The context holds no Job, so they are not
     * cancelled when the bridge is destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * If the bridge is ready, pass the envelope to the envelopeListener. Otherwise add the envelope to the
     * queue to be processed later when bridge is ready.
     */
    internal fun dispatchEnvelope(envelope: NativeBridgeEnvelope) {
        // After destroy, envelopeListener is null, so envelopes sent while ready are dropped.
        if (isReady) {
            envelopeListener?.invoke(envelope)
        } else {
            queuedEnvelopes.add(envelope)
        }
    }

}
