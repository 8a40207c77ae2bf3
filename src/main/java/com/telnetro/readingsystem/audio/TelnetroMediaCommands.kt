package com.telnetro.readingsystem.audio

import com.telnetro.readingsystem.audio.commands.AudioCommandProperties
import com.telnetro.readingsystem.audio.commands.SeekCommand
import com.telnetro.readingsystem.audio.commands.SkipCommand

/**
 * The commands that the playback notification offers, with their titles and icons, and whether
 * the media session lets its progress bar seek.
 */
data class TelnetroMediaCommands(
    val skipBackwardCommand: SkipCommand,
    val skipForwardCommand: SkipCommand,
    val rewindCommand: SeekCommand,
    val fastForwardCommand: SeekCommand,
    val playCommandProperties: AudioCommandProperties,
    val pauseCommandProperties: AudioCommandProperties,
    /** Whether the session offers seeking on its progress bar. */
    val seekBarEnabled: Boolean = true,
)
