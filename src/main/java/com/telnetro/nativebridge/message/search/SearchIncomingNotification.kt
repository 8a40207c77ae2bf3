/*
 * Two search notification messages convert between Jackson trees and a JSON generator. Each nested
 * class has a companion parse that builds an instance from an ObjectNode, and a serialize that
 * writes the same field names back, so serialize output parses again. Both parse methods check
 * that each required key is present and throw IOException naming the missing key. serialize writes
 * only fields, after the base ones, and the caller opens and closes the enclosing object.
 */
package com.telnetro.nativebridge.message.search

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SearchResultItem
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed, so the two nested classes are the only notification kinds, and each passes its own type
 * string to the base constructor.
 */
sealed class SearchIncomingNotification(type: String) : NativeBridgeMessage(type) {
    class AgentReplaceAnnotations (
        val agentId: Int,
        val publicationId: Int,
        val readerDocumentIndex: Int,
        val items: MutableList<SearchResultItem>,
    ): SearchIncomingNotification("ISearchAgentReplaceAnnotationsNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): AgentReplaceAnnotations {
                // The val is assigned inside the also block, and when get returns null the elvis
                // throws, so the val is always assigned before use.
                val agentId: Int
                node.get("agentId")?.also {
                    // asInt does not fail on a present but non-numeric value: a JSON null or "abc"
                    // gives 0, so only a missing key is rejected.
                    agentId = it.asInt()
                } ?: throw IOException("JsonParser: Property missing when parsing AgentReplaceAnnotations: 'agentId'")
                val publicationId: Int
                node.get("publicationId")?.also {
                    publicationId = it.asInt()
                } ?: throw IOException("JsonParser: Property missing when parsing AgentReplaceAnnotations: 'publicationId'")
                val readerDocumentIndex: Int
                node.get("readerDocumentIndex")?.also {
                    readerDocumentIndex = it.asInt()
                } ?: throw IOException("JsonParser: Property missing when parsing AgentReplaceAnnotations: 'readerDocumentIndex'")
                val items: MutableList<SearchResultItem>
                val itemsNode = node.get("items") ?: throw IOException("JsonParser: Property missing when parsing AgentReplaceAnnotations: 'items'")
                // map iterates the node's elements, so an array of two objects gives two items. A
                // non-array such as 5 or null has no elements and gives an empty list rather than
                // an error. Any element that is not an object aborts the whole parse.
                items = itemsNode.map {
                    if (it is ObjectNode) {
                        SearchResultItem.parse(it)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing SearchResultItem. Actual: $it")
                    }
                }.toMutableList()
                return AgentReplaceAnnotations(agentId, publicationId, readerDocumentIndex, items)
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("agentId")
            generator.writeNumber(agentId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndex")
            generator.writeNumber(readerDocumentIndex)
            generator.writeFieldName("items")
            generator.writeStartArray()
            for (item in items) {
                // SearchResultItem.serialize writes only fields, so each item is wrapped in its
                // own start and end object here.
                generator.writeStartObject()
                item.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }
    }

    class AgentRemoveAnnotations (
        val agentId: Int,
        val publicationId: Int,
        val readerDocumentIndex: Int,
    ): SearchIncomingNotification("ISearchAgentRemoveAnnotationsNotification") {
        companion object {
            /**
             * Applies the same presence checks as the replace parse but reads no items, and each
             * id goes through asInt, so a present null id becomes 0.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): AgentRemoveAnnotations {
                val agentId: Int
                node.get("agentId")?.also {
                    agentId = it.asInt()
                } ?: throw IOException("JsonParser: Property missing when parsing AgentRemoveAnnotations: 'agentId'")
                val publicationId: Int
                node.get("publicationId")?.also {
                    publicationId = it.asInt()
                } ?: throw IOException("JsonParser: Property missing when parsing AgentRemoveAnnotations: 'publicationId'")
                val readerDocumentIndex: Int
                node.get("readerDocumentIndex")?.also {
                    readerDocumentIndex = it.asInt()
                } ?: throw IOException("JsonParser: Property missing when parsing AgentRemoveAnnotations: 'readerDocumentIndex'")
                return AgentRemoveAnnotations(agentId, publicationId, readerDocumentIndex)
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // The three fields written here are exactly the keys parse requires, so dropping one
            // would make the output unparseable by parse.
            super.serialize(generator)
            generator.writeFieldName("agentId")
            generator.writeNumber(agentId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndex")
            generator.writeNumber(readerDocumentIndex)
        }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
}
