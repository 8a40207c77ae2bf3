/*
 * Hosts the media session in an Android MediaBrowserServiceCompat. onCreate builds the session and
 * publishes its token. It then creates a PlaybackNotifier whose callback moves the service into
 * the foreground with each notification it is handed. Both go to a MediaSessionController together
 * with a stop callback, which releases the controller, removes the foreground notification and
 * stops the service. onDestroy releases the controller, then deactivates and releases the session.
 * Browsing offers one root, whose child list is always empty.
 */
package com.telnetro.readingsystem.audio.service

import android.app.Notification
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.MediaBrowserServiceCompat
import app.audio.segments.MediaSessionController
import app.audio.segments.PlaybackNotifier

/**
 * The playback service that audio players connect to (AudioSessionManager.connectBrowser): it runs
 * the media session, its [MediaSessionController] and the playback notification, and offers one
 * empty root to browsers.
 */
class TelnetroMediaBrowserService : MediaBrowserServiceCompat() {
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var controller: MediaSessionController

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSessionCompat(this, "TelnetroMediaBrowserService")
        // The token must be set before browsers connect; without it, clients cannot reach the
        // session.
        sessionToken = mediaSession.sessionToken
        val notifier = PlaybackNotifier(
            this,
            mediaSession.sessionToken,
            NotificationManagerCompat.from(this),
        ) { notification: Notification -> startForeground(PLAYBACK_NOTIFICATION_ID, notification) }
        // The stop lambda reads the lateinit controller. That works only because the lambda runs
        // after this assignment has completed.
        controller = MediaSessionController(this, mediaSession, notifier) {
            controller.release()
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
        // Activated last, once the token, notifier and controller are in place.
        mediaSession.isActive = true
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot(ROOT_ITEM_ID, null)

    /**
     * parentId is ignored: every request, including one for ROOT_ITEM_ID, gets an empty list.
     */
    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(mutableListOf())
    }

    override fun onDestroy() {
        controller.release()
        // Deactivated before release, so the system stops routing controls to the session before
        // it is torn down.
        mediaSession.isActive = false
        mediaSession.release()
        super.onDestroy()
    }

    private companion object {
        const val ROOT_ITEM_ID = "ROOT_ITEM_ID"

        /** The id PlaybackNotifier posts its notification under. */
        const val PLAYBACK_NOTIFICATION_ID = 1
    }
}
