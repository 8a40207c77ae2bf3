package app.audio.segments

import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/**
 * Where the media session's commands go (play, pause, seek, and whether it plays now), and where
 * the playback session reports its renderer waiting for data.
 */
interface PlaybackListener {
    fun seekTo(seekPosition: SyncMediaTimelinePositionData)

    fun play()

    fun pause()

    fun isPlaying(): Boolean

    /** The renderer started (true) or stopped (false) waiting for data during the given seek state. */
    fun onAudioRendererReadyChanged(seekStateId: Int, buffering: Boolean)
}
