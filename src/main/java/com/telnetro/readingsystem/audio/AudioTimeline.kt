package com.telnetro.readingsystem.audio

/**
 * The timeline of an audio player: the audio segments of a publication in playing order.
 */
interface AudioTimeline
