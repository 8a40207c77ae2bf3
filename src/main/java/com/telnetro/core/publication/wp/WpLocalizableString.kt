package com.telnetro.core.publication.wp

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 *
 * A string value with an optional language and text direction.
 *
 */
@Suppress("ComplexMethod", "MagicNumber", "LongMethod", "UseExpressionBody")
data class WpLocalizableString(

    val direction: WpLocalizableStringDirection? = null,


    val language: String? = null,


    val value: String,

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
        // The direction is written as its lowercase JSON form, for example "rtl", which is the
        // only form parse() accepts.
        direction?.let { direction ->
            generator.writeFieldName("direction")
            direction.serialize(generator)
        }

        language?.let { language ->
            generator.writeFieldName("language")
            generator.writeString(language)
        }

        // value is required and always written. parse() throws IOException when it is absent.
        generator.writeFieldName("value")
        generator.writeString(value)

    }

    companion object {

        /**
         *
         * This method will take an object node and try to parse it to a WpLocalizableString.
         *
         * If the node can be parsed to a WpLocalizableString it will be returned. An exception will be thrown otherwise.
         *
         */
        @Suppress("UNUSED_VARIABLE", "UNUSED_CHANGED_VALUE")
        @Throws(IOException::class)
        fun parse(node: ObjectNode): WpLocalizableString {
            // An unrecognised direction string throws rather than falling back to null.
            val direction = node["direction"]?.let { directionNode ->
                WpLocalizableStringDirection.parse(directionNode)
            }

            val language = node["language"]?.asText()

            val value = node["value"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WpLocalizableString: 'value'")

            return WpLocalizableString(
                direction = direction,
                language = language,
                value = value,
            )
        }

    }

}
