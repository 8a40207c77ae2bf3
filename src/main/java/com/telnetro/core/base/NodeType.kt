/*
 * Maps the two node kinds to the integers they carry in JSON, writing the number out and looking a
 * parsed number up in a lazily built table.
 */
package com.telnetro.core.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class NodeType(
    val value: Int,
) {
    XML_ELEMENT(1),
    TEXT(3),
    ;

    fun serialize(generator: JsonGenerator) {
        generator.writeNumber(this.value);
    }

    companion object {
        private val valueMapper: Map<Int, NodeType> by lazy {
            val mapper: MutableMap<Int, NodeType> = mutableMapOf();
            for (item in values()) {
                mapper[item.value] = item;
            }
            mapper;
        }
        fun parse(node: JsonNode): NodeType {
            // asInt turns 3 into TEXT; a value it cannot convert becomes 0, which has no entry and
            // throws.
            return valueMapper[node.asInt()]  ?: throw IOException("JsonParser: Unexpected enum value for NodeType: '${node}'");
        }
    }
}
