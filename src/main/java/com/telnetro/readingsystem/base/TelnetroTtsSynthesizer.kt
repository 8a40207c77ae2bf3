package com.telnetro.readingsystem.base

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import app.pdf.publication.TtsUtteranceSectionData
import com.telnetro.core.base.LocalizableString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Keeps a queue of sections cut to the engine's maximum input length. Engine callbacks are handled
 * on Main and matched against activeUtteranceId, so callbacks for flushed or stale speech are
 * ignored.
 */
class TelnetroTtsSynthesizer(textToSpeech: TextToSpeech) : UtteranceProgressListener(), CoroutineScope, TtsSynthesizer {
    private val idSeparator: String = "-"
    private var utteranceSequence = 0
    private var activeUtteranceId: String? = null
    private var configurationListener: TelnetroTtsSynthesizerConfigurationListener? = null
    private var callbacks: TtsSynthesizerCallbacks? = null
    private var tts: TextToSpeech? = textToSpeech
    private var isPlaying = false
    private val maxSpeechInputLength = TextToSpeech.getMaxSpeechInputLength()
    private var volume = 1.0
    private var isMuted = false
    private var spokenCharOffset = 0
    private var spokenCharOffsetAtSpeak = 0

    private val utteranceQueue: LinkedList<TtsUtteranceSectionData> = LinkedList()

    /**
     * Engine progress callbacks are re-dispatched onto Main so that the queue, IDs and offsets are
     * only touched from one thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    override fun clearAndPause() {
        isPlaying = false
        // Clearing the ID first means that later onStop/onDone calls for the stopped speech no
        // longer match and are dropped.
        assignActiveUtteranceId(null)
        tts?.stop()
        utteranceQueue.clear()
        spokenCharOffset = 0
    }

    override fun destroy() {
        clearAndPause()
        tts?.setOnUtteranceProgressListener(null)
        tts?.shutdown()
        callbacks = null
        configurationListener = null
        tts = null
        // Cancels callbacks that have been launched but not yet run, so none of them touch state
        // after teardown.
        cancel()
    }

    override fun init(callbacks: TtsSynthesizerCallbacks) {
        tts?.setOnUtteranceProgressListener(this)
        this.callbacks = callbacks
    }

    override fun pause() {
        // The queue and active ID are kept, so play() speaks the head section again. Because
        // isPlaying is already false when onStop runs, onUtterancePaused is not reported for this
        // stop.
        tts?.stop()
        isPlaying = false
    }

    override fun play() {
        isPlaying = true
        speakNext()
    }

    fun setTelnetroTtsSynthesizerConfigurationListener(listener: TelnetroTtsSynthesizerConfigurationListener?) {
        this.configurationListener = listener
    }

    override fun setMuted(muted: Boolean) {
        isMuted = muted
    }

    override fun setPlaybackRate(playbackRate: Double) {
        tts?.setSpeechRate(playbackRate.toFloat())
    }

    override fun setVolume(volume: Double) {
        this.volume = volume
    }

    override fun addUtterance(speechData: TtsUtteranceData) {
        // This is captured before offering. If sections were already queued, the chain driven by
        // onDone reaches the new ones, so speakNext is not called twice.
        val isQueueEmpty = utteranceQueue.isEmpty()

        // The skip decision is made once and shared by every section of this utterance.
        val skip = configurationListener?.onShouldSkipUtterance(speechData) == true
        val value = speechData.text.value
        // Empty text still yields one section, so the end of the utterance is reported through
        // onDone.
        val sectionsList = if (value.isEmpty()) {
            val section = TtsUtteranceSectionData(0, speechData.charOffset, speechData.text, skip, speechData)
            listOf(section)
        } else {
            val list = mutableListOf<TtsUtteranceSectionData>()
            // Resuming mid-text starts at the section that holds charOffset. For example, with max
            // 4000 and charOffset 9000, the order is 2, the in-section offset is 1000, and the
            // first 8000 characters are dropped.
            val sectionOrderInFullData = (speechData.charOffset / maxSpeechInputLength)
            val startCharOffset = (speechData.charOffset % maxSpeechInputLength)

            // The remaining text that still has to be split into sections
            var remaining = value.drop(sectionOrderInFullData * maxSpeechInputLength)

            // Split off full sections while more than one section's worth of text remains.
            var sectionOrder = sectionOrderInFullData

            while (remaining.length > maxSpeechInputLength) {
                list.add(TtsUtteranceSectionData(
                    sectionOrder,
                    if (sectionOrder == sectionOrderInFullData) startCharOffset else 0,
                    speechData.text.copy(value = remaining.take(maxSpeechInputLength)),
                    skip,
                    speechData)
                )

                // Drop the first maxSpeechInputLength characters and set up for the next iteration
                remaining = remaining.drop(maxSpeechInputLength)
                sectionOrder += 1
            }

            // Handle the last section
            if (remaining.isNotEmpty()) {
                list.add(TtsUtteranceSectionData(
                    sectionOrder,
                    if (sectionOrder == sectionOrderInFullData) startCharOffset else 0,
                    speechData.text.copy(value = remaining),
                    skip,
                    speechData)
                )
            }

            list
        }

        for (section in sectionsList) {
            utteranceQueue.offer(section)
        }

        if (isPlaying && isQueueEmpty && utteranceQueue.isNotEmpty()) {
            speakNext()
        }
    }

    private fun assignActiveUtteranceId(id: String?) {
        // The form is "<utteranceId>-<sequence>". The sequence gives each speak a new ID, even
        // when the same section is re-spoken.
        activeUtteranceId = id?.let { "${id}${idSeparator}${utteranceSequence++}" }
    }

    private fun speakNext() {
        val sectionData = utteranceQueue.peek() ?: return
        val utterance = sectionData.originTtsUtteranceData
        val text = sectionData.text

        if (isPlaying) {
            activeUtteranceId?.let {
                // The first part of the ID is the TtsUtteranceData ID passed through the system.
                // The second part of the ID is the sequence number that gets created to ensure
                // uniqueness and to be able to distance the utterance from other utterances with the
                // same first part. This can now happen when the TtsUtteranceData is split into multiple
                // section when it was too long for the TTS engine
                val utteranceId = it.substringBefore(idSeparator).toInt()
                // A different utterance is still active, so its completion must advance the queue
                // first.
                if (utteranceId != utterance.id) {
                    return
                }
            }

            // Set the TTS language
            val locale: Locale = text.language?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()
            tts?.language = locale

            // Create the ID of the sentence. This is made up of both the base ID and a sequence suffix.
            assignActiveUtteranceId(utterance.id.toString())

            val id = activeUtteranceId!!

            var textToSpeak = text.value
            // This skips text already spoken before a pause plus the section's own start offset.
            // If the offset is past the end, nothing is left to speak.
            val totalOffset = spokenCharOffset + sectionData.charOffset
            spokenCharOffsetAtSpeak = spokenCharOffset

            // Skip including characters in text that should not be spoken
            if (totalOffset > textToSpeak.length) {
                textToSpeak = ""
            }
            else if (totalOffset >= 0) {
                textToSpeak = textToSpeak.removeRange(0, totalOffset)
            }

            if (textToSpeak.isEmpty() || sectionData.shouldSkip) {
                // Empty or skipped sections complete at once. Because onDone launches, the next
                // section is spoken in a later dispatch rather than by recursion.
                onDone(id)
                return
            }

            val localizableString = LocalizableString(
                text.direction,
                text.language,
                textToSpeak
            )

            tts?.let { configurationListener?.onBeforeSpeak(it, localizableString, utterance) }

            val bundle = Bundle()
            // Muting sends volume 0 instead of not speaking, so progress callbacks keep arriving.
            bundle.putFloat("volume", if (isMuted) 0.0f else volume.toFloat())

            // QUEUE_FLUSH is used because queuing is done here, and the engine only ever holds the
            // current section.
            tts?.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, bundle, id)
        }
    }

    override fun onDone(utteranceId: String?) {
        launch {
            val currentSuffix = activeUtteranceId?.substringBefore(idSeparator)?.toInt()

            if (utteranceId != null && utteranceId == activeUtteranceId) {
                assignActiveUtteranceId(null)

                // This is safe since the ID is aligned to the first item in the utteranceQueue
                val finishedUtteranceId = currentSuffix!!

                // Now remove the current section, since we are done with it
                utteranceQueue.poll()

                // Check if queue is not empty. If it's not we can peek at the next item and compare the IDs
                val next = utteranceQueue.peek()
                val nextData = next?.originTtsUtteranceData

                // Only report the end of the utterance once the next queued section belongs to another utterance.
                if (next == null || nextData == null || nextData.id != finishedUtteranceId) {
                    callbacks?.onUtteranceEnd(finishedUtteranceId)
                }

                spokenCharOffset = 0

                speakNext()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        launch {
            reportError(this@TelnetroTtsSynthesizer, utteranceId, null)
        }
    }

    /**
     * Called when an error has occurred during processing.
     * This can be called at any point in the synthesis process.
     * Note that there is no guarantee that this method will be
     * called exactly once for an utterance.
     *
     * @param utteranceId The utterance ID of the utterance.
     * @param errorCode Error code.
     */
    override fun onError(utteranceId: String?, errorCode: Int) {
        launch {
            reportError(this@TelnetroTtsSynthesizer,utteranceId, errorCode)
        }
    }

    override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
        super.onRangeStart(utteranceId, start, end, frame)
        launch {
            val currentSuffix = activeUtteranceId?.substringBefore(idSeparator)?.toInt()

            if (utteranceId != null && utteranceId == activeUtteranceId) {
                // This is safe since the ID is aligned to utteranceQueue (the current one)
                val callbackUtteranceId = currentSuffix!!
                val callbackWordLength = end - start

                if (callbacks != null) {
                    val sectionData = utteranceQueue.peek()
                    val read = if (sectionData != null) {
                        (sectionData.sectionOrderInFullData * maxSpeechInputLength) + sectionData.charOffset + spokenCharOffsetAtSpeak + start
                    }
                    else {
                        // No current section, so the offset starts from 0
                        0
                    }

                    callbacks?.onUtteranceBoundary(callbackUtteranceId, read, callbackWordLength)
                }

                spokenCharOffset = spokenCharOffsetAtSpeak + start
            }
        }
    }

    override fun onStart(utteranceId: String?) {
        // Nothing to do when an utterance starts
    }

    override fun onStop(utteranceId: String?, interrupted: Boolean) {
        launch {
            val currentSuffix = activeUtteranceId?.substringBefore(idSeparator)?.toInt()

            // If the stopped utterance is the active utterance, we need to update our state.
            if (utteranceId != null && utteranceId == activeUtteranceId) {
                // This is safe, since the ID is aligned with utteranceQueue
                val stoppedUtteranceId = currentSuffix!!

                // Only a stop while playing, and not one from pause(), is reported as paused.
                if (isPlaying) {
                    callbacks?.onUtterancePaused(stoppedUtteranceId)
                    isPlaying = false
                }
            }
        }
    }

    /**
     * An engine error on the active utterance ends it with an error; errors of stale or flushed
     * speech are dropped.
     */
    private fun reportError(synthesizer: TelnetroTtsSynthesizer, utteranceId: String?, errorCode: Int?) {
        if (utteranceId == null || utteranceId != synthesizer.activeUtteranceId) return
        val failedUtteranceId = utteranceId.substringBefore(idSeparator).toInt()
        synthesizer.isPlaying = false
        synthesizer.callbacks?.onUtteranceError(failedUtteranceId, "Text to speech failed" + (errorCode?.let { " ($it)" } ?: ""))
    }
}
