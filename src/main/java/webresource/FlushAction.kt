package webresource

internal class FlushAction(val bridge: NativeBridge): () -> Unit {
    override fun invoke() {
        val b = bridge

        // Flushing happens only once. Later calls do nothing.
        if (b.isReady) {
            return
        }

        // Set before the replay so that dispatchEnvelope forwards the queued envelopes instead of
        // queueing them again.
        b.isReady = true
        b.onReadyCallback?.invoke()
        for (envelope in b.queuedEnvelopes) {
            b.dispatchEnvelope(envelope)
        }
        b.queuedEnvelopes.clear()
    }
}
