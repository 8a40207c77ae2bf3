package com.telnetro.readingsystem.audio

/**
 * Registered with an audio player; no event of it is dispatched from the native side.
 */
interface OnMediaPlayerEventListener
