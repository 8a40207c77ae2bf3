/*
 * Declares the control surface of one audio player: read-only state flags and positions, three
 * writable settings (muted, playbackRate, volume), listener registration, and seeking by time, by
 * segment or by timeline position. The media session's commands and metadata, which
 * TelnetroAudioPlayerConfig also sets, can be replaced afterwards. reload is the only suspending
 * call.
 */
package com.telnetro.readingsystem.audio

import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/**
 * Plays the audio of a publication along its timeline, with a media session for system controls.
 */
interface TelnetroAudioPlayer {
    val audioTimeline: AudioTimeline
    val mediaSession: TelnetroMediaSession
    val destroyed: Boolean
    val approximateElapsedTimeMs: Int
    val atEnd: Boolean
    val atStart: Boolean
    val buffering: Boolean
    var muted: Boolean
    val paused: Boolean
    var playbackRate: Double
    val ready: Boolean
    val seeking: Boolean
    /**
     * Nullable, so callers must handle a player that reports no timeline position.
     */
    val timelinePosition: SyncMediaTimelinePositionData?
    val totalDurationMs: Int
    var volume: Double
    val waitingForReaderViewSynchronization: Boolean
    fun addOnMediaPlayerEventListener(listener: OnMediaPlayerEventListener)
    fun removeOnMediaPlayerEventListener(listener: OnMediaPlayerEventListener)
    fun destroy()
    fun pause()
    fun play()
    suspend fun reload()
    fun seekToApproximateTimeMs(approximateTimeMs: Int)
    fun seekToNextSegment()
    fun seekToPreviousSegment()
    fun seekToTimelinePosition(position: SyncMediaTimelinePositionData)
    /**
     * Replaces the commands and metadata given in TelnetroAudioPlayerConfig.
     */
    fun setMediaCommands(mediaCommands: TelnetroMediaCommands)
    fun setMediaSessionMetadata(mediaSessionMetadata: TelnetroMediaSessionMetadata)
}
