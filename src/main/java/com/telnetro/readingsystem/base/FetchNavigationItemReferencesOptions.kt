/*
 * Holds the options for fetching navigation item references and converts them to and from Jackson
 * JSON. collectionTypes is optional and written as an array only when non-null.
 * includeCurrentItems is always written and is required when parsing.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class FetchNavigationItemReferencesOptions(
    val collectionTypes: List<NavigationCollectionType>? = null,
    val includeCurrentItems: Boolean,
) {
    fun serialize(generator: JsonGenerator) {
        this.collectionTypes?.let { value ->
            generator.writeFieldName("collectionTypes")
            generator.writeStartArray()
            for (item in value) {
                item.serialize(generator)
            }
            generator.writeEndArray()
        }
        generator.writeFieldName("includeCurrentItems")
        generator.writeBoolean(this.includeCurrentItems)
    }

    companion object {
        fun parse(node: ObjectNode): FetchNavigationItemReferencesOptions {
            // An absent field or a JSON null gives null. A value that is not an array throws
            // IOException. [] gives an empty list, which stays distinct from null.
            val collectionTypes: List<NavigationCollectionType>? = node.get("collectionTypes")?.takeUnless { it.isNull }?.let { n -> (n as? ArrayNode ?: throw IOException("JsonParser: Expected an array when parsing FetchNavigationItemReferencesOptions. Actual: $n")).map { item -> NavigationCollectionType.parse(item) } }
            // Only an absent field throws. asBoolean converts other values: 1 or the string "true"
            // read as true, and a JSON null reads as false.
            val includeCurrentItems: Boolean = node.get("includeCurrentItems")?.let { n -> n.asBoolean() }
            ?: throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferencesOptions: 'includeCurrentItems'")
            return FetchNavigationItemReferencesOptions(collectionTypes = collectionTypes, includeCurrentItems = includeCurrentItems)
        }
    }
}
