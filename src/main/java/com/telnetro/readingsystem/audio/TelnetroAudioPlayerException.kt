/*
 * Groups the audio player's failures under one sealed class, so a `when` over
 * TelnetroAudioPlayerException can cover every subclass. A catch of TelnetroException also catches
 * all of them. Each subclass carries only a message, and InvalidAudioTimelineImplementation is the
 * only one with a default message.
 */
package com.telnetro.readingsystem.audio

import com.telnetro.readingsystem.exception.TelnetroException

/** The failures of an audio player and of its timeline. */
sealed class TelnetroAudioPlayerException(message: String) : TelnetroException(message) {
    class UnorderedSectionStartPositions(message: String) : TelnetroAudioPlayerException(message)

    class InvalidAudioTimelineImplementation(
        message: String = "The audio timeline was not created by the Telnetro library",
    ) : TelnetroAudioPlayerException(message)

    class InvalidNavigationItemType(message: String) : TelnetroAudioPlayerException(message)

    class IncorrectNavigationItemPublication(message: String) : TelnetroAudioPlayerException(message)

    class NavigationItemOutsideTimeline(message: String) : TelnetroAudioPlayerException(message)
}
