package app.audio

import android.support.v4.media.session.MediaControllerCompat

/**
 * A holder class for the media controller.
 */
class MediaControllerHolder(val mediaController: MediaControllerCompat)
