package com.telnetro.readingsystem.base

import android.speech.tts.TextToSpeech
import com.telnetro.core.base.LocalizableString

/**
 * Lets the app skip utterances and set up the speech engine before each is spoken.
 */
interface TelnetroTtsSynthesizerConfigurationListener {
    fun onShouldSkipUtterance(utterance: TtsUtteranceData): Boolean
    fun onBeforeSpeak(textToSpeech: TextToSpeech, text: LocalizableString, utterance: TtsUtteranceData)
}
