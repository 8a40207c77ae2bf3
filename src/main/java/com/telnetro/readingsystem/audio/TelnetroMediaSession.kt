package com.telnetro.readingsystem.audio

/**
 * The media session through which the system (notification, headset, lock screen) controls an
 * audio player.
 */
interface TelnetroMediaSession
