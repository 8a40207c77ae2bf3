package app.audio

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C

/** The settings every audio player of the reading system shares: spoken content played as media. */
object PlayerDefaults {
    val audioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
        .build()
}
