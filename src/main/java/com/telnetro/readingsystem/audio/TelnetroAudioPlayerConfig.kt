package com.telnetro.readingsystem.audio

/**
 * What an audio player is made from: the timeline it plays, how the media session shows it, the
 * metadata the session shows and the commands it offers.
 */
data class TelnetroAudioPlayerConfig(
    val audioTimeline: AudioTimeline,
    val mediaSessionMetadata: TelnetroMediaSessionMetadata,
    val mediaCommands: TelnetroMediaCommands,
    val mediaSessionTimelineMode: MediaSessionTimelineMode = MediaSessionTimelineMode.FullTimeline,
)
