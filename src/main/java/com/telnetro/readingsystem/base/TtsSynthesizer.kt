package com.telnetro.readingsystem.base

/**
 * Speaks the utterances that a TTS sync media timeline hands it and reports its progress through
 * the callbacks given to init.
 */
interface TtsSynthesizer {
    fun init(callbacks: TtsSynthesizerCallbacks)
    fun addUtterance(speechData: TtsUtteranceData)
    fun play()
    fun pause()
    fun clearAndPause()
    fun setMuted(muted: Boolean)
    fun setPlaybackRate(playbackRate: Double)
    fun setVolume(volume: Double)
    fun destroy()
}
