/*
 * Reference-counts blocks held against a gate. tryBlock adds one to the count while the gate is
 * open and refuses once closed is set, and unblock takes one away, throwing if the count goes
 * below zero. Both run under the instance monitor, so checking closed and changing the count
 * happen as one step with respect to each other.
 */
package util.lock

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Helper class for dealing with reference counted, blocking-close limiters.
 *
 * @param onClose The action associated with closing this gate.
 */
class BlockingCloseGate
/**
 * Default constructor.
 *
 * @param onClose The action associated with closing this gate.
 */
    (onClose: () -> Unit) {

    // Number of blocks currently held; each successful tryBlock must be matched by one unblock.
    private val blockCount = AtomicInteger(0)

    private val closed = AtomicBoolean(false)

    private val onClose: () -> Unit

    init {
        this.onClose = onClose
    }

    /**
     * Attempts to acquire a block. A successful call must be paired with a call to [unblock].
     * Returns `false` once the gate has been closed.
     *
     * @return true if lock was acquired successfully.
     */
    fun tryBlock(): Boolean {
        synchronized(this) {
            if (!closed.get()) {
                blockCount.incrementAndGet()
            } else {
                return false
            }
        }
        return true
    }

    /**
     * Releases a previously acquired block.
     */
    fun unblock() {
        synchronized(this) {
            blockCount.decrementAndGet()
            // For example, a count of 0 becomes -1 here and the call throws, leaving the count at
            // -1.
            if (blockCount.get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }
}
