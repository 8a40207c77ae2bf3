/*
 * Adapts the player callbacks to a function type: each invocation passes its exception, index and
 * error type unchanged to onError.
 */
package app.audio.segments

import app.audio.segments.MediaSessionController.PlayerCallbacks
import com.telnetro.readingsystem.base.SyncMediaPlayerErrorType

/**
 * Forwards the segment loader's error callback to [PlayerCallbacks.onError].
 */
class OnErrorAdapter(private val callbacks: PlayerCallbacks) : (Exception, Int, SyncMediaPlayerErrorType) -> Unit {
    override fun invoke(exception: Exception, index: Int, type: SyncMediaPlayerErrorType) {
        callbacks.onError(exception, index, type)
    }
}
