/*
 * Holds the reader settings for a PDF publication and converts them to and from JSON with Jackson.
 * Serialization writes flat fields into an object the caller has opened, and it opens nested
 * objects itself before handing off to the text layer and clipboard option types. Parsing reads
 * each key on its own and falls back to the constructor defaults when a key is missing, so a
 * partial JSON object still gives a complete instance. The two nested objects are the only keys
 * whose wrong type makes parsing fail.
 */
package com.telnetro.readingsystem.formatadapter.pdf

import com.telnetro.readingsystem.base.ReaderPublicationClipboardOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The default maxCanvasPixels is half of a 4096 by 4096 canvas: 16,777,216 times 0.5 gives
 * 8,388,608.
 */
data class PdfReaderPublicationOptions(
    val addTelnetroSpecificFragmentSelectorData: Boolean = false,
    val highResScaleThreshold: Double = 1.1,
    val includeContentLocationInPointerMoveEvents: Boolean = false,
    val maxCanvasPixels: Int = (4096 * 4096 * 0.5).toInt(),
    val textLayerOptions: PdfTextLayerOptions = PdfTextLayerOptions(),
    val additionalLocatorUrls: List<String> = emptyList(),
    val clipboardOptions: ReaderPublicationClipboardOptions = ReaderPublicationClipboardOptions(),
    val defaultLocatorUrl: String? = null,
    val preventDefaultContextMenu: Boolean = false,
    val preventDragAndDropActions: Boolean = true,
) {

    /*
        Serialize this class to JSON code on the following format:

        {
            "addTelnetroSpecificFragmentSelectorData": boolean,
            "highResScaleThreshold": number,
            "includeContentLocationInPointerMoveEvents": boolean,
            "maxCanvasPixels": number,
            "textLayerOptions": {
                "customCss": string | null
            },
            "additionalLocatorUrls": string[],
            "clipboardOptions": { ... },
            "defaultLocatorUrl": string, // Optional
            "preventDefaultContextMenu": boolean,
            "preventDragAndDropActions": boolean
        }
     */

    fun serialize(generator: JsonGenerator) {
        // There is no writeStartObject here, so the caller must have opened an object already;
        // Jackson rejects a field name written outside an object.
        generator.writeFieldName("addTelnetroSpecificFragmentSelectorData")
        generator.writeBoolean(addTelnetroSpecificFragmentSelectorData)

        generator.writeFieldName("highResScaleThreshold")
        generator.writeNumber(highResScaleThreshold)

        generator.writeFieldName("includeContentLocationInPointerMoveEvents")
        generator.writeBoolean(includeContentLocationInPointerMoveEvents)

        generator.writeFieldName("maxCanvasPixels")
        generator.writeNumber(maxCanvasPixels)

        // The nested serializers write only fields, so this method has to open and close their
        // objects around each call.
        generator.writeFieldName("textLayerOptions")
        generator.writeStartObject()
        textLayerOptions.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("additionalLocatorUrls")
        generator.writeStartArray()
        // URLs are written in list order, and an empty list gives [].
        additionalLocatorUrls.forEach { generator.writeString(it) }
        generator.writeEndArray()

        generator.writeFieldName("clipboardOptions")
        generator.writeStartObject()
        clipboardOptions.serialize(generator)
        generator.writeEndObject()

        // A null URL leaves the key out instead of writing null, and parse reads a missing key
        // back as null, so absence survives a round trip.
        if (defaultLocatorUrl != null) {
            generator.writeFieldName("defaultLocatorUrl")
            generator.writeString(defaultLocatorUrl)
        }

        generator.writeFieldName("preventDefaultContextMenu")
        generator.writeBoolean(preventDefaultContextMenu)

        generator.writeFieldName("preventDragAndDropActions")
        generator.writeBoolean(preventDragAndDropActions)
    }

    companion object {
        fun parse(node: ObjectNode): PdfReaderPublicationOptions {
            /*
                The '?.asBoolean() ?: false' pattern covers both missing properties and incorrect types, we use the default value false in those cases.
             */
            val addTelnetroSpecificFragmentSelectorData = node.get("addTelnetroSpecificFragmentSelectorData")?.asBoolean() ?: false
            // The 1.1 fallback applies only when the key is absent; an explicit JSON null or
            // non-numeric text makes asDouble return 0.0.
            val highResScaleThreshold = node.get("highResScaleThreshold")?.asDouble() ?: 1.1
            val includeContentLocationInPointerMoveEvents = node.get("includeContentLocationInPointerMoveEvents")?.asBoolean() ?: false
            // An absent key gives 8,388,608, but a null or non-numeric value makes asInt return 0,
            // and a fractional number is truncated.
            val maxCanvasPixels: Int = node.get("maxCanvasPixels")?.asInt() ?: (4096 * 4096 * 0.5).toInt()

            // This inner node shadows the parameter. An explicit JSON null comes back as a
            // NullNode rather than a Kotlin null, so it reaches the else branch and throws.
            val textLayerOptions = when (val node = node.get("textLayerOptions")) {
                null -> PdfTextLayerOptions()
                is ObjectNode -> PdfTextLayerOptions.parse(node)
                else -> throw IOException("JsonParser: Expected an object when parsing PdfTextLayerOptions. Actual: $node")
            }

            /*
                If the "additionalLocatorUrls" is missing, we use the default value which is an empty list.
             */
            val additionalLocatorUrls = node.get("additionalLocatorUrls")?.map { it.asText() } ?: emptyList()

            // Same rule as textLayerOptions: a missing key gives the defaults, and any non-object
            // value, JSON null included, throws.
            val clipboardOptions = when (val node = node.get("clipboardOptions")) {
                null -> ReaderPublicationClipboardOptions()
                is ObjectNode -> ReaderPublicationClipboardOptions.parse(node)
                else -> throw IOException("JsonParser: Expected an object when parsing ReaderPublicationClipboardOptions. Actual: $node")
            }

            // A missing key leaves this null, which matches the constructor default.
            val defaultLocatorUrl = node.get("defaultLocatorUrl")?.asText()

            val preventDefaultContextMenu = node.get("preventDefaultContextMenu")?.asBoolean() ?: false

            // Unlike the other boolean keys, this one falls back to true, which keeps parsing
            // consistent with the constructor default.
            val preventDragAndDropActions = node.get("preventDragAndDropActions")?.asBoolean() ?: true

            // Named arguments keep each parsed value bound to its own field even if the
            // constructor order changes.
            return PdfReaderPublicationOptions(
                addTelnetroSpecificFragmentSelectorData = addTelnetroSpecificFragmentSelectorData,
                highResScaleThreshold = highResScaleThreshold,
                includeContentLocationInPointerMoveEvents = includeContentLocationInPointerMoveEvents,
                maxCanvasPixels = maxCanvasPixels,
                textLayerOptions = textLayerOptions,
                additionalLocatorUrls = additionalLocatorUrls,
                clipboardOptions = clipboardOptions,
                defaultLocatorUrl = defaultLocatorUrl,
                preventDefaultContextMenu = preventDefaultContextMenu,
                preventDragAndDropActions = preventDragAndDropActions,
            )
        }
    }
}
