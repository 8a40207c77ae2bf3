/*
 * Represents a text node whose kind is fixed to TEXT, adding its string content to the fields
 * written by the base record.
 */
package com.telnetro.core.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class TextNodeData(
    val data: String,
) : NodeData(
    nodeType = NodeType.TEXT,
) {

    override fun serialize(generator: JsonGenerator) {
        // Writes nodeType first, so a reader can pick the subtype before reading data.
        super.serialize(generator);
        generator.writeFieldName("data");
        generator.writeString(this.data);
    }

    companion object {
        fun parse(node: ObjectNode): TextNodeData {
            val nodeData: JsonNode = node.get("data") ?: throw IOException("JsonParser: Property missing when parsing TextNodeData: 'data'");
            // asText turns a number into its text form.
            val data: String = nodeData.asText();
            return TextNodeData(
                data = data,
            );
        }
    }
}
