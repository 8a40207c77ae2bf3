/*
 * Checks NativeBridgeEnvelope's JSON handling with Jackson. json streams an envelope through a
 * generator from JsonMapper.factory. parse reads text into an ObjectNode tree and passes it to
 * NativeBridgeEnvelope.parse. The tests cover an unknown message type, an envelope without an id,
 * an envelope with an unknown type, and a TTS add-utterance notification written and read back.
 */
package com.telnetro.nativebridge

import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.core.base.LocalizableString
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.nativebridge.message.tts.TtsIncomingNotification
import com.telnetro.readingsystem.base.TtsUtteranceData
import java.io.IOException
import java.io.StringWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import serialization.JsonMapper

class NativeBridgeEnvelopeTest {

    private fun json(envelope: NativeBridgeEnvelope): String {
        val writer = StringWriter()
        JsonMapper.factory.createGenerator(writer).use { envelope.serialize(it) }
        return writer.toString()
    }

    private fun parse(text: String): NativeBridgeEnvelope? =
        NativeBridgeEnvelope.parse(JsonMapper.factory.createParser(text).apply { codec = JsonMapper.codec }.readValueAsTree<ObjectNode>())

    @Test
    fun unknownMessagesAreDroppedAndBrokenEnvelopesThrow() {
        // A well-formed envelope whose message type is unknown parses to null instead of failing.
        assertNull(parse("""{"id":1,"type":"NOTIFICATION","channelId":"VIEW","message":{"type":"INoSuchMessage"}}"""))
        // The id is missing here, and the parse must throw IOException.
        assertTrue(runCatching { parse("""{"type":"NOTIFICATION","message":{"type":"x"}}""") }.exceptionOrNull() is IOException)
        // SHOUT is not a NativeEnvelopeType, which must also throw IOException.
        assertTrue(runCatching { parse("""{"id":1,"type":"SHOUT","message":{"type":"x"}}""") }.exceptionOrNull() is IOException)
    }

    @Test
    fun anAddedUtteranceReadsBackAsWritten() {
        val utterance = TtsUtteranceData(4, 7, null, LocalizableString(value = "Laut pagi"))
        val envelope = NativeBridgeEnvelope(3, NativeEnvelopeType.NOTIFICATION, TtsIncomingNotification.AddUtterance(2, utterance), NativeBridgeChannelId.TTS)
        // Compares the whole TtsUtteranceData, so every field, including the null one, must
        // survive the round trip.
        assertEquals(utterance, (parse(json(envelope))?.message as TtsIncomingNotification.AddUtterance).utteranceData)
    }
}
