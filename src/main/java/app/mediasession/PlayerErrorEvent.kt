package app.mediasession

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet

/** Tells a player listener about a player error: kind 0 the error changed (null clears it), kind 1 an error happened. */
class PlayerErrorEvent(
    private val error: PlaybackException?,
    private val kind: Int,
) : ListenerSet.Event<Player.Listener> {
    override fun invoke(listener: Player.Listener) {
        when (kind) {
            0 -> listener.onPlayerErrorChanged(error)
            else -> error?.let { listener.onPlayerError(it) }
        }
    }
}
