@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.mediasession

import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.session.PlayerInfo

/**
 * Tells a player listener about a change that carries a reason: kind 0 a position discontinuity,
 * kind 1 play-when-ready, kind 2 the timeline; [value] is the reason.
 */
class PlayerInfoValueEvent(
    private val playerInfo: PlayerInfo,
    private val value: Int,
    private val kind: Int,
) : ListenerSet.Event<Player.Listener> {
    override fun invoke(listener: Player.Listener) {
        when (kind) {
            0 -> {
                @Suppress("DEPRECATION")
                listener.onPositionDiscontinuity(value)
                listener.onPositionDiscontinuity(playerInfo.oldPositionInfo, playerInfo.newPositionInfo, value)
            }
            1 -> listener.onPlayWhenReadyChanged(playerInfo.playWhenReady, value)
            else -> listener.onTimelineChanged(playerInfo.timeline, value)
        }
    }
}
