package app.mediasession

import androidx.media3.session.IMediaSession

/** A task that a media controller runs against the session it is connected to. */
interface RemoteSessionTask {
    fun handleEvent(session: IMediaSession)
}
