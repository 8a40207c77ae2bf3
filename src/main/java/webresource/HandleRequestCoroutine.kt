/*
 * Answers one request from the web layer by sending it to the random access handler or the
 * publication service, picked by its type. The result goes back to the bridge as a success
 * envelope with the same request id. Any failure, including a request type neither service takes,
 * becomes an error envelope with that id.
 */
package webresource

import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeErrorResponse
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingRequest
import com.telnetro.readingsystem.exception.RequestHandleFailureException

/**
 * Handle the incoming request from web layer.
 */
internal suspend fun handleRequestCoroutine(request: NativeBridgeMessage, bridge: NativeBridge, requestId: Int) {
    // Assigned exactly once in each branch that does not throw.
    val response: NativeBridgeMessage

    try {
        when (request) {
            is RandomAccessDataSourceIncomingRequest -> {
                val randomAccessHandler = bridge.randomAccessHandler
                response = randomAccessHandler.handle(request)
            }
            is ReaderPublicationIncomingRequest -> {
                val readerPublicationService = bridge.readerPublicationService
                response = readerPublicationService.handleIncomingRequest(request)

            }
            else -> {
                // Thrown inside the try, so an unknown request type turns into an error response.
                throw RequestHandleFailureException()
            }
        }

        bridge.dispatchEnvelope(
            NativeBridgeEnvelope(requestId, NativeEnvelopeType.RESPONSE_SUCCESS, response, null)
        )
    } catch (exception: Exception) {
        // The exception message becomes the error text, or an empty string when the message is
        // null.
        val errorResponse = NativeBridgeErrorResponse("undefined", exception.message ?: "")
        bridge.dispatchEnvelope(
            NativeBridgeEnvelope(requestId, NativeEnvelopeType.RESPONSE_ERROR, errorResponse, null)
        )
    }
}
