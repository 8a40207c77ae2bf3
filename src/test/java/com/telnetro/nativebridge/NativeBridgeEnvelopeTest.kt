package com.telnetro.nativebridge

import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.nativebridge.message.search.SearchIncomingResponse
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
    fun envelopeSurvivesTheWireAndGetsItsMessageClassBack() {
        val sent = NativeBridgeEnvelope(7, NativeEnvelopeType.RESPONSE_SUCCESS, SearchIncomingResponse.IteratorTake(mutableListOf()), NativeBridgeChannelId.READER_DOCUMENT_SEARCH)

        val received = parse(json(sent))!!

        assertEquals(7, received.id)
        assertEquals(NativeEnvelopeType.RESPONSE_SUCCESS, received.type)
        assertEquals(NativeBridgeChannelId.READER_DOCUMENT_SEARCH, received.channelId)
        assertTrue(received.message is SearchIncomingResponse.IteratorTake)
    }

    @Test
    fun unknownMessagesAreDroppedAndBrokenEnvelopesThrow() {
        assertNull(parse("""{"id":1,"type":"NOTIFICATION","channelId":"VIEW","message":{"type":"INoSuchMessage"}}"""))
        assertTrue(runCatching { parse("""{"type":"NOTIFICATION","message":{"type":"x"}}""") }.exceptionOrNull() is IOException)
        assertTrue(runCatching { parse("""{"id":1,"type":"SHOUT","message":{"type":"x"}}""") }.exceptionOrNull() is IOException)
    }
}
