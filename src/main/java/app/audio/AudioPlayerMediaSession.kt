package app.audio

import android.support.v4.media.session.MediaSessionCompat
import com.telnetro.readingsystem.audio.TelnetroMediaSession

/**
 * The media session of an [AudioPlayerImpl]: the session that the playback service runs, reached
 * through the player's media controller once the browser is connected.
 */
class AudioPlayerMediaSession(private val player: AudioPlayerImpl) : TelnetroMediaSession {
    /** The token of the playback service's session, or null while the player is not connected. */
    val sessionToken: MediaSessionCompat.Token?
        get() = player.controller.mediaBrowser?.takeIf { it.isConnected }?.sessionToken
}
