/*
 * Holds the event target of a SyncMedia segment and round-trips it through JSON. The constructor
 * passes every field to EngineEventTargetData, and the serialize override only delegates, so all
 * writing happens in that base class. parse reads an ObjectNode and hands each nested value to the
 * matching type's parse. It throws IOException when a required property is absent or when a nested
 * value has the wrong shape.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * objectType defaults to SYNC_MEDIA_SEGMENT_TARGET both here and when the JSON omits it, but any
 * other parsed value is still accepted.
 */
class SyncMediaSegmentTargetData (
    frameworkComponent: EngineEventTargetFrameworkComponent,
    locator: SimpleLocatorData?,
    mediaType: kotlin.String,
    nodeData: SyncMediaEngineEventTargetXmlElementNodeData?,
    objectType: EngineEventTargetObjectType = EngineEventTargetObjectType.SYNC_MEDIA_SEGMENT_TARGET,
    readerDocumentIndexInSpine: kotlin.Int?

) : EngineEventTargetData(
    frameworkComponent,
    locator,
    mediaType,
    nodeData,
    objectType,
    readerDocumentIndexInSpine
) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    companion object {

        /**
         * A locator or nodeData that is present but neither null nor an object, such as a string,
         * throws. readerDocumentIndexInSpine is read with asInt, so a non-numeric value like "abc"
         * becomes 0 instead of failing.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaSegmentTargetData {
            // Properties must be present; locator, nodeData and readerDocumentIndexInSpine may be JSON null.
            return SyncMediaSegmentTargetData(
                frameworkComponent = node.get("frameworkComponent")?.let { EngineEventTargetFrameworkComponent.parse(it) } ?: throw IOException("""JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'frameworkComponent'"""),
                locator = (node.get("locator") ?: throw IOException("""JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'locator'""")).let { if (it.isNull) null else (it as? ObjectNode)?.let { objectNode -> SimpleLocatorData.parse(objectNode) } ?: throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $it") },
                mediaType = node.get("mediaType")?.asText() ?: throw IOException("""JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'mediaType'"""),
                nodeData = (node.get("nodeData") ?: throw IOException("""JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'nodeData'""")).let { if (it.isNull) null else (it as? ObjectNode)?.let { objectNode -> SyncMediaEngineEventTargetXmlElementNodeData.parse(objectNode) } ?: throw IOException("JsonParser: Expected an object when parsing SyncMediaEngineEventTargetXmlElementNodeData. Actual: $it") },
                objectType = node.get("objectType")?.let { EngineEventTargetObjectType.parse(it) } ?: EngineEventTargetObjectType.SYNC_MEDIA_SEGMENT_TARGET,
                readerDocumentIndexInSpine = (node.get("readerDocumentIndexInSpine") ?: throw IOException("""JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'readerDocumentIndexInSpine'""")).let { if (it.isNull) null else it.asInt() },
            )
        }
    }
}
