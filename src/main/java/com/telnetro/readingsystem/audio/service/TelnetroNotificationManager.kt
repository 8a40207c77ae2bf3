package com.telnetro.readingsystem.audio.service

import androidx.core.app.NotificationManagerCompat

/** The notification manager through which the playback service shows its notification. */
typealias TelnetroNotificationManager = NotificationManagerCompat
