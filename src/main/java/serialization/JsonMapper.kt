package serialization

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.ObjectCodec
import com.fasterxml.jackson.databind.ObjectMapper
import com.telnetro.nativebridge.message.NativeBridgeMessage
import java.io.StringWriter

/**
 * The one Jackson factory and tree codec that the bridge, its messages and the licence client
 * read and write JSON with.
 */
object JsonMapper {

    val codec: ObjectCodec = ObjectMapper()

    val factory: JsonFactory = (codec as ObjectMapper).factory

    /**
     * A message as one JSON object; the message writes its fields, this opens and closes it.
     */
    fun toJson(message: NativeBridgeMessage): String {
        val writer = StringWriter()
        factory.createGenerator(writer).use { generator ->
            generator.writeStartObject()
            message.serialize(generator)
            generator.writeEndObject()
        }
        return writer.toString()
    }
}
