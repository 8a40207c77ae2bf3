package com.telnetro.readingsystem.audio

import com.telnetro.readingsystem.audio.commands.AudioCommandProperties
import com.telnetro.readingsystem.audio.commands.SeekCommand
import com.telnetro.readingsystem.audio.commands.SkipCommand

/**
 * The commands that the playback notification offers, with their titles and icons.
 */
data class TelnetroMediaCommands(
    val skipBackwardCommand: SkipCommand,
    val skipForwardCommand: SkipCommand,
    val rewindCommand: SeekCommand,
    val fastForwardCommand: SeekCommand,
    val playCommandProperties: AudioCommandProperties,
    val pauseCommandProperties: AudioCommandProperties,
)
