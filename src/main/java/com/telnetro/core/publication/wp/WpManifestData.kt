/*
 * Converts a publication manifest between a Jackson tree and streamed JSON, holding its metadata,
 * contributor lists and linked resources in one immutable value. The companion's parse reads an
 * ObjectNode key by key and delegates nested objects to WpEntityData.parse,
 * WpLocalizableString.parse and WpLinkedResourceData.parse. It throws IOException when a required
 * key is absent or when a list element that must be an object is not one. serialize goes the other
 * way, writing fields in alphabetical key order and omitting null optional fields. It writes only
 * fields, never the enclosing braces, so the caller opens and closes the surrounding JSON object,
 * and nested values are written under the same contract.
 */
package com.telnetro.core.publication.wp

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Seven properties have no default and must always be given: conformsTo, links, name,
 * readingOrder, resources, type and uniqueResources. Every other property defaults to null, and
 * null means the key is absent: parse leaves it null when the key is missing, and serialize then
 * writes nothing for it. An empty list is different from null, because it is written out as an
 * empty JSON array.
 */
data class WpManifestData(
    val abridged: Boolean? = null,
    val accessMode: List<String>? = null,
    val accessModeSufficient: List<String>? = null,
    val accessibilityFeature: List<String>? = null,
    val accessibilityHazard: List<String>? = null,
    val accessibilitySummary: WpLocalizableString? = null,
    val artist: List<WpEntityData>? = null,
    val author: List<WpEntityData>? = null,
    val colorist: List<WpEntityData>? = null,
    val conformsTo: List<String>,
    val contributor: List<WpEntityData>? = null,
    val creator: List<WpEntityData>? = null,
    val dateModified: String? = null,
    val datePublished: String? = null,
    val direction: String? = null,
    val duration: String? = null,
    val editor: List<WpEntityData>? = null,
    val extraProperties: Map<String, String>? = null,
    val id: String? = null,
    val illustrator: List<WpEntityData>? = null,
    val inLanguage: List<String>? = null,
    val inker: List<WpEntityData>? = null,
    val letterer: List<WpEntityData>? = null,
    val links: List<WpLinkedResourceData>,
    val name: List<WpLocalizableString>,
    val penciler: List<WpEntityData>? = null,
    val publisher: List<WpEntityData>? = null,
    val readBy: List<WpEntityData>? = null,
    val readingOrder: List<WpLinkedResourceData>,
    val readingProgression: String? = null,
    val resources: List<WpLinkedResourceData>,
    val translator: List<WpEntityData>? = null,
    val type: List<String>,
    val uniqueResources: List<String>,
    val url: List<String>? = null,
) {
    // The generator must already be inside an open object, since writeFieldName is only valid
    // there, and the caller writes the closing brace after this returns. Output order is fixed by
    // the order of the statements below, not by the constructor order. Any IOException from the
    // generator propagates, leaving the output partly written.
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Only null is skipped, so an explicit false is still written, as "abridged": false.
        abridged?.also {
            generator.writeFieldName("abridged")
            generator.writeBoolean(it)
        }

        accessMode?.also {
            generator.writeFieldName("accessMode")

            // Each string list becomes start array, one string per element in list order, then end
            // array, so an empty list yields [] rather than omission.
            generator.writeStartArray()
            it.forEach { generator.writeString(it) }
            generator.writeEndArray()
        }

        accessModeSufficient?.also {
            generator.writeFieldName("accessModeSufficient")

            generator.writeStartArray()
            it.forEach { generator.writeString(it) }
            generator.writeEndArray()
        }

        accessibilityFeature?.also {
            generator.writeFieldName("accessibilityFeature")

            generator.writeStartArray()
            it.forEach { generator.writeString(it) }
            generator.writeEndArray()
        }

        accessibilityHazard?.also {
            generator.writeFieldName("accessibilityHazard")

            generator.writeStartArray()
            it.forEach { generator.writeString(it) }
            generator.writeEndArray()
        }

        accessibilitySummary?.also {
            generator.writeFieldName("accessibilitySummary")

            // The nested serialize writes only the fields of the summary, so this method supplies
            // the braces around them.
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }

        artist?.also {
            generator.writeFieldName("artist")

            generator.writeStartArray()
            // Each entity becomes its own object inside the array, and list order is kept; this
            // start/serialize/end pattern repeats for every entity list below.
            it.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        author?.also {
            generator.writeFieldName("author")

            generator.writeStartArray()
            it.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        colorist?.also {
            generator.writeFieldName("colorist")

            generator.writeStartArray()
            it.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        // conformsTo is non-nullable, so this key is always present in the output, even as [] when
        // the list is empty.
        generator.writeFieldName("conformsTo")
        generator.writeStartArray()
        conformsTo.forEach { generator.writeString(it) }
        generator.writeEndArray()

        contributor?.also {
            generator.writeFieldName("contributor")

            generator.writeStartArray()
            it.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        creator?.also {
            generator.writeFieldName("creator")

            generator.writeStartArray()
            it.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        dateModified?.also {
            generator.writeFieldName("dateModified")
            generator.writeString(it)
        }

        datePublished?.also {
            generator.writeFieldName("datePublished")
            generator.writeString(it)
        }

        direction?.also {
            generator.writeFieldName("direction")
            generator.writeString(it)
        }

        duration?.also {
            generator.writeFieldName("duration")
            generator.writeString(it)
        }

        editor?.also {
            generator.writeFieldName("editor")

            generator.writeStartArray()
            it.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        // Written as a flat object of string values, with keys in the map's iteration order. parse
        // builds this map with mutableMapOf, which keeps insertion order, so a round trip keeps
        // the field order of the input.
        extraProperties?.also {
            generator.writeFieldName("extraProperties")
            generator.writeStartObject()
            it.entries.forEach {
                generator.writeFieldName(it.key)
                generator.writeString(it.value)
            }
            generator.writeEndObject()
        }

        id?.also {
            generator.writeFieldName("id")
            generator.writeString(it)
        }

        illustrator?.also {
            generator.writeFieldName("illustrator")

            generator.writeStartArray()
            it.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        inLanguage?.also {
            generator.writeFieldName("inLanguage")

            generator.writeStartArray()
            it.forEach { generator.writeString(it) }
            generator.writeEndArray()
        }

        inker?.also {
            generator.writeFieldName("inker")

            generator.writeStartArray()
            it.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        letterer?.also {
            generator.writeFieldName("letterer")

            generator.writeStartArray()
            it.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        // links, name, readingOrder, resources, type and uniqueResources are always written
        // because their properties cannot be null.
        generator.writeFieldName("links")
        generator.writeStartArray()
        links.forEach {
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()

        // Each localizable name is an object, serialized the same way as accessibilitySummary but
        // inside an array.
        generator.writeFieldName("name")
        generator.writeStartArray()
        name.forEach {
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()

        penciler?.also {
            generator.writeFieldName("penciler")

            generator.writeStartArray()
            it.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        publisher?.also {
            generator.writeFieldName("publisher")

            generator.writeStartArray()
            it.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        readBy?.also {
            generator.writeFieldName("readBy")

            generator.writeStartArray()
            it.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        // The array keeps list order, and that order is the reading sequence of the publication,
        // so reordering the list changes the output.
        generator.writeFieldName("readingOrder")
        generator.writeStartArray()
        readingOrder.forEach {
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()

        readingProgression?.also {
            generator.writeFieldName("readingProgression")
            generator.writeString(it)
        }

        generator.writeFieldName("resources")
        generator.writeStartArray()
        resources.forEach {
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()

        translator?.also {
            generator.writeFieldName("translator")

            generator.writeStartArray()
            it.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        // type and uniqueResources are plain string arrays, written without any nested objects.
        generator.writeFieldName("type")
        generator.writeStartArray()
        type.forEach { generator.writeString(it) }
        generator.writeEndArray()

        generator.writeFieldName("uniqueResources")
        generator.writeStartArray()
        uniqueResources.forEach { generator.writeString(it) }
        generator.writeEndArray()

        // url comes last in the alphabetical order, so the caller's end-object call follows
        // directly after it.
        url?.also {
            generator.writeFieldName("url")

            generator.writeStartArray()
            it.forEach { generator.writeString(it) }
            generator.writeEndArray()
        }
    }

    // Holds the tree-to-object direction, the counterpart of serialize.
    companion object {
        /**
         * Each key is looked up with node.get, which returns Kotlin null for an absent key, so ?.
         * leaves an optional field null and ?: throws for a required one. Keys are read in
         * alphabetical order, and the first failure throws before later keys are examined. The
         * result is only built once every field has parsed.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): WpManifestData {

            // Jackson's asBoolean coerces instead of rejecting, so a value that is not a JSON
            // boolean still yields a Boolean rather than an error.
            val abridged = node.get("abridged")?.asBoolean()

            // A JsonNode is iterable over its elements, so map turns an array into a list. Each
            // element goes through asText, so a number such as 12 becomes "12". A scalar has no
            // elements, so a plain string here gives an empty list rather than an error.
            val accessMode = node.get("accessMode")?.map {
                it.asText()
            }

            val accessModeSufficient = node.get("accessModeSufficient")?.map {
                it.asText()
            }

            val accessibilityFeature = node.get("accessibilityFeature")?.map {
                it.asText()
            }

            val accessibilityHazard = node.get("accessibilityHazard")?.map {
                it.asText()
            }

            // Unlike the entity fields, this is a single object, not a list. Anything other than
            // an object fails the whole parse, and the message includes the offending node.
            val accessibilitySummary = node.get("accessibilitySummary")?.let {
                if (it is ObjectNode) {
                    WpLocalizableString.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpLocalizableString. Actual: " + it)
                }
            }

            // Every element must be an object. One non-object element, e.g. a bare string in the
            // array, throws and discards the whole manifest. The same rule applies to each entity
            // list below.
            val artist = node.get("artist")?.map {
                if (it is ObjectNode) {
                    WpEntityData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpEntityData. Actual: " + it)
                }
            }

            val author = node.get("author")?.map {
                if (it is ObjectNode) {
                    WpEntityData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpEntityData. Actual: " + it)
                }
            }

            val colorist = node.get("colorist")?.map {
                if (it is ObjectNode) {
                    WpEntityData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpEntityData. Actual: " + it)
                }
            }

            // Required: a missing key throws, but an empty array passes and yields an empty list.
            val conformsTo = node.get("conformsTo")?.map {
                it.asText()
            }
                ?: throw IOException("JsonParser: Property missing when parsing WpManifestData: 'conformsTo'")

            val contributor = node.get("contributor")?.map {
                if (it is ObjectNode) {
                    WpEntityData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpEntityData. Actual: " + it)
                }
            }

            val creator = node.get("creator")?.map {
                if (it is ObjectNode) {
                    WpEntityData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpEntityData. Actual: " + it)
                }
            }

            // Scalar strings go through asText, so a numeric value such as 12 is accepted and
            // stored as "12".
            val dateModified = node.get("dateModified")?.asText()

            val datePublished = node.get("datePublished")?.asText()

            val direction = node.get("direction")?.asText()

            val duration = node.get("duration")?.asText()

            val editor = node.get("editor")?.map {
                if (it is ObjectNode) {
                    WpEntityData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpEntityData. Actual: " + it)
                }
            }

            // The value must be an object. Each field's value is converted with asText, so nested
            // structure is flattened to text and not kept.
            val extraProperties = node.get("extraProperties")?.let { extraPropertiesNode ->
                if (extraPropertiesNode is ObjectNode) {
                    // mutableMapOf keeps insertion order, so serialize later emits the keys in the
                    // same order they had in the input.
                    val m = mutableMapOf<String, String>()
                    extraPropertiesNode.fields().forEach { (key, value) ->
                        m[key] = value.asText()
                    }
                    m
                } else {
                    throw IOException("JsonParser: Expected an object when parsing extraPropertiesNode. Actual: " + extraPropertiesNode)
                }
            }

            val id = node.get("id")?.asText()

            val illustrator = node.get("illustrator")?.map {
                if (it is ObjectNode) {
                    WpEntityData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpEntityData. Actual: " + it)
                }
            }

            val inLanguage = node.get("inLanguage")?.map {
                it.asText()
            }

            val inker = node.get("inker")?.map {
                if (it is ObjectNode) {
                    WpEntityData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpEntityData. Actual: " + it)
                }
            }

            val letterer = node.get("letterer")?.map {
                if (it is ObjectNode) {
                    WpEntityData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpEntityData. Actual: " + it)
                }
            }

            // Required list of linked resources. Each element is checked to be an object before
            // WpLinkedResourceData.parse sees it, and a missing key throws.
            val links = node.get("links")?.map {
                if (it is ObjectNode) {
                    WpLinkedResourceData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpLinkedResourceData. Actual: " + it)
                }
            }
                ?: throw IOException("JsonParser: Property missing when parsing WpManifestData: 'links'")

            // Required, like links. Each element is a localizable string object, and an empty
            // array is accepted as a name list with no entries.
            val name = node.get("name")?.map {
                if (it is ObjectNode) {
                    WpLocalizableString.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpLocalizableString. Actual: " + it)
                }
            }
                ?: throw IOException("JsonParser: Property missing when parsing WpManifestData: 'name'")

            val penciler = node.get("penciler")?.map {
                if (it is ObjectNode) {
                    WpEntityData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpEntityData. Actual: " + it)
                }
            }

            val publisher = node.get("publisher")?.map {
                if (it is ObjectNode) {
                    WpEntityData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpEntityData. Actual: " + it)
                }
            }

            val readBy = node.get("readBy")?.map {
                if (it is ObjectNode) {
                    WpEntityData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpEntityData. Actual: " + it)
                }
            }

            // Required. Element order from the array is kept by map, and that order becomes the
            // readingOrder list order.
            val readingOrder = node.get("readingOrder")?.map {
                if (it is ObjectNode) {
                    WpLinkedResourceData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpLinkedResourceData. Actual: " + it)
                }
            }
                ?: throw IOException("JsonParser: Property missing when parsing WpManifestData: 'readingOrder'")

            val readingProgression = node.get("readingProgression")?.asText()

            // Required, and checked the same way as links and readingOrder.
            val resources = node.get("resources")?.map {
                if (it is ObjectNode) {
                    WpLinkedResourceData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpLinkedResourceData. Actual: " + it)
                }
            }
                ?: throw IOException("JsonParser: Property missing when parsing WpManifestData: 'resources'")

            val translator = node.get("translator")?.map {
                if (it is ObjectNode) {
                    WpEntityData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WpEntityData. Actual: " + it)
                }
            }

            // Required string list. Elements are converted with asText, with no check that they
            // are strings.
            val type = node.get("type")?.map {
                it.asText()
            }
                ?: throw IOException("JsonParser: Property missing when parsing WpManifestData: 'type'")

            // Required string list, parsed the same way as type.
            val uniqueResources = node.get("uniqueResources")?.map {
                it.asText()
            }
                ?: throw IOException("JsonParser: Property missing when parsing WpManifestData: 'uniqueResources'")

            // Optional string list. An absent key leaves url null, so serialize omits it.
            val url = node.get("url")?.map {
                it.asText()
            }

            // Named arguments tie each parsed value to its property, so the constructor order,
            // which differs from the serialize order, cannot mix them up.
            return WpManifestData(
                abridged = abridged,
                accessMode = accessMode,
                accessModeSufficient = accessModeSufficient,
                accessibilityFeature = accessibilityFeature,
                accessibilityHazard = accessibilityHazard,
                accessibilitySummary = accessibilitySummary,
                artist = artist,
                author = author,
                colorist = colorist,
                conformsTo = conformsTo,
                contributor = contributor,
                creator = creator,
                dateModified = dateModified,
                datePublished = datePublished,
                direction = direction,
                duration = duration,
                editor = editor,
                extraProperties = extraProperties,
                id = id,
                illustrator = illustrator,
                inLanguage = inLanguage,
                inker = inker,
                letterer = letterer,
                links = links,
                name = name,
                penciler = penciler,
                publisher = publisher,
                readBy = readBy,
                readingOrder = readingOrder,
                readingProgression = readingProgression,
                resources = resources,
                translator = translator,
                type = type,
                uniqueResources = uniqueResources,
                url = url,
            )
        }
    }
}
