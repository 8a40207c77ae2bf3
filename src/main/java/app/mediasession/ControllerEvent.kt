package app.mediasession

import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import app.util.libraryField

/**
 * Tells a player listener about a controller change; kind 0: its available commands changed.
 * [controller] is media3's package-private MediaControllerImplBase, held as Any.
 */
class ControllerEvent(
    private val controller: Any,
    private val kind: Int,
) : ListenerSet.Event<Player.Listener> {
    override fun invoke(listener: Player.Listener) {
        when (kind) {
            0 -> listener.onAvailableCommandsChanged(controller.libraryField<Player.Commands>("intersectedPlayerCommands"))
        }
    }
}
