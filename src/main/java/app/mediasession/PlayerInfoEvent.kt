/*
 * Turns one numbered kind of player state change into the matching Player.Listener callback,
 * reading the value from a PlayerInfo held as Any. An event is built with the info and a kind,
 * then ListenerSet invokes it once per listener. Every call reads the field again from the same
 * playerInfo object, so all listeners of one dispatch see that object's values.
 */
package app.mediasession

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import app.util.libraryField

/**
 * Tells a player listener the one field of the player's state that [kind] names. [playerInfo] is
 * media3-session's PlayerInfo, package-private, so it is held as Any and its fields are read under
 * their own names.
 */
class PlayerInfoEvent(
    private val playerInfo: Any,
    private val kind: Int,
) : ListenerSet.Event<Player.Listener> {
    /**
     * Covers the deprecated callbacks used below: the list form of onCues in kind 4 and
     * onLoadingChanged in kind 15.
     */
    @Suppress("DEPRECATION")
    override fun invoke(listener: Player.Listener) {
        val info = playerInfo
        // A kind outside 0 to 20 matches no branch, so the listener is told nothing.
        when (kind) {
            // The field's type argument is inferred from the callback's parameter, here Boolean.
            0 -> listener.onShuffleModeEnabledChanged(info.libraryField("shuffleModeEnabled"))
            1 -> listener.onPlaylistMetadataChanged(info.libraryField<MediaMetadata>("playlistMetadata"))
            2 -> listener.onVolumeChanged(info.libraryField("volume"))
            3 -> listener.onAudioAttributesChanged(info.libraryField<AudioAttributes>("audioAttributes"))
            // Kinds 4 and 5 read the same cueGroup field: kind 4 passes only its cue list to the
            // older overload, kind 5 passes the whole CueGroup.
            4 -> listener.onCues(info.libraryField<CueGroup>("cueGroup").cues)
            5 -> listener.onCues(info.libraryField<CueGroup>("cueGroup"))
            6 -> listener.onDeviceInfoChanged(info.libraryField<DeviceInfo>("deviceInfo"))
            // Two separate reads feed the two parameters: deviceVolume as Int and deviceMuted as
            // Boolean.
            7 -> listener.onDeviceVolumeChanged(info.libraryField("deviceVolume"), info.libraryField("deviceMuted"))
            8 -> listener.onVideoSizeChanged(info.libraryField<VideoSize>("videoSize"))
            9 -> listener.onSeekBackIncrementChanged(info.libraryField("seekBackIncrementMs"))
            10 -> listener.onSeekForwardIncrementChanged(info.libraryField("seekForwardIncrementMs"))
            11 -> listener.onMaxSeekToPreviousPositionChanged(info.libraryField("maxSeekToPreviousPositionMs"))
            12 -> listener.onTrackSelectionParametersChanged(info.libraryField<TrackSelectionParameters>("trackSelectionParameters"))
            13 -> listener.onTracksChanged(info.libraryField<Tracks>("currentTracks"))
            14 -> listener.onMediaMetadataChanged(info.libraryField<MediaMetadata>("mediaMetadata"))
            15 -> {
                // Both the deprecated and the current loading callbacks get the same isLoading
                // value, so a listener overriding either one is told.
                listener.onLoadingChanged(info.libraryField("isLoading"))
                listener.onIsLoadingChanged(info.libraryField("isLoading"))
            }
            16 -> listener.onPlaybackStateChanged(info.libraryField("playbackState"))
            17 -> listener.onPlaybackSuppressionReasonChanged(info.libraryField("playbackSuppressionReason"))
            18 -> listener.onIsPlayingChanged(info.libraryField("isPlaying"))
            19 -> listener.onPlaybackParametersChanged(info.libraryField<PlaybackParameters>("playbackParameters"))
            20 -> listener.onRepeatModeChanged(info.libraryField("repeatMode"))
        }
    }
}
