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
        for (envelope in b.queuedEnvelopes) {
            b.dispatchEnvelope(envelope)
        }
        b.queuedEnvelopes.clear()
        // Called once the queue is sent, so what it sends goes after the queued envelopes.
        b.onReadyCallback?.invoke()
    }
}
