package app.audio.segments

/** Asks the media session to show the playback state anew (metadata, actions, position). */
typealias PlaybackStateUpdater = () -> Unit

/** Told when a play request has been handled (focus granted or refused). */
typealias LicenseSessionManager = () -> Unit

/** Told of each playback notification that was posted (the playback service keeps it in the foreground). */
typealias NotificationCallback = (android.app.Notification) -> Unit
