package app.mediasession

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.ListenerSet
import app.util.libraryField

/**
 * Tells a player listener about a change that carries a reason: kind 0 a position discontinuity,
 * kind 1 play-when-ready, kind 2 the timeline; [value] is the reason. [playerInfo] is media3's
 * package-private PlayerInfo, held as Any; its fields are read under their own names.
 */
class PlayerInfoValueEvent(
    private val playerInfo: Any,
    private val value: Int,
    private val kind: Int,
) : ListenerSet.Event<Player.Listener> {
    override fun invoke(listener: Player.Listener) {
        when (kind) {
            0 -> {
                @Suppress("DEPRECATION")
                listener.onPositionDiscontinuity(value)
                listener.onPositionDiscontinuity(
                    playerInfo.libraryField<Player.PositionInfo>("oldPositionInfo"),
                    playerInfo.libraryField<Player.PositionInfo>("newPositionInfo"),
                    value,
                )
            }
            1 -> listener.onPlayWhenReadyChanged(playerInfo.libraryField("playWhenReady"), value)
            else -> listener.onTimelineChanged(playerInfo.libraryField<Timeline>("timeline"), value)
        }
    }
}
