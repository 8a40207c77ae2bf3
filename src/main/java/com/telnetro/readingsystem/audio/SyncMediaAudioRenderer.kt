package com.telnetro.readingsystem.audio

/**
 * The audio renderer to be used by the audio engine in the Reading System.
 */
public sealed class SyncMediaAudioRenderer {
    /**
     * Audio playback using the Web Audio renderer.
     */
    public object WebAudioRenderer : SyncMediaAudioRenderer()

    /**
     * Audio playback using the native audio renderer.
     *
     * @param mediaSessionMetadata Metadata for the media session.
     * @param mediaCommands An implementation of [TelnetroMediaCommands] for the media session.
     */
    public data class NativeAudioRenderer(
        val mediaSessionMetadata: TelnetroMediaSessionMetadata,
        val mediaCommands: TelnetroMediaCommands
    ) : SyncMediaAudioRenderer()
}
