package app.audio

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The silence that a player adds after a publication's audio: one second of 16-bit mono PCM at
 * 8 kHz, as a WAV file.
 */
object EmbeddedAudio {
    private const val SAMPLE_RATE = 8000
    private const val BYTES_PER_SAMPLE = 2

    val audioData: ByteArray by lazy {
        val dataSize = SAMPLE_RATE * BYTES_PER_SAMPLE
        ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray(Charsets.US_ASCII))
            putInt(36 + dataSize)
            put("WAVE".toByteArray(Charsets.US_ASCII))
            put("fmt ".toByteArray(Charsets.US_ASCII))
            putInt(16)
            putShort(1) // PCM
            putShort(1) // mono
            putInt(SAMPLE_RATE)
            putInt(SAMPLE_RATE * BYTES_PER_SAMPLE)
            putShort(BYTES_PER_SAMPLE.toShort())
            putShort(16)
            put("data".toByteArray(Charsets.US_ASCII))
            putInt(dataSize)
        }.array()
    }
}
