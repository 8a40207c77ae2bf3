/*
 * Builds a LinkedResourceInternal from a Jackson object node, reading each optional property when
 * present and throwing IOException when a property has the wrong shape or url is missing.
 * Alternates are parsed by recursive calls to the same method, so a malformed entry at any depth
 * aborts the whole parse. Localized strings are handed to WpLocalizableString.parse.
 */
package app.manifest

import com.telnetro.core.publication.wp.WpLocalizableString
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

object LinkedResourceJsonParser {
    @Suppress("MemberVisibilityCanBePrivate")
    @JvmStatic
    fun parse(node: ObjectNode): LinkedResourceInternal {
        // Each alternate must itself be a JSON object; an empty array yields an empty list rather
        // than null.
        var alternate: List<LinkedResourceInternal>? =
            node["alternate"]?.toList()?.map { node1 ->
                if (node1 !is ObjectNode) {
                    throw IOException(
                        ErrorMessageFormatter.format(
                            "JsonParser: Expected an object when parsing WpLinkedResourceDataInternal. Actual: ",
                            node1
                        )
                    )
                } else {
                    parse(node1)
                }
            }
        var description = node["description"]?.let {
            if (it !is ObjectNode) {
                throw IOException(
                    ErrorMessageFormatter.format(
                        "JsonParser: Expected an object when parsing WpLocalizableString. Actual: ",
                        it
                    )
                )
            } else {
                WpLocalizableString.parse(
                    it
                )
            }
        }
        // asText turns non-text nodes into their text form, so a numeric duration becomes its
        // digits instead of failing.
        var duration = node["duration"]?.asText()
        var encodingFormat = node["encodingFormat"]?.asText()
        var extraProperties: Map<String, String>? =
            node["extraProperties"]?.let {
                // A fresh ObjectMapper converts the node to a String-to-String map; the elvis
                // throw fires only when the conversion yields null.
                val mapper = ObjectMapper()
                mapper.convertValue<Map<String, String>>(
                    it,
                    mapper.typeFactory.constructMapType(
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                ) ?: throw IOException("JsonParser: Expected a map when parsing extraProperties.")
            }
        var integrity = node["integrity"]?.asText()
        var name =
            node["name"]?.toList()?.map { node1 ->
                if (node1 !is ObjectNode) {
                    throw IOException(
                        ErrorMessageFormatter.format(
                            "JsonParser: Expected an object when parsing WpLocalizableString. Actual: ",
                            node1
                        )
                    )
                } else {
                    WpLocalizableString.parse(
                        node1
                    )
                }
            }
        // rel and type keep each element's text as written; LinkRelations lowercases rel only when
        // comparing.
        var rel = node["rel"]?.toList()?.map { node1: JsonNode -> node1.asText() }
        var type = node["type"]?.toList()?.map { node1: JsonNode -> node1.asText() }
        // url is the only required property; a missing key throws here, while an explicit JSON
        // null yields the text "null", since NullNode.asText returns it.
        var url = node["url"]?.asText() ?: throw IOException("JsonParser: Property missing when parsing WpLinkedResourceDataInternal: 'url'")

        return LinkedResourceInternal(
            alternate,
            description,
            duration,
            encodingFormat,
            extraProperties,
            integrity,
            name,
            rel,
            type,
            url,
        )
    }
}
