/*
 * Relays speech synthesizer events for one TTS session to the native side. Each callback wraps its
 * arguments, together with ttsSessionId, in the matching TtsOutgoingNotification and sends it
 * through ttsChannel's bridge on ttsChannel.channelId. The class keeps no state beyond the session
 * id and the channel.
 */
package app.pdf.publication

import app.loading.LifecycleHub
import com.telnetro.nativebridge.message.tts.TtsOutgoingNotification
import com.telnetro.readingsystem.base.TtsSynthesizerCallbacks

class TtsCallbackForwarder(
    private val ttsSessionId: Int,
    private val ttsChannel: LifecycleHub
) : TtsSynthesizerCallbacks {
    override fun onUtteranceBoundary(
        utteranceId: Int,
        charIndex: Int,
        length: Int?
    ) {
        // The bridge is looked up from ttsChannel on every event and not kept in a field.
        ttsChannel.bridge().sendNotification(
            TtsOutgoingNotification.OnUtteranceBoundary(
                ttsSessionId,
                utteranceId,
                charIndex,
                length
            ), ttsChannel.channelId
        )
    }

    override fun onUtteranceEnd(utteranceId: Int) {
        ttsChannel.bridge().sendNotification(
            TtsOutgoingNotification.OnUtteranceEnd(
                ttsSessionId,
                utteranceId,
            ), ttsChannel.channelId
        )
    }

    override fun onUtteranceError(
        utteranceId: Int,
        errorMessage: String
    ) {
        ttsChannel.bridge().sendNotification(
            TtsOutgoingNotification.OnUtteranceError(
                ttsSessionId,
                utteranceId, errorMessage
            ), ttsChannel.channelId
        )
    }

    override fun onUtterancePaused(utteranceId: Int) {
        ttsChannel.bridge().sendNotification(
            TtsOutgoingNotification.OnUtterancePaused(ttsSessionId, utteranceId),
            ttsChannel.channelId
        )
    }
}
