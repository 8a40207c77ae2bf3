/*
 * Holds a linked resource's URL plus optional metadata and converts it to and from Jackson JSON.
 * serialize writes the properties that are set as bare fields into an object the caller has
 * already opened, recursing into nested alternate resources and WpLocalizableString values. parse
 * reads the same field names back from an ObjectNode, recursing the same way and ignoring any
 * other fields. Unset optional properties stay null and are left out of the output, so url is the
 * only field that is always present.
 */
package com.telnetro.core.publication.wp

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 *
 * A linked resource together with its metadata.
 *
 */
@Suppress("ComplexMethod", "MagicNumber", "LongMethod", "UseExpressionBody")
data class WpLinkedResourceData(

    /**
     *
     * Alternative representations of this resource.
     *
     */
    val alternate: List<WpLinkedResourceData>? = null,


    /**
     *
     * Description of the resource.
     *
     */
    val description: WpLocalizableString? = null,


    /**
     *
     * Duration of the resource.
     *
     */
    val duration: String? = null,


    /**
     *
     * The encoding format of the linked resource.
     *
     */
    val encodingFormat: String? = null,


    /**
     *
     * Extra properties attached to this link.
     *
     */
    val extraProperties: Map<String, String>? = null,


    /**
     *
     * The integrity string used to validate the integrity of the linked resource.
     *
     */
    val integrity: String? = null,


    /**
     *
     * (Localized) names of the resource
     *
     */
    val name: List<WpLocalizableString>? = null,


    /**
     *
     * The relations of the linked resource.
     *
     */
    val rel: List<String>? = null,


    /**
     *
     * A list of media types of the linked resource.
     *
     */
    val type: List<String>? = null,


    /**
     *
     * The url of the linked resource.
     *
     */
    val url: String,

) {

    /**
     *
     * This method will serialize the data-type to JSON and write the result to the
     * supplied JsonGenerator.
     *
     * Note that this method will not start this data-type as a JSON object if that
     * is required.
     *
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // A null list leaves the field out entirely, while an empty list still writes "alternate":
        // [] so the two cases stay distinguishable.
        alternate?.let { alternate ->
            generator.writeFieldName("alternate")
            generator.writeStartArray()
            alternate.forEach { alternate ->
                generator.writeStartObject()
                // The nested serialize writes only fields, so each array element needs its own
                // start/end object around it; without that wrap the generator would be asked to
                // write field names directly inside an array.
                alternate.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        description?.let { description ->
            generator.writeFieldName("description")
            // WpLocalizableString.serialize writes direction, language and value as bare fields,
            // which is why the object is opened and closed here.
            generator.writeStartObject()
            description.serialize(generator)
            generator.writeEndObject()
        }

        duration?.let { duration ->
            generator.writeFieldName("duration")
            generator.writeString(duration)
        }

        encodingFormat?.let { encodingFormat ->
            generator.writeFieldName("encodingFormat")
            generator.writeString(encodingFormat)
        }

        extraProperties?.let { extraProperties ->
            generator.writeFieldName("extraProperties")
            generator.writeStartObject()
            // Entries are written in the map's iteration order; a map built by parse comes from
            // mutableMapOf, a LinkedHashMap, so it keeps the order the fields had in the source
            // JSON.
            extraProperties.forEach { extraProperty ->
                generator.writeFieldName(extraProperty.key)
                generator.writeString(extraProperty.value)
            }
            generator.writeEndObject()
        }

        integrity?.let { integrity ->
            generator.writeFieldName("integrity")
            generator.writeString(integrity)
        }

        name?.let { name ->
            generator.writeFieldName("name")
            generator.writeStartArray()
            // Each name gets the same object wrapping as the alternate entries, because
            // WpLocalizableString.serialize writes bare fields.
            name.forEach { name ->
                generator.writeStartObject()
                name.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        rel?.let { rel ->
            generator.writeFieldName("rel")
            generator.writeStartArray()
            // rel and type hold plain strings, so their elements are written directly with no
            // object wrapping.
            rel.forEach { rel ->
                generator.writeString(rel)
            }
            generator.writeEndArray()
        }

        type?.let { type ->
            generator.writeFieldName("type")
            generator.writeStartArray()
            type.forEach { type ->
                generator.writeString(type)
            }
            generator.writeEndArray()
        }

        // url is required, so it is written unconditionally and always ends up as the last field
        // of the object.
        generator.writeFieldName("url")
        generator.writeString(url)

    }

    companion object {

        /**
         *
         * This method will take an object node and try to parse it to a WpLinkedResourceData.
         *
         * If the node can be parsed to a WpLinkedResourceData it will be returned. An exception will be thrown otherwise.
         *
         */
        @Suppress("UNUSED_VARIABLE", "UNUSED_CHANGED_VALUE")
        @Throws(IOException::class)
        fun parse(node: ObjectNode): WpLinkedResourceData {
            // Each element of the alternate array is parsed by calling parse recursively; a single
            // non-object element, such as a string, aborts the whole parse with an IOException.
            val alternate = node["alternate"]?.let { alternateNode ->
                alternateNode.asIterable().mapTo(ArrayList<WpLinkedResourceData>()) { propertiesNode ->
                    if (propertiesNode !is ObjectNode) {
                        throw java.io.IOException("JsonParser: Expected an object when parsing WpLinkedResourceData. Actual: $propertiesNode")
                    }
                    parse(propertiesNode)
                }
            }

            // description must be a JSON object; any other node type is rejected before
            // WpLocalizableString.parse is reached.
            val description = node["description"]?.let { descriptionNode ->
                if (descriptionNode !is ObjectNode) {
                    throw java.io.IOException("JsonParser: Expected an object when parsing WpLocalizableString. Actual: $descriptionNode")
                }
                WpLocalizableString.parse(descriptionNode)
            }

            // asText turns non-string scalars into text, so a duration of 30 is stored as "30" and
            // later serialized as the string "30".
            val duration = node["duration"]?.asText()

            val encodingFormat = node["encodingFormat"]?.asText()

            val extraProperties = node["extraProperties"]?.let { extraPropertiesNode ->
                if (extraPropertiesNode !is ObjectNode) {
                    throw java.io.IOException("JsonParser: Expected an object when parsing extraPropertiesNode. Actual: $extraPropertiesNode")
                }
                // Every value goes through asText, so {"pages": 5} becomes pages -> "5". Because
                // the map is a LinkedHashMap, the fields keep the order they had in the JSON.
                val extraPropertiesMap: MutableMap<String, String> = mutableMapOf()
                extraPropertiesNode.fields().forEach { entry ->
                    extraPropertiesMap[entry.key] = entry.value.asText()
                }
                extraPropertiesMap
            }

            val integrity = node["integrity"]?.asText()

            val name = node["name"]?.let { nameNode ->
                nameNode.asIterable().mapTo(ArrayList<WpLocalizableString>()) { nameNode ->
                    if (nameNode !is ObjectNode) {
                        throw java.io.IOException("JsonParser: Expected an object when parsing WpLocalizableString. Actual: $nameNode")
                    }
                    WpLocalizableString.parse(nameNode)
                }
            }

            // Unlike alternate and name, the elements of rel and type are not type-checked; each
            // one is converted with asText.
            val rel = node["rel"]?.let { relNode ->
                relNode.asIterable().mapTo(ArrayList<String>()) { relNode ->
                    relNode.asText()
                }
            }

            val type = node["type"]?.let { typeNode ->
                typeNode.asIterable().mapTo(ArrayList<String>()) { typeNode ->
                    typeNode.asText()
                }
            }

            // node[...] returns null only when the key is absent, so only a missing url raises
            // this exception.
            val url = node["url"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WpLinkedResourceData: 'url'")

            return WpLinkedResourceData(
                alternate = alternate,
                description = description,
                duration = duration,
                encodingFormat = encodingFormat,
                extraProperties = extraProperties,
                integrity = integrity,
                name = name,
                rel = rel,
                type = type,
                url = url,
            )
        }

    }

}
