/*
 * Turns JSON text posted from the web page into a bridge envelope and passes it on to a callback;
 * the parsed node is handed to the envelope parser and only envelopes it accepts reach the
 * callback.
 */
package webresource

import android.webkit.JavascriptInterface
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.fasterxml.jackson.databind.node.ObjectNode
import serialization.JsonMapper
import java.io.IOException

internal class BridgeMessageReceiver(
    /**
     * Action that is invoked with each envelope received from the web layer.
     */
    private val handleEnvelope: (NativeBridgeEnvelope) -> Unit
) {

    /**
     * Exposed to page JavaScript by this annotation, so it runs on a thread the WebView picks, not
     * on the main thread.
     */
    @JavascriptInterface
    @Suppress("unused")
    @Throws(IOException::class)
    fun handleMessage(json: String) {
        val node = JsonMapper.factory.createParser(json).apply { codec = JsonMapper.codec }.readValueAsTree<ObjectNode>()
        // A null result means the JSON did not form an envelope, and the message is dropped
        // silently.
        val envelope = NativeBridgeEnvelope.parse(node)
        if (envelope != null) {
            handleEnvelope(envelope)
        }
    }
}
