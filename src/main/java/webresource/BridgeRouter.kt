package webresource

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeErrorResponse
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.CompletableDeferred

/**
 * Takes each envelope that the web layer sends and hands it on: the ready signal to onReady, a
 * response to the request that waits for it, a request to onRequest and a notification to
 * onNotification with its channel.
 */
internal class BridgeRouter(
    private val pendingResponses: MutableMap<Int, CompletableDeferred<NativeBridgeMessage>>,
    private val onReady: () -> Unit,
    private val onRequest: (request: NativeBridgeMessage, requestId: Int) -> Unit,
    private val onNotification: (notification: NativeBridgeMessage, channelId: NativeBridgeChannelId) -> Unit,
) {

    /**
     * A response whose id no request waits for (answered twice, or after destroy) is dropped, and
     * so is a notification without a channel.
     */
    fun route(envelope: NativeBridgeEnvelope) {
        when (envelope.type) {
            NativeEnvelopeType.BRIDGE_READY -> onReady()
            NativeEnvelopeType.RESPONSE_SUCCESS -> pendingResponses.remove(envelope.id)?.complete(envelope.message)
            NativeEnvelopeType.RESPONSE_ERROR -> pendingResponses.remove(envelope.id)?.completeExceptionally(
                (envelope.message as NativeBridgeErrorResponse).toTelnetroException()
            )
            NativeEnvelopeType.REQUEST -> onRequest(envelope.message, envelope.id)
            NativeEnvelopeType.NOTIFICATION -> envelope.channelId?.let { onNotification(envelope.message, it) }
        }
    }
}
