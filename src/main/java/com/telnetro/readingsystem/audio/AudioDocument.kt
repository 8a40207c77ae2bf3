package com.telnetro.readingsystem.audio

/**
 * One audio file of an audio publication's spine.
 */
interface AudioDocument {
    val indexInSpine: Int
}
