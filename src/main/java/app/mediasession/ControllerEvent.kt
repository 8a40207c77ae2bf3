@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.mediasession

import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.session.MediaControllerImplBase

/** Tells a player listener about a controller change; kind 0: its available commands changed. */
class ControllerEvent(
    private val controller: MediaControllerImplBase,
    private val kind: Int,
) : ListenerSet.Event<Player.Listener> {
    override fun invoke(listener: Player.Listener) {
        when (kind) {
            0 -> listener.onAvailableCommandsChanged(controller.intersectedPlayerCommands)
        }
    }
}
