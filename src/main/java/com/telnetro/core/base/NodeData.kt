/*
 * Holds the node kind shared by element and text node records and reads or writes it as the
 * nodeType field; serialize emits only the field, leaving the enclosing braces to the caller.
 */
package com.telnetro.core.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

open class NodeData(
    val nodeType: NodeType,
) {

    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("nodeType");
        this.nodeType.serialize(generator);
    }

    companion object {
        fun parse(node: ObjectNode): NodeData {
            val nodeNodeType: JsonNode = node.get("nodeType") ?: throw IOException("JsonParser: Property missing when parsing NodeData: 'nodeType'");
            val nodeType: NodeType = NodeType.parse(nodeNodeType);
            // Builds the base class only; subtype fields are ignored.
            return NodeData(
                nodeType = nodeType,
            );
        }
    }
}
