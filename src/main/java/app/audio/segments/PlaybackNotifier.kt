/*
 * Builds and posts the media-style playback notification for a media session. It turns the
 * playback state and the enabled skip, seek and play/pause commands into notification buttons that
 * send media-button intents. Construction makes sure the low-importance channel exists and calls
 * cancelAll on the manager. Each showNotification call then rebuilds the whole notification from
 * its arguments, picks the buttons for the compact view, posts it under one fixed id and passes it
 * to the callback.
 */
package app.audio.segments

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.Action
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver.buildMediaButtonPendingIntent
import com.telnetro.readingsystem.audio.TelnetroMediaCommands
import com.telnetro.readingsystem.audio.TelnetroMediaSessionMetadata
import com.telnetro.readingsystem.audio.commands.SeekCommand
import com.telnetro.readingsystem.audio.commands.SkipCommand
import com.telnetro.readingsystem.audio.service.TelnetroNotificationManager

class PlaybackNotifier(
    private val context: Context,
    private val mediaSessionToken: MediaSessionCompat.Token,
    private val notificationManager: TelnetroNotificationManager,
    private val onNotify: NotificationCallback
) {
    /**
     * Runs once per instance: the channel is created only when the manager reports none with this
     * id, so a later instance reuses it, and cancelAll runs before this instance posts any
     * notification.
     */
    init {
        if (notificationManager.getNotificationChannel(TELNETRO_CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    /* id */ TELNETRO_CHANNEL_ID,
                    /* name */ "Playback",
                    /* importance */ NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        notificationManager.cancelAll()
    }

    /**
     * The notification indicates playback state and provides skip forward/back,
     * rewind/fast forward and play/pause media session commands.
     */
    fun showNotification(
        isPlaying: Boolean,
        mediaSessionMetadata: TelnetroMediaSessionMetadata,
        mediaCommands: TelnetroMediaCommands,
    ) {
        val builder = NotificationCompat.Builder(context, TELNETRO_CHANNEL_ID)
        // Skip back is split across two values by variant: this one holds only the Seek form, the
        // next only SkipSection or SkipSegment. Both read the same command, so at most one is
        // non-null, and each sends ACTION_SKIP_TO_PREVIOUS.
        val firstAction: Action? = when (val command = mediaCommands.skipBackwardCommand) {
            is SkipCommand.Seek -> Action(
                command.audioCommandProperties.iconResId,
                command.audioCommandProperties.title,
                buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
            )
            else -> null
        }
        // This when has no else branch, so a new SkipCommand variant must be handled here for the
        // code to compile, unlike the else-based branches around it.
        val secondAction: Action? = when (val command = mediaCommands.skipBackwardCommand) {
            is SkipCommand.SkipSection -> Action(
                command.audioCommandProperties.iconResId,
                command.audioCommandProperties.title,
                buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
            )
            is SkipCommand.SkipSegment -> Action(
                command.audioCommandProperties.iconResId,
                command.audioCommandProperties.title,
                buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
            )
            is SkipCommand.Seek, SkipCommand.Disabled -> null
        }

        // Rewind and fast forward appear only for SeekCommand.Enabled; any other variant yields no
        // button.
        val rewindAction: Action? = when (val command = mediaCommands.rewindCommand) {
            is SeekCommand.Enabled -> Action(
                command.audioCommandProperties.iconResId,
                command.audioCommandProperties.title,
                buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_REWIND)
            )
            else -> null
        }

        val fastForwardAction: Action? =
            when (val command = mediaCommands.fastForwardCommand) {
                is SeekCommand.Enabled -> Action(
                    command.audioCommandProperties.iconResId,
                    command.audioCommandProperties.title,
                    buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_FAST_FORWARD)
                )
                else -> null
            }
        // Mirrors the skip back pair for the forward direction, sending ACTION_SKIP_TO_NEXT.
        val fifthAction: Action? = when (val command = mediaCommands.skipForwardCommand) {
            is SkipCommand.Seek -> Action(
                command.audioCommandProperties.iconResId,
                command.audioCommandProperties.title,
                buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
            )
            else -> null
        }
        val sixthAction: Action? = when (val command = mediaCommands.skipForwardCommand) {
            is SkipCommand.SkipSection -> Action(
                command.audioCommandProperties.iconResId,
                command.audioCommandProperties.title,
                buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
            )
            is SkipCommand.SkipSegment -> Action(
                command.audioCommandProperties.iconResId,
                command.audioCommandProperties.title,
                buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
            )
            is SkipCommand.Seek, SkipCommand.Disabled -> null
        }

        // Only non-null actions are ever added, so positions in this list match the builder's
        // action indices that the compact view indices refer to.
        val actions = ArrayList<Action?>()
        val compactIndices = ArrayList<Int>()

        // Add skip back action
        if (firstAction != null) {
            actions.add(firstAction)
        } else if (secondAction != null) {
            actions.add(secondAction)
        }

        // Add rewind action
        if (rewindAction != null) {
            actions.add(rewindAction)
        }
        // Last action should be visible in compact view
        if (actions.isNotEmpty()) {
            // Marks the button directly left of play/pause: rewind if present, otherwise skip
            // back.
            compactIndices.add(actions.lastIndex)
        }

        // Add play/pause action
        if (isPlaying) {
            actions.add(
                Action(
                    mediaCommands.pauseCommandProperties.iconResId,
                    mediaCommands.pauseCommandProperties.title,
                    buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE)
                )
            )
        } else {
            actions.add(
                Action(
                    mediaCommands.playCommandProperties.iconResId,
                    mediaCommands.playCommandProperties.title,
                    buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)
                )
            )
        }
        // Last action should be visible in compact view
        compactIndices.add(actions.lastIndex)

        // Add fast forward action
        if (fastForwardAction != null) {
            actions.add(fastForwardAction)
        }

        // Add skip forward action
        if (fifthAction != null) {
            actions.add(fifthAction)
        } else if (sixthAction != null) {
            actions.add(sixthAction)
        }

        // Action following play/pause should be visible in compact view
        if (actions.lastIndex > compactIndices.last()) {
            // Adds the button right of play/pause when one exists. Example: skip back, rewind,
            // play and fast forward give indices [1, 2, 3]; play and skip forward alone give [0,
            // 1]; play alone gives just [0].
            compactIndices.add(compactIndices.last() + 1)
        }

        // filterNotNull removes nothing here but yields non-null Actions for addAction and keeps
        // their order.
        actions
            .filterNotNull()
            .forEach { action ->
                builder.addAction(action)
            }

        // The cancel button and the delete intent below both send ACTION_STOP, so dismissing the
        // notification either way asks the session to stop.
        val content = MediaStyle()
            .setShowActionsInCompactView(*compactIndices.toIntArray())
            .setShowCancelButton(true)
            .setCancelButtonIntent(
                buildMediaButtonPendingIntent(
                    context, PlaybackStateCompat.ACTION_STOP
                )
            )
            .setMediaSession(mediaSessionToken)

        builder.apply {
            setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            setContentIntent(mediaSessionMetadata.mediaSessionPendingIntent)
            // While playing, the notification is ongoing and cannot be swiped away; once paused it
            // can be dismissed, which fires the ACTION_STOP delete intent.
            setOngoing(isPlaying)
            setDeleteIntent(
                buildMediaButtonPendingIntent(
                    context, PlaybackStateCompat.ACTION_STOP
                )
            )
            setLargeIcon(mediaSessionMetadata.artwork)
            setSmallIcon(mediaSessionMetadata.smallIconResId)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            // Together with setWhen(0), this hides the timestamp, so rebuilding on each call shows
            // no changing time.
            setShowWhen(false)
            // Silent, so reposting on every state change makes no sound or vibration.
            setSilent(true)
            setStyle(content)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setWhen(0)
        }

        val notification = builder.build()
        // Every call posts under the same id, so the new notification replaces the previous one
        // instead of adding another.
        notificationManager.notify(NOTIFICATION_ID, notification)
        // The callback runs after posting and receives the same built notification.
        onNotify.invoke(notification)
    }

    private companion object {
        const val TELNETRO_CHANNEL_ID = "TELNETRO_CHANNEL_ID"
        const val NOTIFICATION_ID = 1
    }
}
