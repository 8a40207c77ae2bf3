/*
 * Describes, per timeline unit, the options for building an EPUB content position timeline, and
 * moves them to and from JSON through Jackson. The sealed base holds the low-priority flag, the
 * optional serialized data and the unit. Each of the four nested subclasses fixes its own unit,
 * and only Characters and Words add mapping options. serialize writes bare fields, so the caller
 * must open and close the enclosing object. Each companion parse reads an already chosen
 * ObjectNode and never looks at the unit field.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class EpubContentPositionTimelineOptions(
  val fetchWithLowPriority: Boolean = false,
  val serializedData: String? = null,
  val unit: ContentPositionTimelineUnit,
) {
/**
 * Writes fetchWithLowPriority, then the optional serializedData, then unit, with no start or end
 * object, so subclasses append their own fields into the same object after calling this.
 */
open fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("fetchWithLowPriority")
    generator.writeBoolean(fetchWithLowPriority)
    
    // A null serializedData leaves the key out rather than writing JSON null, and parse reads an
    // absent key back as null, so the value round-trips.
    if (serializedData != null) {
        generator.writeFieldName("serializedData")
        generator.writeString(serializedData)
    }
    
    generator.writeFieldName("unit")
    unit.serialize(generator)
    
}

class Characters(
  fetchWithLowPriority: Boolean = false,
  serializedData: String? = null,
  val mappingOptions: EpubCharactersContentPositionTimelineMappingOptions = EpubCharactersContentPositionTimelineMappingOptions(),
) : EpubContentPositionTimelineOptions(fetchWithLowPriority, serializedData, unit = ContentPositionTimelineUnit.CHARACTERS) {
/**
 * Absent keys fall back to the constructor defaults, false for the flag and null for the data,
 * while asText turns any present node, including a number or boolean, into its text.
 */
companion object { fun parse(node: ObjectNode): Characters {
            val fetchWithLowPriority = node.get("fetchWithLowPriority")?.asBoolean() ?: false
            val serializedData = node.get("serializedData")?.asText()
            // A missing mappingOptions key yields the default options, but any present non-object
            // node, an explicit JSON null included, throws IOException.
            val mappingOptions = node.get("mappingOptions").let { value ->
                when (value) {
                    null -> EpubCharactersContentPositionTimelineMappingOptions()
                    is ObjectNode -> EpubCharactersContentPositionTimelineMappingOptions.parse(value)
                    else -> throw IOException("JsonParser: Expected an object when parsing EpubCharactersContentPositionTimelineMappingOptions. Actual: $value")
                }
            }
            return Characters(fetchWithLowPriority, serializedData, mappingOptions)
        }
    }

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        
        generator.writeFieldName("mappingOptions")
        // Mapping options are written as bare fields, so they are wrapped in their own nested
        // object here, which is the ObjectNode that parse requires under this key.
        generator.writeStartObject()
        this.mappingOptions.serialize(generator)
        generator.writeEndObject()
        
    }
}

class Documents(
  fetchWithLowPriority: Boolean = false,
  serializedData: String? = null,
) : EpubContentPositionTimelineOptions(fetchWithLowPriority, serializedData, unit = ContentPositionTimelineUnit.DOCUMENTS) {
companion object { fun parse(node: ObjectNode): Documents {
            val fetchWithLowPriority = node.get("fetchWithLowPriority")?.asBoolean() ?: false
            val serializedData = node.get("serializedData")?.asText()
            return Documents(fetchWithLowPriority, serializedData)
        }
    }

    /**
     * Documents adds no fields, so the output is only the three base fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
}

class Pages(
  fetchWithLowPriority: Boolean = false,
  serializedData: String? = null,
) : EpubContentPositionTimelineOptions(fetchWithLowPriority, serializedData, unit = ContentPositionTimelineUnit.PAGES) {
companion object { fun parse(node: ObjectNode): Pages {
            val fetchWithLowPriority = node.get("fetchWithLowPriority")?.asBoolean() ?: false
            val serializedData = node.get("serializedData")?.asText()
            return Pages(fetchWithLowPriority, serializedData)
        }
    }

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
}

class Words(
  fetchWithLowPriority: Boolean = false,
  serializedData: String? = null,
  val mappingOptions: EpubWordsContentPositionTimelineMappingOptions = EpubWordsContentPositionTimelineMappingOptions(),
) : EpubContentPositionTimelineOptions(fetchWithLowPriority, serializedData, unit = ContentPositionTimelineUnit.WORDS) {
/**
 * Uses the same defaults and the same error rule as Characters.parse, but with the words mapping
 * options type.
 */
companion object { fun parse(node: ObjectNode): Words {
            val fetchWithLowPriority = node.get("fetchWithLowPriority")?.asBoolean() ?: false
            val serializedData = node.get("serializedData")?.asText()
            val mappingOptions = node.get("mappingOptions").let { value ->
                when (value) {
                    null -> EpubWordsContentPositionTimelineMappingOptions()
                    is ObjectNode -> EpubWordsContentPositionTimelineMappingOptions.parse(value)
                    else -> throw IOException("JsonParser: Expected an object when parsing EpubWordsContentPositionTimelineMappingOptions. Actual: $value")
                }
            }
            return Words(fetchWithLowPriority, serializedData, mappingOptions)
        }
    }

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        
        generator.writeFieldName("mappingOptions")
        generator.writeStartObject()
        this.mappingOptions.serialize(generator)
        generator.writeEndObject()
        
    }
}

}
