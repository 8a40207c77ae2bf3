@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.mediasession

import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.session.PlayerInfo

/** Tells a player listener the one field of the player's state that [kind] names. */
class PlayerInfoEvent(
    private val playerInfo: PlayerInfo,
    private val kind: Int,
) : ListenerSet.Event<Player.Listener> {
    @Suppress("DEPRECATION")
    override fun invoke(listener: Player.Listener) {
        val info = playerInfo
        when (kind) {
            0 -> listener.onShuffleModeEnabledChanged(info.shuffleModeEnabled)
            1 -> listener.onPlaylistMetadataChanged(info.playlistMetadata)
            2 -> listener.onVolumeChanged(info.volume)
            3 -> listener.onAudioAttributesChanged(info.audioAttributes)
            4 -> listener.onCues(info.cueGroup.cues)
            5 -> listener.onCues(info.cueGroup)
            6 -> listener.onDeviceInfoChanged(info.deviceInfo)
            7 -> listener.onDeviceVolumeChanged(info.deviceVolume, info.deviceMuted)
            8 -> listener.onVideoSizeChanged(info.videoSize)
            9 -> listener.onSeekBackIncrementChanged(info.seekBackIncrementMs)
            10 -> listener.onSeekForwardIncrementChanged(info.seekForwardIncrementMs)
            11 -> listener.onMaxSeekToPreviousPositionChanged(info.maxSeekToPreviousPositionMs)
            12 -> listener.onTrackSelectionParametersChanged(info.trackSelectionParameters)
            13 -> listener.onTracksChanged(info.currentTracks)
            14 -> listener.onMediaMetadataChanged(info.mediaMetadata)
            15 -> {
                listener.onLoadingChanged(info.isLoading)
                listener.onIsLoadingChanged(info.isLoading)
            }
            16 -> listener.onPlaybackStateChanged(info.playbackState)
            17 -> listener.onPlaybackSuppressionReasonChanged(info.playbackSuppressionReason)
            18 -> listener.onIsPlayingChanged(info.isPlaying)
            19 -> listener.onPlaybackParametersChanged(info.playbackParameters)
            20 -> listener.onRepeatModeChanged(info.repeatMode)
        }
    }
}
