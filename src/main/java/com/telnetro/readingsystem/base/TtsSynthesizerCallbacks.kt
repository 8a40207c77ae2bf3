package com.telnetro.readingsystem.base

/**
 * Progress of a TtsSynthesizer, by utterance id.
 */
interface TtsSynthesizerCallbacks {
    fun onUtteranceBoundary(utteranceId: Int, charIndex: Int, length: Int?)
    fun onUtteranceEnd(utteranceId: Int)
    fun onUtteranceError(utteranceId: Int, errorMessage: String)
    fun onUtterancePaused(utteranceId: Int)
}
