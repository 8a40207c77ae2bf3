/*
 * Holds the flags and strategies for processing EPUB content, covering media tab indexes, unused
 * images in scripted publication CSS, and overflow handling for MathML, tables and vertical
 * content, and converts them to and from JSON. serialize writes each field as a bare name and
 * value in constructor order and leaves the surrounding object to the caller. parse reverses this,
 * using the same defaults that the constructor declares.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class EpubContentProcessingOptions(
  val addTabIndexToMediaElements: Boolean = false,
  val horizontalOverflowMathMLStrategy: EpubContentOverflowStrategy = EpubContentOverflowStrategy.SCROLL,
  val horizontalOverflowMitigationMinFontSize: Double = 16.0,
  val horizontalOverflowTableStrategy: EpubContentOverflowStrategy = EpubContentOverflowStrategy.SCROLL,
  val skipUnusedImagesInScriptedPublicationCss: Boolean = false,
  val verticalOverflowMitigationStrategy: EpubContentOverflowStrategy = EpubContentOverflowStrategy.SCROLL,
) {
/**
 * All six fields are always written and none is omitted, so parsing this output never depends on
 * defaults.
 */
fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("addTabIndexToMediaElements")
    generator.writeBoolean(addTabIndexToMediaElements)
    
    generator.writeFieldName("horizontalOverflowMathMLStrategy")
    horizontalOverflowMathMLStrategy.serialize(generator)
    
    generator.writeFieldName("horizontalOverflowMitigationMinFontSize")
    // Written as a double, so the default appears as 16.0 in the JSON.
    generator.writeNumber(horizontalOverflowMitigationMinFontSize)
    
    generator.writeFieldName("horizontalOverflowTableStrategy")
    horizontalOverflowTableStrategy.serialize(generator)
    
    generator.writeFieldName("skipUnusedImagesInScriptedPublicationCss")
    generator.writeBoolean(skipUnusedImagesInScriptedPublicationCss)
    
    generator.writeFieldName("verticalOverflowMitigationStrategy")
    verticalOverflowMitigationStrategy.serialize(generator)
    
}

companion object {
/**
 * Each absent key falls back to the constructor default: SCROLL for the three strategies, false
 * for the two flags and 16.0 for the font size. Parsing an empty object therefore gives the same
 * value as EpubContentProcessingOptions().
 */
fun parse(node: ObjectNode): EpubContentProcessingOptions {
            val addTabIndexToMediaElements = node.get("addTabIndexToMediaElements")?.asBoolean() ?: false
            val horizontalOverflowMathMLStrategy = node.get("horizontalOverflowMathMLStrategy").let { value ->
                when (value) {
                    // Only a missing key takes the default, and any present node, JSON null
                    // included, goes to EpubContentOverflowStrategy.parse, which decides how to
                    // treat it.
                    null -> EpubContentOverflowStrategy.SCROLL
                    else -> EpubContentOverflowStrategy.parse(value)
                }
            }
            val horizontalOverflowMitigationMinFontSize = node.get("horizontalOverflowMitigationMinFontSize")?.asDouble() ?: 16.0
            val horizontalOverflowTableStrategy = node.get("horizontalOverflowTableStrategy").let { value ->
                when (value) {
                    null -> EpubContentOverflowStrategy.SCROLL
                    else -> EpubContentOverflowStrategy.parse(value)
                }
            }
            val skipUnusedImagesInScriptedPublicationCss = node.get("skipUnusedImagesInScriptedPublicationCss")?.asBoolean() ?: false
            val verticalOverflowMitigationStrategy = node.get("verticalOverflowMitigationStrategy").let { value ->
                when (value) {
                    null -> EpubContentOverflowStrategy.SCROLL
                    else -> EpubContentOverflowStrategy.parse(value)
                }
            }
            // Arguments are positional, so their order must follow the constructor's parameter
            // order whenever fields are added or reordered.
            return EpubContentProcessingOptions(
              addTabIndexToMediaElements,
              horizontalOverflowMathMLStrategy,
              horizontalOverflowMitigationMinFontSize,
              horizontalOverflowTableStrategy,
              skipUnusedImagesInScriptedPublicationCss,
              verticalOverflowMitigationStrategy
            )
        }
    }
}
