package com.telnetro.readingsystem.audio

/**
 * The audio side of the reading system: the one audio player that plays at a time, if any.
 */
object AudioReadingSystemEngine {
    var activeAudioPlayer: TelnetroAudioPlayer? = null
}
