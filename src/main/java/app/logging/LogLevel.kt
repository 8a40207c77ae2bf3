package app.logging

/**
 * The level of an app log: its name is the event name that FirebaseInsiderLogger sends to Firebase
 * and the Timber tag of the line.
 */
enum class LogLevel {
    INFO,
    ERROR,
}
