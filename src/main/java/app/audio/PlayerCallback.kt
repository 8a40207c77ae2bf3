package app.audio

import com.telnetro.readingsystem.audio.MediaSessionTimelineSectionChangedEventData

/** Told when the media session's timeline moves from one section to another. */
fun interface PlayerCallback {
    fun onMediaSessionTimelineSectionChanged(data: MediaSessionTimelineSectionChangedEventData)
}
