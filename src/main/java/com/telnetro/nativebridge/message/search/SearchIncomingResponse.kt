/*
 * Three search response messages convert between Jackson ObjectNodes and a JsonGenerator. Each
 * nested class's companion parse reads the key its serialize writes and passes each entry to
 * SearchResultItem.parse. It throws IOException when the key is missing or an entry is not an
 * object. serialize adds fields after the base ones and wraps each item in its own object, leaving
 * the enclosing object to the caller. IteratorTake and IteratorTakeRemaining have the same shape
 * and differ only in the type string.
 */
package com.telnetro.nativebridge.message.search

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SearchResultItem
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class SearchIncomingResponse(type: String) : NativeBridgeMessage(type) {
    /**
     * Holds at most one result, and a null item is a valid value rather than an absent field.
     */
    class IteratorNext (
        val item: SearchResultItem?,
    ): SearchIncomingResponse("ISearchIteratorNextResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): IteratorNext {
                // The key must be present even when there is no result: a missing key throws,
                // while an explicit JSON null gives a null item.
                val item: SearchResultItem?
                val itemNode = node.get("item") ?: throw IOException("JsonParser: Property missing when parsing IteratorNext: 'item'")
                item = if (itemNode.isNull) {
                    null
                } else {
                    if (itemNode is ObjectNode) {
                        SearchResultItem.parse(itemNode)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing SearchResultItem. Actual: $itemNode")
                    }
                }
                return IteratorNext(item)
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            val item = this.item
            if (item != null) {
                generator.writeFieldName("item")
                generator.writeStartObject()
                item.serialize(generator)
                generator.writeEndObject()
            } else {
                // Writing an explicit null instead of omitting the field keeps the key that parse
                // requires, so a null item round-trips.
                generator.writeNullField("item")
            }
        }
    }

    class IteratorTake (
        val items: MutableList<SearchResultItem>,
    ): SearchIncomingResponse("ISearchIteratorTakeResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): IteratorTake {
                val items: MutableList<SearchResultItem>
                val itemsNode = node.get("items") ?: throw IOException("JsonParser: Property missing when parsing IteratorTake: 'items'")
                // An array of N objects gives N items, and an empty array gives an empty list. A
                // non-array such as 5 has no elements and also gives an empty list, while one
                // non-object element aborts the parse.
                items = itemsNode.map {
                    if (it is ObjectNode) {
                        SearchResultItem.parse(it)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing SearchResultItem. Actual: $it")
                    }
                }.toMutableList()
                return IteratorTake(items)
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("items")
            generator.writeStartArray()
            for (item in items) {
                // Items write only their fields, so the object braces are written around each one
                // here.
                generator.writeStartObject()
                item.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }
    }

    class IteratorTakeRemaining (
        val items: MutableList<SearchResultItem>,
    ): SearchIncomingResponse("ISearchIteratorTakeRemainingResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): IteratorTakeRemaining {
                val items: MutableList<SearchResultItem>
                val itemsNode = node.get("items") ?: throw IOException("JsonParser: Property missing when parsing IteratorTakeRemaining: 'items'")
                // Parsed exactly as in IteratorTake, and only the type string passed to the base
                // constructor differs.
                items = itemsNode.map {
                    if (it is ObjectNode) {
                        SearchResultItem.parse(it)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing SearchResultItem. Actual: $it")
                    }
                }.toMutableList()
                return IteratorTakeRemaining(items)
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("items")
            generator.writeStartArray()
            for (item in items) {
                generator.writeStartObject()
                item.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }
    }

    /**
     * Adds nothing to the base serialization, and the subclasses call it first before writing
     * their own fields.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
}
