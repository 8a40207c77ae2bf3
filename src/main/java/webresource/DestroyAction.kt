/*
 * Shuts the bridge down: marks it destroyed, drops the queued envelopes and the callbacks, fails
 * waiting requests, and tells every channel.
 */
package webresource

import com.telnetro.readingsystem.exception.BridgeDestroyedException

internal class DestroyAction(val bridge: NativeBridge): () -> Unit {
    override fun invoke() {
        val b = bridge
        b.isDestroyed = true
        b.onReadyCallback = null
        b.queuedEnvelopes.clear()
        // Works on a copied list so completing the deferreds does not walk the live map.
        b.pendingResponses.values.toList().forEach { it.completeExceptionally(BridgeDestroyedException()) }
        b.pendingResponses.clear()
        b.envelopeListener = null
        for (s in b.channels.allChannels) {
            s.onBridgeDestroyed()
        }
    }
}
