package com.torberio.scoop.presentation.checkout

/** An error that the checkout screen shows to the user. */
sealed class Failure {
    data class Message(val message: String) : Failure()
}
